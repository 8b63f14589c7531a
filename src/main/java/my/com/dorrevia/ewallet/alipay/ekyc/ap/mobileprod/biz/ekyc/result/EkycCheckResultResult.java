/*
 * Check-result reply adding ekycId and ekycConfig strings to the base fields.
 */
package my.com.dorrevia.ewallet.alipay.ekyc.ap.mobileprod.biz.ekyc.result;

public class EkycCheckResultResult extends EkycBaseResult {

    public String ekycId;
    public String ekycConfig;
}
