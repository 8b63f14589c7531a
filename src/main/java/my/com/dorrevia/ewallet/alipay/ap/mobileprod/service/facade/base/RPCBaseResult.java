/*
 * Marketing result status: success stays false unless set, and errorCode and errorMsg describe
 * failures.
 */
package my.com.dorrevia.ewallet.alipay.ap.mobileprod.service.facade.base;

public class RPCBaseResult {
    public boolean success = false;
    public String errorCode;
    public String errorMsg;
}
