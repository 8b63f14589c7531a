/*
 * Supplies the inputs for the transferable-amount calculation from two sources. fetchFromRemote
 * calls the fund RPC for combined wallet balances, while fetchFromLocal reads the same fields from
 * balance storage. Both pack these fields, together with a caller-supplied configured maximum,
 * into a TransferableBalanceArg. The Go+ activation flag comes from storage on both paths.
 * fetchUserLimit separately queries the per-transaction transfer limit and returns null instead of
 * throwing. Suspending calls run on the injected dispatcher, which is IO when the class is built
 * through injection.
 */
package my.com.dorrevia.funding.tnt.conversion.biz.data

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.fund.TngAmount
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.model.mapToTngAmount
import my.com.dorrevia.funding.rpc.IFundApi
import my.com.dorrevia.funding.storage.IBalanceStorage
import my.com.dorrevia.funding.tnt.conversion.biz.calculator.TransferableBalanceArg

class TransferableAmountRepository(
    private val fundApi: IFundApi,
    private val dispatcher: CoroutineDispatcher,
    private val balanceStorage: IBalanceStorage
) {

    /**
     * Injection entry point that fixes the dispatcher to Dispatchers.IO, while the primary
     * constructor lets another dispatcher be passed in.
     */
    @Inject
    constructor(fundApi: IFundApi, balanceStorage: IBalanceStorage) : this(fundApi, Dispatchers.IO, balanceStorage)

    /**
     * RpcApiException from the RPC is not caught here, so callers must handle it; the view model's
     * doRefreshBalance does.
     */
    @Throws(RpcApiException::class)
    suspend fun fetchFromRemote(maxAmountOfConfiguration: TngAmount): TransferableBalanceArg = withContext(dispatcher) {

        val balances = fundApi.walletBalanceCombineAsync()
        // The Go+ flag is read from local storage even on this remote path, so it reflects
        // whatever was last stored.
        TransferableBalanceArg(
            balances.transferableAmount.mapToTngAmount(),
            balances.nonTransferableAmount.mapToTngAmount(),
            balances.convertibleNtBalance.mapToTngAmount(),
            balanceStorage.isGoPlusActivated,
            balances.goplusAmount.mapToTngAmount(),
            maxAmountOfConfiguration
        )
    }

    /**
     * Any exception, a missing list, no entry of the per-transaction type, or a negative amount
     * all yield null, which the caller treats as no user limit.
     */
    suspend fun fetchUserLimit(): TngAmount? = withContext(dispatcher) {
        try {
            val result = fundApi.queryTransferableLimit()
            val limitList = result.userLimitInfo

            //找到当前限制类型
            val transferableAmount = limitList?.firstOrNull {
                // The first matching entry wins; a null entry compares unequal and is skipped.
                it?.limitType == TRANSFER_PER_LIMIT_TYPE
            }?.transferableAmount

            //验证条件
            if (transferableAmount != null && transferableAmount.amount >= 0) {
                TngAmount.dollar(transferableAmount.amount)
            } else {
                null
            }
        } catch (ex: Exception) {
            null
        }

    }

    /**
     * Synchronous read of cached balances with no network call, which lets the view model publish
     * a value before the remote refresh finishes.
     */
    fun fetchFromLocal(maxAmountOfConfiguration: TngAmount): TransferableBalanceArg {

        val tBalance = balanceStorage.tBalance
        val ntBalance = balanceStorage.ntBalance
        val isGoPlusActivated = balanceStorage.isGoPlusActivated
        val cntBalance = balanceStorage.cntBalance
        val goPlusBalance = balanceStorage.goPlusBalance
        return TransferableBalanceArg(
            tBalance,
            ntBalance,
            cntBalance,
            isGoPlusActivated,
            goPlusBalance,
            maxAmountOfConfiguration
        )
    }

    fun getGoPlusActivatedStatus() = balanceStorage.goPlusActivatedStatus
}
