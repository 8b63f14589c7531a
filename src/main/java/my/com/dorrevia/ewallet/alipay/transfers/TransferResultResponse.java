/*
 * Reports a finished transfer's details: status, fund order id, payee name, time, pg transaction
 * id, currency, balance and a greeting message.
 */
package my.com.dorrevia.ewallet.alipay.transfers;

import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.result.BaseRpcResult;

public class TransferResultResponse extends BaseRpcResult {

    /**
     * The defined transferStatus values; STATUS_FAIL holds the text FAILED, not FAIL.
     */
    public static final String STATUS_SUCCESS = "SUCCESS";
    public static final String STATUS_FAIL = "FAILED";
    public static final String STATUS_PROCESSING = "PROCESSING";

    public String fundOrderId;

    public String payeeName;

    public String transferStatus;

    public String transTime;

    public String pgTransactionId;

    public String ccy;

    public String balance;

    public String greetingMessage;
}
