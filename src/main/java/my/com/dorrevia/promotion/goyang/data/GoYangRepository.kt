/*
 * Runs GoYangRpcTask calls on a chosen dispatcher. Each instance builds its task proxy once from
 * the optional mock. Injection uses Dispatchers.IO with no mock, while the primary constructor
 * lets callers supply both.
 */
package my.com.dorrevia.promotion.goyang.data

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.proxy.RpcTaskProxy

@Singleton
class GoYangRepository(
    private val dispatcher: CoroutineDispatcher,
    mock: Mock?
) {
    private val task = RpcTaskProxy.create(GoYangRpcTask::class.java, mock)

    @Inject
    constructor() : this(Dispatchers.IO, null)

    suspend fun getRewardsByGeoLocation(request: RewardsRequest): RewardsResult = withContext(dispatcher) {
        task.getRewardsByGeoLocation(request)
    }

}
