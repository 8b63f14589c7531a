/*
 * Request carrying a certificate order id plus the inherited user id.
 */
package my.com.dorrevia.ewallet.alipay.ekyc.ap.mobileprod.biz.ekyc.request;

public class EkycCheckResultRequest extends EkycBaseRequest {
    public String certificateOrderId; // (String)
}
