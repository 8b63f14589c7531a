/*
 * Runs insurance RPC calls off the caller's thread. Each suspend method switches to the given
 * dispatcher and calls a proxy of InsuranceTask built by RpcTaskProxy with the optional mock.
 */
package my.com.dorrevia.home.insurance.data

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.proxy.RpcTaskProxy
import my.com.dorrevia.common.internal.rpccore.RpcApiException

// 这里对任务调用的线程控制
class InsuranceRepository constructor(
    private val dispatcher: CoroutineDispatcher,
    mock: Mock?
) {

    /**
     * The injected path uses Dispatchers.IO and no mock. The primary constructor lets another
     * dispatcher and mock be supplied.
     */
    @Inject
    constructor() : this(Dispatchers.IO, null)

    private val task = RpcTaskProxy.create(InsuranceTask::class.java, mock)

    /**
     * ap.tngdwallet.biz.insurance.auto.vehicle.details.query
     */
    @Throws(RpcApiException::class)
    suspend fun vehicleDetailsQuery(request: VehicleDetailQueryRequest): VehicleDetailQueryResult =
            withContext(dispatcher) {
                // An RpcApiException thrown here propagates to the caller.
                task.vehicleDetailsQuery(request)
            }

}
