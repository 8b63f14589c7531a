/*
 * Works out the balance available for gift payment, either from locally stored balances or from a
 * remote combined-balance call. Both paths add the transferable and non-transferable parts, then
 * return the larger of that sum and the go-plus amount. Only the remote path suspends, and it runs
 * on the injected dispatcher.
 */
package my.com.dorrevia.funding.gifting.data

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import my.com.dorrevia.common.fund.TngAmount
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.model.mapToTngAmount
import my.com.dorrevia.funding.rpc.IFundApi
import my.com.dorrevia.funding.storage.IBalanceStorage

internal class GiftPaymentBalanceRepository(
    private val balanceStorage: IBalanceStorage,
    private val fundApi: IFundApi,
    private val dispatcher: CoroutineDispatcher
) {

    /**
     * The injected constructor fixes the dispatcher to Dispatchers.IO, while the primary
     * constructor accepts any other dispatcher.
     */
    @Inject
    constructor(
        balanceStorage: IBalanceStorage,
        fundApi: IFundApi
    ) : this(balanceStorage, fundApi, Dispatchers.IO)

    /**
     * Example: a tBalance of 10 plus an ntBalance of 5 gives 15; a goPlusBalance of 20 lifts the
     * result to 20, while 12 leaves it at 15.
     */
    fun fetchFromLocal(): TngAmount {
        return balanceStorage.tBalance
            .plus(balanceStorage.ntBalance)
            .coerceAtLeast(balanceStorage.goPlusBalance)
    }

    @Throws(RpcApiException::class)
    suspend fun fetchFromRemote(): TngAmount = withContext(dispatcher) {
        with(fundApi.walletBalanceCombineAsync()) {
            transferableAmount.mapToTngAmount()
                .plus(nonTransferableAmount.mapToTngAmount())
                .coerceAtLeast(goplusAmount.mapToTngAmount())
        }
    }
}
