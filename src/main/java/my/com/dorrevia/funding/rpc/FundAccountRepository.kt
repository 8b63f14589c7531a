/*
 * Queries finance account statuses over RPC on a background dispatcher and keeps GoPlus state in a
 * secure key-value store. accountStatusAsync builds the request, calls the task proxy inside the
 * dispatcher and returns the result unchanged. saveGoPlusStatus either removes four goplus keys or
 * writes them, depending on a contingency flag and the status string.
 */
package my.com.dorrevia.funding.rpc

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.aliservice.amcs.mMFEnhancementContingency
import my.com.dorrevia.common.aliservice.storage.SecurityStoreProvider
import my.com.dorrevia.common.internal.proxy.RpcTaskProxy

class FundAccountRepository(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val task: IFundAccountTask = RpcTaskProxy.create(IFundAccountTask::class.java, null)
) : IFundAccountRepository {

    private fun handleAccountStatusSuccess(result: AccountStatusResult): AccountStatusResult? {
        return result
    }

    override suspend fun accountStatusAsync(accountProfileType: List<String>?): AccountStatusResult? {
        // The task call blocks, so it runs inside withContext on the dispatcher, which is
        // Dispatchers.IO unless a caller passes another.
        return withContext(dispatcher) {
            val request = AccountStatusRequest().apply {
                this.accountProfileType = accountProfileType
            }
            val accountStatus = task.getAccountStatus(request)
            handleAccountStatusSuccess(accountStatus)
        }
    }

    /**
     * Stores GoPlus state in the key-value store its readers read (KeyValueStore's).
     */
    override fun saveGoPlusStatus(goPlusStatus: String?, status: Int, quickCashInOptIn: Boolean) {
        val edit = SecurityStoreProvider()
        // Keys are removed only when the flag is off and the status is null or empty; when the
        // flag is on, a null status still goes to the write branch.
        if (!mMFEnhancementContingency &&
           goPlusStatus.isNullOrEmpty()
        ) {
            edit.remove("goplus_status")
            edit.remove("goplus_status_time")
            edit.remove("goplus_activated")
            edit.remove("goplus_auto_sweep")
        } else {
            // Inside let, status is the string and shadows the Int parameter. An unknown string
            // such as "FOO" leaves goplus_status and its time untouched.
            goPlusStatus?.let { status ->
                if (FinanceAccountStatus.GO_PLUS_STATUS_NEW == status ||
                    FinanceAccountStatus.GO_PLUS_STATUS_PENDING == status ||
                    FinanceAccountStatus.GO_PLUS_STATUS_ACTIVATED == status
                ) {
                    edit.putString("goplus_status", status)
                    edit.putString(
                        "goplus_status_time",
                        System.currentTimeMillis().toString()
                    )
                }
            }
            // Written in this branch whatever the string is: ("PENDING", 1, true) stores
            // goplus_activated as "1" and goplus_auto_sweep as true.
            edit.putString("goplus_activated", status.toString())
            edit.putBoolean("goplus_auto_sweep", quickCashInOptIn)
        }
    }
}
