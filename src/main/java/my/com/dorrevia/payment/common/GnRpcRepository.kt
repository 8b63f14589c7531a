/*
 * Repository that sends payment RPC calls in two ways. Most methods wrap a request in an
 * RpcPackage, attach the optional mock and enqueue it on RpcExpress. One suspend method instead
 * calls a proxied GnRpcTask on the injected dispatcher. In the enqueued calls, the listener's
 * onSuccess goes to the success lambda and onFailure goes to fail with the exception's status and
 * message; the region-list and callback rate queries also pass a trace id. Special status, start
 * and finish events only reach the logging helpers. Calls share no state beyond the constructor's
 * mock and dispatcher and the task proxy.
 */
package my.com.dorrevia.payment.common

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import my.com.dorrevia.common.aliservice.eventtrack.rms.RmsTrackerUploadHelper
import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.proxy.RpcTaskProxy
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.internal.rpcexpress.RpcExpress
import my.com.dorrevia.common.internal.rpcexpress.RpcListener
import my.com.dorrevia.common.internal.rpcexpress.RpcPackage
import my.com.dorrevia.common.internal.rpcexpress.logFinish
import my.com.dorrevia.common.internal.rpcexpress.logSpecialStatus
import my.com.dorrevia.common.internal.rpcexpress.logStart
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.payment.api.IGnRpcRepository
import my.com.dorrevia.payment.api.bean.GnRateResult
import my.com.dorrevia.payment.api.bean.GnRegionResult

import dagger.Module
import dagger.hilt.InstallIn

import dagger.hilt.android.components.ActivityRetainedComponent

/**
 * Annotated as a Hilt module in the activity-retained component; the binding to IGnRpcRepository
 * itself is declared in GnRpcRepositoryModule.
 */
