/*
 * Outcome of a transfer result query: status, order id, time, balance with currency, payee name,
 * greeting and gateway transaction id.
 */
package my.com.dorrevia.ewallet.alipay.transfers.duitnow;

import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.result.BaseRpcResult;

/**
 * @Description: Transfer result resp
 */
public class DuitNowTransferResultResponse extends BaseRpcResult {

    public static final String STATUS_SUCCESS= "SUCCESS";
    public static final String STATUS_PROCESSING= "PROCESSING";
    public static final String STATUS_FAIL= "FAILED";

    /**
     * The STATUS_ constants give the known values; note that the failure text is FAILED, which
     * differs from its constant name.
     */
    public String transferStatus;
    public String fundOrderId;
    public String transTime;
    public String balance;
    public String ccy;
    public String payeeName;
    public String greetingMessage;
    public String pgTransactionId;
}
