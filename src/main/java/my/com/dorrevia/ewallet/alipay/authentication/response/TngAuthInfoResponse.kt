/*
 * Holds the result of an authorization-info query: whether authorization can be silent and the
 * scopes involved, as ScopeItem entries.
 */
package my.com.dorrevia.ewallet.alipay.authentication.response

import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.ewallet.alipay.authentication.ScopeItem

class TngAuthInfoResponse : RpcResult() {
    var silentAuthorization = false
    var scopes: ArrayList<ScopeItem>? = null
    /**
     * Omits scopes and labels itself TNGAuthInfoResponse; success, errorCode and the other later
     * fields are not declared here and come from RpcResult.
     */
    override fun toString(): String {
        return "TNGAuthInfoResponse{" +
                "silentAuthorization=" + silentAuthorization +
                ", success=" + success +
                ", errorCode='" + errorCode + '\'' +
                ", errorMessage='" + errorMessage + '\'' +
                ", interaction='" + interaction + '\'' +
                ", traceId='" + traceId + '\'' +
                ", extendInfo=" + extendInfo +
                ", errorActions=" + errorActions +
                '}'
    }
}
