/*
 * Sends a check of an applink URL for a mini program through RpcExpress and reports the outcome
 * through two lambdas. execute fills an MPCheckApplinkRequest, packs it with the result and task
 * classes plus the optional mock, and enqueues it. The listener's start, finish and special-status
 * callbacks only log; success and failure go to the lambdas.
 */
package my.com.dorrevia.common.h5.bridge

import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpcexpress.RpcExpress
import my.com.dorrevia.common.internal.rpcexpress.RpcListener
import my.com.dorrevia.common.internal.rpcexpress.RpcPackage
import my.com.dorrevia.common.internal.rpcexpress.logFinish
import my.com.dorrevia.common.internal.rpcexpress.logSpecialStatus
import my.com.dorrevia.common.internal.rpcexpress.logStart
import my.com.dorrevia.ewallet.mprisk.MPCheckApplinkRequest
import my.com.dorrevia.ewallet.mprisk.MPCheckApplinkResult
import my.com.dorrevia.ewallet.mprisk.MPCheckApplinkTask

/**
 * The mock defaults to null and is handed to addMock on every request this executor packs.
 */
class MpCheckAppLinkExecutor(private val mock: Mock? = null) {

    fun execute(
        mpAppId: String?,
        appLink: String,
        success: (MPCheckApplinkResult) -> Unit, failure: (RpcApiException) -> Unit) {
        val request = MPCheckApplinkRequest().apply {
            // mpAppId may be null; appLink is required.
            mpid = mpAppId
            applinkUrl = appLink
        }

        RpcExpress
            .pack(RpcPackage(request, MPCheckApplinkResult::class.java, MPCheckApplinkTask::class.java).apply { addMock(mock)
            })
            .enqueue(object : RpcListener<MPCheckApplinkResult> {
                override fun onFinish() {
                    logFinish(this)
                }

                override fun onSuccess(result: MPCheckApplinkResult) {
                    success(result)
                }

                override fun onFailure(cause: RpcApiException) {
                    failure(cause)
                }

                override fun onStart() {
                    logStart(this)
                }

                // Special statuses are only logged here and reach neither the success nor the
                // failure lambda, so a caller receives nothing from this callback.
                override fun onSpecialStatus(e: RpcApiException) {
                    logSpecialStatus(this, e)
                }
            })
    }
}
