/*
 * Init reply adding ekycId and ekycConfig strings to the base fields.
 */
package my.com.dorrevia.ewallet.alipay.ekyc.ap.mobileprod.biz.ekyc.result;

public class EkycInitResult extends EkycBaseResult {

    public String ekycId; // (String)
    public String ekycConfig;
}
