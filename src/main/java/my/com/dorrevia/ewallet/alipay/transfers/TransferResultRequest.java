/*
 * Looks up a transfer's result by its request id.
 */
package my.com.dorrevia.ewallet.alipay.transfers;

import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.request.BaseRpcRequest;

public class TransferResultRequest extends BaseRpcRequest {

    public String requestId;

}
