/*
 * Implements the hunt repository. Each call switches to the given dispatcher, writes identifiers
 * read from login storage into the request, and sends it through an RPC task proxy created from
 * MmpHuntRpcTask and the optional mock. Because the request object is changed in place, the
 * caller's instance holds those identifiers after the call.
 */
package my.com.dorrevia.funding.merchant.moneypacket.hunt.data.repo

import androidx.compose.runtime.internal.StabilityInferred
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.proxy.RpcTaskProxy
import my.com.dorrevia.funding.merchant.moneypacket.hunt.data.rpc.MmpHuntGeoRequest
import my.com.dorrevia.funding.merchant.moneypacket.hunt.data.rpc.MmpHuntGeoResult
import my.com.dorrevia.funding.merchant.moneypacket.hunt.data.rpc.MmpHuntRpcTask
import my.com.dorrevia.funding.merchant.moneypacket.hunt.data.rpc.MmpStatisticsRequest
import my.com.dorrevia.funding.merchant.moneypacket.hunt.data.rpc.MmpStatisticsResult
import my.com.dorrevia.member.ILoginStorage

@Singleton
@StabilityInferred(parameters = 0)
class MmpHuntRepoImpl(
    private val dispatcher: CoroutineDispatcher,
    private val loginStorage: ILoginStorage,
    mock: Mock?
) : IMmpHuntRepo {
    /**
     * The injected constructor fixes Dispatchers.IO, the provided login storage and no mock. The
     * primary constructor lets a caller supply a different dispatcher, storage or mock.
     */
    @Inject
    constructor() : this(
        Dispatchers.IO,
        provider(ILoginStorage::class.java),
        null
    )

    private val task: MmpHuntRpcTask = RpcTaskProxy.create(MmpHuntRpcTask::class.java, mock)

    override suspend fun getMmpStatistics(request: MmpStatisticsRequest): MmpStatisticsResult =
        withContext(dispatcher) {
            // The statistics call stamps only the account id. Any userId the caller set beforehand
            // is overwritten.
            request.userId = loginStorage.getAccountId()
            return@withContext task.mmpStatistics(request)
        }

    override suspend fun getMmpHuntList(request: MmpHuntGeoRequest): MmpHuntGeoResult =
        withContext(dispatcher) {
            // The list call stamps the account, session and login ids, all read on the dispatcher
            // before the RPC is sent.
            request.userId = loginStorage.getAccountId()
            request.sessionId = loginStorage.getSessionId()
            request.loginId = loginStorage.getLoginId()
            return@withContext task.mmpMerchantHuntList(request)
        }
}
