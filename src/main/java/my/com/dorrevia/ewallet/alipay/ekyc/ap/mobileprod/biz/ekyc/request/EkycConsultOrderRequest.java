/*
 * Request adding a type string to the inherited user id.
 */
package my.com.dorrevia.ewallet.alipay.ekyc.ap.mobileprod.biz.ekyc.request;

public class EkycConsultOrderRequest extends EkycBaseRequest {
    public String type; // (String)
}
