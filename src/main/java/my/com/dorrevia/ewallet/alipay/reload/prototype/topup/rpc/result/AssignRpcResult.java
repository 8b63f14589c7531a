/*
 * Returns the asset assign number from an assign RPC call, adding that one field to BaseRpcResult.
 */
package my.com.dorrevia.ewallet.alipay.reload.prototype.topup.rpc.result;

import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.result.BaseRpcResult;

import java.io.Serializable;

public class AssignRpcResult extends BaseRpcResult implements Serializable {
    /**
     * asset assign no
     */
    public String assetAssignNo;
}
