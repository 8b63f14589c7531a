/*
 * RPC result holding a token value and nounce, which getEncryptData converts into EncryptData.
 */
package my.com.dorrevia.common.internal.encrypt

import my.com.dorrevia.common.internal.rpccore.RpcResult

/**
 * Pin token result
 */
class PinTokenResult : RpcResult() {
    var tokenValue = ""
    var nounce = ""

    /**
     * Builds a new EncryptData on each call, with tokenValue stored as publicKey.
     */
    fun getEncryptData(): EncryptData {
        val data = EncryptData()
        data.publicKey = tokenValue
        data.nounce = nounce
        return data
    }
}
