package com.alipay.plus.android.asap.base.common.config

/**
 * Headers are fetched per Business, and the result may be null.
 */
interface IFetchRpcHeader {

    /**
     * Get rpc request header mapping
     *
     * @return request header map
     */
    fun fetchHeaders(business: Business): Map<String, String>?
}
