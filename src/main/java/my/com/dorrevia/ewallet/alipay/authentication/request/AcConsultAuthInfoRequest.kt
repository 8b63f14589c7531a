/*
 * Holds the payload for an RPC call that consults authorization info; its four nullable fields
 * start as null and are set by the caller.
 */
package my.com.dorrevia.ewallet.alipay.authentication.request

import java.io.Serializable
import my.com.dorrevia.common.internal.rpccore.RpcRequest

class AcConsultAuthInfoRequest : RpcRequest(), Serializable {
    var authClientId: String? = null
    var referenceClientId: String? = null
    var authId: String? = null
    var scopes: List<String>? = null
}
