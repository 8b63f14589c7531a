/*
 * Request body for queryTransfer, naming the payer, the product code, the DuitNow transaction type
 * and the scene being set up.
 */
package my.com.dorrevia.ewallet.alipay.transfers.duitnow;

import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.request.BaseRpcRequest;

/**
 * @Description: Query request
 */
public class DuitNowQueryRequest extends BaseRpcRequest {

    public String payerUserId;

    public String productCode;

    public String duitNowTxnType;

    public String sceneType;

    public String metaInfo;
}
