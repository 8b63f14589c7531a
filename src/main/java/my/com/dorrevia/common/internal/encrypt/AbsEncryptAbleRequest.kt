/*
 * Base for RPC requests that encrypt themselves through an EncryptManager.
 */
package my.com.dorrevia.common.internal.encrypt

import my.com.dorrevia.common.internal.rpccore.RpcRequest

abstract class AbsEncryptAbleRequest : RpcRequest() {
    var encryptType: String = ""

    abstract fun encrypt(manager: EncryptManager)
}