@Module
@InstallIn(ActivityRetainedComponent::class)
class GnRpcRepository(
    private val mock: Mock? = null,
    private val dispatcher: CoroutineDispatcher
) : IGnRpcRepository {

    /**
     * The constructor Hilt uses: it passes no mock, so every addMock call receives null, and the
     * suspend queryGnRate runs on Dispatchers.IO.
     */
    @Inject
    constructor() : this(null, Dispatchers.IO)

    /**
     * Proxy created once per repository instance; only the suspend queryGnRate calls it, while the
     * callback methods hand the GnRpcTask class to RpcPackage instead.
     */
    private val task = RpcTaskProxy.create(GnRpcTask::class.java)

    /**
     * Both callbacks are optional; with null lambdas the result and any failure are dropped, and
     * only the logging listener methods still act.
     */
    fun gnDetectPush(
        request: GnDetectPushRequest,
        success: ((RpcResult) -> Unit)? = null,
        fail: ((String, String) -> Unit)? = null
    ) {
        // Pairs the request with RpcResult, the type this method's listener is declared for, and
        // with the GnRpcTask interface.
        val rp = RpcPackage(
            request,
            RpcResult::class.java,
            GnRpcTask::class.java
        )
        // Attached before packing, so the package handed to RpcExpress already carries the mock.
        rp.addMock(this.mock)
        // The method returns Unit, so the outcome reaches the caller only through the listener
        // below.
        RpcExpress.pack(rp)
            .enqueue(object : RpcListener<RpcResult> {
                override fun onSuccess(result: RpcResult) {
                    success?.invoke(result)
                }

                // The fail lambda takes a non-null String, so the exception message goes through
                // toValidString before it is passed along with the status.
                override fun onFailure(cause: RpcApiException) {
                    fail?.invoke(
                        cause.status,
                        cause.message.toValidString()
                    )
                }

                // Special statuses are only logged; neither success nor fail is invoked for them.
                override fun onSpecialStatus(e: RpcApiException) {
                    logSpecialStatus(this, e)
                }

                override fun onStart() {
                    logStart(this)
                }

                override fun onFinish() {
                    logFinish(this)
                }
            })
    }
    /**
     * Country query that reuses GnRegionResult as its result type; unlike gnDetectPush, both
     * callbacks are required.
     */
    fun queryGnCountry(
        gnCountryRequest: GnCountryRequest,
        success: ((GnRegionResult) -> Unit),
        fail: ((String, String) -> Unit)
    ) {
        val rp = RpcPackage(
            gnCountryRequest,
            GnRegionResult::class.java,
            GnRpcTask::class.java
        )
        rp.addMock(this.mock)
        RpcExpress.pack(rp).enqueue(object : RpcListener<GnRegionResult> {
            override fun onSuccess(result: GnRegionResult) {
                success(result)
            }

            override fun onFailure(cause: RpcApiException) {
                fail(
                    cause.status,
                    cause.message.toValidString()
                )
            }

            override fun onSpecialStatus(e: RpcApiException) {
                logSpecialStatus(this, e)
            }

            override fun onStart() {
                logStart(this)
            }

            override fun onFinish() {
                logFinish(this)
            }
        })
    }

    /**
     * Same enqueue pattern, typed to GnUniResultPageQueryResult; that type and its request type
     * have no import, so they belong to this package.
     */
    fun queryGnPayResult(
        gnUniResultQueryRequest: GnUniResultPageQueryRequest,
        success: (result: GnUniResultPageQueryResult) -> Unit,
        fail: ((String, String) -> Unit)
    ) {
        val rp = RpcPackage(
            gnUniResultQueryRequest,
            GnUniResultPageQueryResult::class.java,
            GnRpcTask::class.java
        )
        rp.addMock(this.mock)
        RpcExpress.pack(rp)
            .enqueue(object : RpcListener<GnUniResultPageQueryResult> {
                override fun onSuccess(result: GnUniResultPageQueryResult) {
                    success(result)
                }

                override fun onFailure(cause: RpcApiException) {
                    fail(
                        cause.status,
                        cause.message.toValidString()
                    )
                }

                override fun onSpecialStatus(e: RpcApiException) {
                    logSpecialStatus(this, e)
                }

                override fun onStart() {
                    logStart(this)
                }

                override fun onFinish() {
                    logFinish(this)
                }
            })
    }

    /**
     * Suspend variant: it switches to the dispatcher and calls the task proxy directly. A null
     * reply becomes a default GnRateResult, so callers never receive null. Any exception from the
     * task is not caught here and reaches the caller.
     */
    override suspend fun queryGnRate(region : String): GnRateResult = withContext(dispatcher) {
        task.queryGnRate(GnRateRequest().apply {
            this.region = region
        }) ?: GnRateResult()
    }

    /**
     * Region-list query whose fail lambda takes a third argument: the trace id.
     */
    fun queryGnRegionList(
        gnRegionRequest: GnRegionRequest,
        success: ((GnRegionResult) -> Unit),
        fail: ((String, String, String) -> Unit)
    ) {
        val rp =
            RpcPackage(gnRegionRequest, GnRegionResult::class.java, GnRpcTask::class.java)
        rp.addMock(this.mock)
        RpcExpress.pack(rp).enqueue(object : RpcListener<GnRegionResult> {
            override fun onSuccess(result: GnRegionResult) {
                success(result)
            }

            // The third value is the trace id that RmsTrackerUploadHelper extracts from the same
            // exception.
            override fun onFailure(cause: RpcApiException) {
                fail(
                    cause.status,
                    cause.message.toValidString(),
                    RmsTrackerUploadHelper.getTraceIdFromRpcApiException(cause)
                )
            }

            override fun onSpecialStatus(e: RpcApiException) {
                logSpecialStatus(this, e)
            }

            override fun onStart() {
                logStart(this)
            }

            override fun onFinish() {
                logFinish(this)
            }
        })
    }

    /**
     * Callback overload that takes a prebuilt GnRateRequest. It is not the interface override, and
     * it uses neither the task proxy nor the dispatcher.
     */
    fun queryGnRate(
        gnRateRequest: GnRateRequest,
        success: ((GnRateResult) -> Unit),
        fail: ((String, String, String) -> Unit)
    ) {
        val rp =
            RpcPackage(gnRateRequest, GnRateResult::class.java, GnRpcTask::class.java)
        rp.addMock(this.mock)
        RpcExpress.pack(rp).enqueue(object : RpcListener<GnRateResult> {
            override fun onSuccess(result: GnRateResult) {
                success(result)
            }

            // Reports failures the same way as queryGnRegionList: status, message converted with
            // toValidString, and the trace id.
            override fun onFailure(cause: RpcApiException) {
                fail(
                    cause.status,
                    cause.message.toValidString(),
                    RmsTrackerUploadHelper.getTraceIdFromRpcApiException(cause)
                )
            }

            override fun onSpecialStatus(e: RpcApiException) {
                logSpecialStatus(this, e)
            }

            override fun onStart() {
                logStart(this)
            }

            override fun onFinish() {
                logFinish(this)
            }
        })
    }
}
