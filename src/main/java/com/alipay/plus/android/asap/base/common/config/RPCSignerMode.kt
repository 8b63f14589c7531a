package com.alipay.plus.android.asap.base.common.config

/**
 * Signing modes for RPC requests
 */
sealed class RPCSignerMode {

    /**
     * @property sign Complete the valid signature according to the api parameters and return the signature string
     */
    data class Master(val sign: IMasterSigner) : RPCSignerMode()

    /**
     * Signing with a key and an authorization code
     *
     * @property key Signature key
     * @property authCode Authorization code
     */
    data class Helper(
        val key: String,
        val authCode: String
    ) : RPCSignerMode()
}
