/*
 * The RPC request for the security score, with the user id and two device flags.
 */
package my.com.dorrevia.user.model

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class SecurityScoreRequest : RpcRequest() {
    var userId: String? = null
    var hasSecretkey:Boolean = false
    var deviceBioSupported:Boolean = false
}
