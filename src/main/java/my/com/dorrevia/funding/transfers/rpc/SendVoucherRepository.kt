/*
 * Fetches the recent-contact list for voucher transfers by running the VoucherTask RPC on a
 * coroutine dispatcher. The RPC proxy is built once per instance from the optional mock. The
 * injected constructor uses Dispatchers.IO and no mock, while the primary constructor lets callers
 * supply both.
 */
package my.com.dorrevia.funding.transfers.rpc

import androidx.compose.runtime.internal.StabilityInferred
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.proxy.RpcTaskProxy
import my.com.dorrevia.funding.transfers.model.ApCommonRecentContactRequest
import my.com.dorrevia.funding.transfers.model.ApCommonRecentContactResult

@StabilityInferred(parameters = 0)
class SendVoucherRepository(
    private val dispatcher: CoroutineDispatcher,
    mock: Mock?
) {
    private val task = RpcTaskProxy.create(
        VoucherTask::class.java,
        mock
    )

    @Inject
    constructor() : this(Dispatchers.IO, null)

    /**
     * The task method is a plain blocking call, so withContext moves it off the caller's thread.
     * Any exception it throws is rethrown to the suspending caller.
     */
    suspend fun getVoucherRecentList(request:ApCommonRecentContactRequest): ApCommonRecentContactResult
            = withContext(dispatcher) {
        task.getVoucherRecentTransferList(request)
    }
}
