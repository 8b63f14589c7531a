/*
 * Builds a risk-init verify request and sends it asynchronously, passing the outcome to caller
 * callbacks. Device environment data is attached only when a gate allows it. The request is then
 * wrapped with MPRiskTask in an RpcPackage and enqueued through RpcExpress. The listener sends
 * success and failure to the caller's lambdas and other lifecycle events to the shared logging
 * helpers.
 */
package my.com.dorrevia.ewallet.mprisk

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.DeviceBioAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.DrabelioAmcsCenter
import my.com.dorrevia.common.aliservice.verifier.UapWrapper
import my.com.dorrevia.common.aliservice.verifier.UapWrapperDefaults
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpcexpress.RpcExpress
import my.com.dorrevia.common.internal.rpcexpress.RpcListener
import my.com.dorrevia.common.internal.rpcexpress.RpcPackage
import my.com.dorrevia.common.internal.rpcexpress.logFinish
import my.com.dorrevia.common.internal.rpcexpress.logSpecialStatus
import my.com.dorrevia.common.internal.rpcexpress.logStart
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.member.IMemberInfoStorage

class MPUapVerifyExecutor {

    /**
     * Returns at once, and success or fail runs later from the listener; fail may be null, and
     * then a failure reaches no caller.
     */
    fun riskInitVerify(sceneType: String, merchantId : String,
                       success: (MPVerifyResult) -> Unit,
                       fail: ((String, String) -> Unit)?) {
        //业务处理
        val metaInfo = if ((DrabelioAmcsCenter.isMPUap() && Hummingbird.provide(IMemberInfoStorage::class.java).getMemberCheckAbleFromCache().isFaceEnable()) || DeviceBioAmcsCenter.isSecAuthMenuEnabled) {
            UapWrapperDefaults.getEnvDataDefault(UapWrapper.getInstance(), ClientHelper.getClient().context)
        } else {
            null
        }
        val request = MPVerifyRequest()
        request.sceneType = sceneType
        request.metaInfo = metaInfo
        request.merchantId = merchantId

        // The package ties the request to its expected result class and to MPRiskTask, whose
        // annotated method gives the operation.
        val rp = RpcPackage(request,
                MPVerifyResult::class.java, MPRiskTask::class.java)

        val call = RpcExpress.pack(rp)
        call.enqueue(object : RpcListener<MPVerifyResult> {
            override fun onFailure(cause: RpcApiException) {
                // The status and the message, passed through toValidString because it may be null,
                // are handed to fail.
                fail?.invoke(cause.status,cause.message.toValidString())
            }

            override fun onFinish() {
                logFinish()
            }

            override fun onSpecialStatus(e: RpcApiException) {
                logSpecialStatus(e)
            }

            override fun onStart() {
                logStart()
            }

            override fun onSuccess(result: MPVerifyResult) {
                success(result)
            }
        })
    }
}
