/*
 * Plain RpcRequest that carries one optional share token.
 */
package my.com.dorrevia.transportation.common.data.source.remote

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.internal.rpccore.RpcRequest

@StabilityInferred(parameters = 0)
class ValidateCodeRequest : RpcRequest() {
    /**
     * Stays null unless the caller sets it.
     */
    var shareToken: String? = null
}
