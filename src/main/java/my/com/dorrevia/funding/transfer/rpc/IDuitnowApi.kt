/*
 * Callback-style API over the DuitNow operations, with one suspend variant for the account ID.
 * Each callback method reports through success, or through an optional fail handler that takes a
 * code and a message, so callers may omit fail.
 */
package my.com.dorrevia.funding.transfer.rpc

import my.com.dorrevia.common.component.IPrototype

interface IDuitnowApi : IPrototype {
    fun getDuitnowAccountId(
        useCache: Boolean,
        success: (String) -> Unit,
        fail: ((code: String, msg: String) -> Unit)? = null
    )

    suspend fun getDuitnowAccountIdAsync(
        useCache: Boolean = true,
    ):String?

    fun getDuitnowStatus(
        useCache: Boolean,
        success: (String) -> Unit,
        fail: ((code: String, msg: String) -> Unit)? = null
    )

    fun enquiryProxy(
        success: (ProxyEnquiryResponse) -> Unit,
        fail: ((code: String, msg: String) -> Unit)? = null
    )

    fun getReceiverWalletInfo(
        receiverAccountNo:String,
        success: (DuitNowQueryWalletInfoResult) -> Unit,
        fail: ((string: String, msg: String) -> Unit)? = null
    )
}
