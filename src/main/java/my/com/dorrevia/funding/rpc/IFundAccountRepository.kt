package my.com.dorrevia.funding.rpc

import my.com.dorrevia.common.component.IPrototype
import my.com.dorrevia.common.internal.rpccore.RpcApiException

/**
 * Account status repository interface.
 */
interface IFundAccountRepository : IPrototype {
    /**
     * Check the status of various type of accounts, such as GoKredit and GoPlus.
     *
     * @param accountProfileType A list of account profile type to check.
     *
     * @return [AccountStatusResult]
     */
    @Throws(RpcApiException::class)
    public suspend fun accountStatusAsync(accountProfileType: List<String>? = null): AccountStatusResult?

    /**
     * Save GoPlus status in local store
     *
     * @param goPlusStatus (NEW, PENDING, ACTIVATE)
     * @param status       activation status
     */
    fun saveGoPlusStatus(goPlusStatus: String?, status: Int, quickCashInOptIn: Boolean)
}
