/*
 * Implements the Mmp detail repository by forwarding each request to an RPC task that RpcTaskProxy
 * builds from MmpDetailRpcTask. Every call is moved onto the configured dispatcher through
 * withContext. The detail and share poster calls first stamp the request with the current login
 * and session ids from login storage, while the receipt and cancel calls pass their request on
 * unchanged. All fields are assigned in the init block, so the task exists before any method can
 * run.
 */
package my.com.dorrevia.funding.merchant.moneypacket.detail.data.repo

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.proxy.RpcTaskProxy
import my.com.dorrevia.funding.merchant.moneypacket.detail.data.rpc.MmpDetailCancelRequest
import my.com.dorrevia.funding.merchant.moneypacket.detail.data.rpc.MmpDetailCancelResult
import my.com.dorrevia.funding.merchant.moneypacket.detail.data.rpc.MmpDetailReceiptRequest
import my.com.dorrevia.funding.merchant.moneypacket.detail.data.rpc.MmpDetailReceiptResult
import my.com.dorrevia.funding.merchant.moneypacket.detail.data.rpc.MmpDetailRequest
import my.com.dorrevia.funding.merchant.moneypacket.detail.data.rpc.MmpDetailResult
import my.com.dorrevia.funding.merchant.moneypacket.detail.data.rpc.MmpDetailRpcTask
import my.com.dorrevia.funding.merchant.moneypacket.detail.data.rpc.MmpShareDetailRequest
import my.com.dorrevia.funding.merchant.moneypacket.detail.data.rpc.MmpShareDetailResponse
import my.com.dorrevia.member.ILoginStorage

@Singleton
class MmpDetailRepoImpl(
    dispatcher: CoroutineDispatcher,
    loginStorage: ILoginStorage,
    mock: Mock?
) : IMmpDetailRepo {
    /**
     * Created once in init from the optional mock, and every method calls through it.
     */
    private val task: MmpDetailRpcTask
    private val dispatcher: CoroutineDispatcher
    private val loginStorage: ILoginStorage

    // Injected entry point: IO dispatcher, the shared login storage and no mock.
    @Inject
    constructor() : this(Dispatchers.IO, provider(ILoginStorage::class.java), null)

    /**
     * Overwrites any login and session ids already on the request, so callers need not fill them
     * in. The ids are read fresh from login storage on the dispatcher for each call.
     */
    override suspend fun getMmpDetail(request: MmpDetailRequest): MmpDetailResult {
        return withContext(dispatcher) {
            request.loginId = loginStorage.getLoginId()
            request.sessionId = loginStorage.getSessionId()
            task.mmpDetailRetrieve(request)
        }
    }

    override suspend fun getMmpDetailReceipt(request: MmpDetailReceiptRequest): MmpDetailReceiptResult {
        return withContext(dispatcher) {
            task.mmpDetailReceipt(request)
        }
    }

    override suspend fun cancelMmp(request: MmpDetailCancelRequest): MmpDetailCancelResult {
        return withContext(dispatcher) {
            task.mmpDetailCancel(request)
        }
    }

    override suspend fun sendMmpReceiptEmail(request: MmpDetailReceiptRequest): MmpDetailReceiptResult {
        return withContext(dispatcher) {
            task.mmpDetailReceipt(request)
        }
    }

    override suspend fun getSharePosterDetails(request: MmpShareDetailRequest): MmpShareDetailResponse {
        return withContext(dispatcher) {
            request.loginId = loginStorage.getLoginId()
            request.sessionId = loginStorage.getSessionId()
            task.mmpShareDetailRetrieve(request)
        }
    }

    /**
     * Runs with the primary constructor's parameters, and the injected constructor delegates here,
     * so injected and hand-built instances create the task the same way.
     */
    init {
        task = RpcTaskProxy.create(MmpDetailRpcTask::class.java, mock)
        this.dispatcher = dispatcher
        this.loginStorage = loginStorage
    }
}
