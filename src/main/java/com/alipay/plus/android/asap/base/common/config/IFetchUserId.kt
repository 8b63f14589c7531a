package com.alipay.plus.android.asap.base.common.config

/**
 * The user id is fetched per Business, and it may be null.
 */
interface IFetchUserId {

    /**
     * Get current userid under the specified business
     *
     * @return userid
     */
    fun fetchUserId(business: Business): String?
}
