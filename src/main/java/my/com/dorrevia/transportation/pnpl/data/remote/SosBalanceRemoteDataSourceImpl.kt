/*
 * Builds SOS Balance RPC requests from the current login session, sends them through a proxied
 * task interface, and returns the response models unchanged. Each call switches to the given
 * dispatcher first, so the blocking task call runs there and not on the caller's thread. The proxy
 * is created once per instance, and both calls reuse it.
 */
package my.com.dorrevia.transportation.pnpl.data.remote

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.proxy.RpcTaskProxy
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.transportation.pnpl.model.request.SosBalanceEligibilityRequest
import my.com.dorrevia.transportation.pnpl.model.request.SosBalancePendingRequest
import my.com.dorrevia.transportation.pnpl.model.response.SosBalanceEligibilityResponse
import my.com.dorrevia.transportation.pnpl.model.response.SosBalancePendingResponse

/**
 * SOS Balance 远程数据源实现
 *
 * 通过 RpcTaskProxy 创建的 SosBalanceTask 执行 RPC 网络请求，返回 Response 模型。
 * 网络调用通过 withContext 切换到传入的 dispatcher（默认 Dispatchers.IO）执行。
 */
class SosBalanceRemoteDataSourceImpl(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    mock: Mock? = null,
    private val loginStorage: ILoginStorage = provider(ILoginStorage::class.java)
) : SosBalanceRemoteDataSource {

    /**
     * The mock, if any, is only handed to RpcTaskProxy.create; nothing else in this class holds
     * it.
     */
    private val sosBalanceTask: SosBalanceTask = RpcTaskProxy.create(SosBalanceTask::class.java, mock)

    override suspend fun checkEligibility(): SosBalanceEligibilityResponse {
        return withContext(dispatcher) {
            // Session fields are read inside withContext on each call, so every request uses the
            // login state at call time, not at construction.
            val request = SosBalanceEligibilityRequest().apply {
                loginId = loginStorage.getLoginId()
                sessionId = loginStorage.getSessionId()
                userId = loginStorage.getAccountId()
            }
            sosBalanceTask.getSosBalanceEligibility(request)
        }
    }

    override suspend fun checkPending(): SosBalancePendingResponse {
        return withContext(dispatcher) {
            // Unlike the eligibility request, this one sets no userId.
            val request = SosBalancePendingRequest().apply {
                loginId = loginStorage.getLoginId()
                sessionId = loginStorage.getSessionId()
            }
            sosBalanceTask.getSosBalancePending(request)
        }
    }
}
