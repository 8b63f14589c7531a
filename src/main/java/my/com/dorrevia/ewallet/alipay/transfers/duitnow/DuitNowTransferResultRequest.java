/*
 * Request for transferResult, naming the transfer by its requestId and DuitNow transaction type.
 */
package my.com.dorrevia.ewallet.alipay.transfers.duitnow;

import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.request.BaseRpcRequest;

/**
 * @Description: Transfer result req
 */
public class DuitNowTransferResultRequest extends BaseRpcRequest {

    public String duitNowTxnType;

    public String requestId;
}
