/*
 * Request sending a list of certificate names with the inherited user id.
 */
package my.com.dorrevia.ewallet.alipay.ekyc.ap.mobileprod.biz.ekyc.request;

import java.util.ArrayList;

public class RewardsListRequest extends EkycBaseRequest {

    public ArrayList<String> certificateNames; // (List<String>)
}
