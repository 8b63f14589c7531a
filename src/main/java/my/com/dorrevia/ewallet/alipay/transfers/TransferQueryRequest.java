/*
 * Asks for the transfer view for a payer, product and scene, sending meta info and a request id.
 */
package my.com.dorrevia.ewallet.alipay.transfers;

import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.request.BaseRpcRequest;

public class TransferQueryRequest extends BaseRpcRequest {
    public String metaInfo;

    public String productCode;

    public String payerUserId;

    public String sceneType;

    public String requestId;
}
