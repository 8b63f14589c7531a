package com.alipay.plus.android.asap.base.common.config

/**
 * Signer used by the master signature mode.
 * The input is the API parameters, and the signature is returned.
 */
interface IMasterSigner {
    /**
     * Sign the rpc request based on parameters
     *
     * @param params rpc request parameter map
     * @return String
     */
    fun sign(params: Map<String, *>): String
}
