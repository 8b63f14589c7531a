/*
 * Converts a foreign amount to a local amount with one RPC and turns the outcome into a
 * DuitnowCbCurrencyConvertEvent. The call runs on the given dispatcher. A result with a local
 * amount becomes Success, and a result without one becomes Failed. An RpcApiException becomes
 * CacheKeyExpired or Failed, depending on its status. Each of these outcomes also uploads a
 * success or failure record to the cross-border RMS tracker when one is provided.
 */
package my.com.dorrevia.payment.duitnow.cb.repository

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.aliservice.eventtrack.rms.BaseRmsTrackerManager
import my.com.dorrevia.common.aliservice.eventtrack.rms.DuitnowQrCrossborderStaticRmsTracker
import my.com.dorrevia.common.aliservice.eventtrack.rms.RmsTrackerUploadHelper
import my.com.dorrevia.common.aliservice.eventtrack.rms.TrackerType
import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.proxy.RpcTaskProxy
import my.com.dorrevia.common.internal.rpccore.RpcApiException

class DuitnowCrossBorderRepositoryImpl(
    private val mock: Mock?,
    private val dispatcher: CoroutineDispatcher
) : IDuitnowCrossBorderRepository{

    /**
     * The injected constructor passes no mock and Dispatchers.IO, so the blocking RPC runs off the
     * caller's thread.
     */
    @Inject
    constructor() : this(null, Dispatchers.IO)

    /**
     * Proxy for the RPC interface, built once per repository instance with the optional mock.
     */
    private val task: DuitnowCrossBorderTask = RpcTaskProxy.create(
        DuitnowCrossBorderTask::class.java, mock)

    /**
     * Null when the manager provides nothing; every tracker call below then becomes a no-op
     * through the safe calls.
     */
    private val duitnowQrCrossborderStaticRmsTracker = BaseRmsTrackerManager.provide(
        TrackerType.DUITNOW_QR_CROSSBORDER_STATIC
    ) as DuitnowQrCrossborderStaticRmsTracker?

    override suspend fun queryCurrencyConvertedAmount(
        request: DuitnowCurrencyConvertRpcRequest
    ): DuitnowCbCurrencyConvertEvent<DuitnowCurrencyConvertRpcResult> {
        // Switching context here keeps the synchronous queryForeignAmount call on the dispatcher
        // and returns the event from the block.
        return  withContext(dispatcher) {
            try {
                val response = task.queryForeignAmount(request)
                // A response without a local amount counts as a failure even though no exception
                // was thrown.
                if (response.localAmount != null) {
                    duitnowQrCrossborderStaticRmsTracker
                        ?.uploadSuccessRmsTrackerForCurrencyConvert()
                    DuitnowCbCurrencyConvertEvent.Success(response)
                } else {
                    duitnowQrCrossborderStaticRmsTracker
                        ?.uploadFailedRmsTrackerForCurrencyConvert(
                            DuitnowCrossBorderTask.CURRENCY_CONVERT, "CUSTOM_LOCAL_AMOUNT_IS_EMPTY",
                            "-", request.cacheKey,
                            request.foreignAmount, RmsTrackerUploadHelper.getTraceIdFromRpcResult(response)
                        )
                    DuitnowCbCurrencyConvertEvent.Failed(response.errorMessage)
                }
            } catch (e: RpcApiException) {
                // The failure is recorded before the event is chosen, so both thrown branches are
                // tracked with the exception status and trace id.
                duitnowQrCrossborderStaticRmsTracker
                    ?.uploadFailedRmsTrackerForCurrencyConvert(
                        DuitnowCrossBorderTask.CURRENCY_CONVERT, e.status,
                        e.message, request.cacheKey,
                        request.foreignAmount, RmsTrackerUploadHelper.getTraceIdFromRpcApiException(e)
                    )
                // Only this status maps to CacheKeyExpired, which lets callers tell it apart from
                // other RPC errors. Exception types other than RpcApiException are not caught and
                // reach the caller untracked.
                if (e.status == "ME001024") {
                    DuitnowCbCurrencyConvertEvent.CacheKeyExpired<DuitnowCurrencyConvertRpcResult>(e.message)
                } else {
                    DuitnowCbCurrencyConvertEvent.Failed<DuitnowCurrencyConvertRpcResult>(e.message)
                }
            }
        }
    }
}
