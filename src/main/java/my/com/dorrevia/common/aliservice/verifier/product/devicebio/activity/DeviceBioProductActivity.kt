/*
 * Runs one device-biometric verification step as an activity. initData reads the Message extra and
 * opens the biometric authentication screen for a result. On success it sends the returned
 * DeviceBioInfo as JSON through UapWrapper.verifyRequest. The request callback maps the response
 * to success, failure or retry, records it with the RMS tracker, and hands it to
 * finishActivityWithResult. That method reports a VIRespone to the shared companion callback and
 * closes the activity. The companion fields are static state shared with whoever starts this
 * activity, and onDestroy clears them once the activity is finishing.
 */
package my.com.dorrevia.common.aliservice.verifier.product.devicebio.activity

import androidx.compose.runtime.internal.StabilityInferred
import com.alipay.mobile.verifyidentity.base.message.Message
import com.alipay.mobile.verifyidentity.base.message.VIRespone
import com.alipay.mobile.verifyidentity.base.product.IProduct
import com.alipay.mobile.verifyidentity.base.product.ProductActivity
import com.alipay.mobile.verifyidentity.framework.engine.VerifyResponseCallBack
import com.alipay.mobileiclib.common.service.facade.solution.dto.MICRpcResponse
import my.com.dorrevia.common.aliservice.eventtrack.rms.BaseRmsTrackerManager
import my.com.dorrevia.common.aliservice.eventtrack.rms.DeviceBioRmsTracker
import my.com.dorrevia.common.aliservice.eventtrack.rms.TrackerType
import my.com.dorrevia.common.aliservice.verifier.UapWrapper
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.product.DeviceBiometricProduct
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.utils.DeviceBioInfo
import my.com.dorrevia.common.internal.navigateToForResult
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.common.view.contingency.navigateToCommonContingencyActivity
import org.json.JSONObject

@StabilityInferred(parameters = 0)
class DeviceBioProductActivity : ProductActivity() {
    /**
     * 通过 UAP 验证请求意图的 Verify ID
     */
    private var intentVerifyId: String? = null

    /**
     * 通过 UAP 验证请求意图的 Next Step
     */
    private var intentNextStep: String? = null

    /**
     * 通过 UAP 验证请求意图携带的信息
     */
    private var intentMessage: Message? = null

    /**
     * Device Bio 的埋点管理器
     */
    private val deviceBioRmsTracker = BaseRmsTrackerManager.provide(TrackerType.DEVICE_BIOMETRIC) as DeviceBioRmsTracker?

    /**
     *
     * 执行 Device Bio 验证
     *
     * @param deviceBioInfo Device Bio 的认证信息
     */
    private fun callDoVerify(deviceBioInfo: DeviceBioInfo) {
        // The dialog stays up during the request; doResultSuccess and the fail callback hide it.
        showSubmittingDialog()

        // The extra request data becomes a JSON object string with one deviceBioInfo key holding
        // the toJson() result.
        val extRequestDataJson = JSONObject().apply {
            this.put("deviceBioInfo", deviceBioInfo.toJson())
        }

        // verifyId and nextStep come from the launch Message; callDoVerify is reached only from
        // the branch of initData where that Message exists.
        UapWrapper.getInstance()
            .verifyRequest(this,
                intentVerifyId,
                intentNextStep,
                extRequestDataJson.toString(),
                object : VerifyResponseCallBack {
                    override fun verifyRequestSuccess(result: MICRpcResponse) {
                        // Success is tracked before doResultSuccess, because that call finishes
                        // the activity.
                        deviceBioRmsTracker?.trackSuccessForPayment()
                        doResultSuccess(result)
                    }

                    override fun verifyRequestFail(result: MICRpcResponse) {
                        // A closing activity drops the failure: nothing is tracked and no second
                        // result is reported.
                        if (isFinishing) {
                            return
                        }
                        trackFailForRms(deviceBioInfo, result.sysErrCode, result.sysErrMsg)

                        hideSubmittingDialog()

                        doResultFail(result)
                    }

                    override fun verifyRequestRetry(micRpcResponse: MICRpcResponse) {
                        // 重试时继续走 Fail 逻辑进行处理。
                        trackFailForRms(deviceBioInfo, micRpcResponse.sysErrCode, micRpcResponse.sysErrMsg)

                        // A retry reports the same failure code as verifyRequestFail, so the
                        // caller sees both the same way.
                        doResultFail(micRpcResponse)
                    }
                })
    }

    /**
     * Kt 覆盖方法 - 界面初始化
     */
    override fun initData() {
        // A missing extra gives null, which sends the flow to the contingency branch below.
        intentMessage = this.intent.getSerializableExtra("message") as Message?

        intentMessage?.let { message ->
            intentVerifyId = message.verifyId
            intentNextStep = message.nextStep

            // Only RESULT_OK with a non-null Intent goes on to verification; any other result
            // reports cancel.
            navigateToForResult(
                getDeviceBioPaymentAuthenticationActivityIntent(this)
            ) { resultCode, data ->
                if (resultCode == RESULT_OK && data != null) {
                    // as? turns a missing or wrong-typed extra into null, and the default
                    // DeviceBioInfo() replaces it, so the request is still sent.
                    val deviceBioInfo = data.extras?.getSerializable("EXTRA_DEVICE_BIO_INFO") as? DeviceBioInfo

                    callDoVerify(deviceBioInfo ?: DeviceBioInfo())
                } else {
                    doResultCancel()
                }
            }
        } ?: run {
            // With no Message there is nothing to verify, so the contingency screen opens and a
            // cancel with a null verifyId is reported.
            navigateToCommonContingencyActivity(this)
            doResultCancel()
        }
    }

    /**
     * Java 覆盖方法 - Activity 返回事件监听
     */
    override fun onBack() {
        doResultCancel()
    }

    /**
     * Java 方法 - Activity 页面结束时调用
     */
    override fun onDestroy() {
        // Clearing only when finishing keeps the shared callback and product across a
        // configuration-change recreation.
        if (isFinishing) {
            callback = null

            deviceBiometricProduct = null
        }

        super.onDestroy()
    }

    /**
     * Activity 关闭
     * @param viResponse An VIResponse object represents the result of product.
     */
    private fun finishActivityWithResult(viResponse: VIRespone) {
        // If no callback is set, the result is dropped but the activity still finishes.
        callback?.onResult(deviceBiometricProduct, viResponse)

        finish()
    }

    /**
     * 返回 Device Bio 验证失败的结果
     * @param resp         - The MICRpcResponse of Failure.
     */
    private fun doResultFail(resp: MICRpcResponse) {
        // A failure carries the response's verifyId and converted message, unlike cancel, which
        // has only the intent data.
        val vir = VIRespone(1001)
        vir.verifyId = resp.verifyId
        vir.message = intentMessage
        vir.responseMessage = resp.convertToMessage()

        finishActivityWithResult(vir)
    }

    /**
     * 返回 Device Bio 验证成功的结果
     *
     * @param resp - The MICRpcResponse of Success.
     */
    private fun doResultSuccess(resp: MICRpcResponse) {
        hideSubmittingDialog()

        val vir = VIRespone(1000)
        vir.verifyId = resp.verifyId
        vir.message = intentMessage
        vir.responseMessage = resp.convertToMessage()

        finishActivityWithResult(vir)
    }

    /**
     * 返回 取消
     */
    private fun doResultCancel() {
        // A cancel has no server response, so it uses the intent's verifyId and sets no
        // responseMessage.
        val vir = VIRespone(1003)
        vir.verifyId = intentVerifyId
        vir.message = intentMessage

        finishActivityWithResult(vir)
    }

    /**
     * 支付验证失败的埋点记录
     * @param deviceBioInfo the info of Device Bio.
     * @param errorCode 返回的错误码。
     * @param errorMsg 返回的错误信息。
     */
    private fun trackFailForRms(deviceBioInfo: DeviceBioInfo, errorCode: String?, errorMsg: String?) {
        deviceBioRmsTracker?.trackFailTrackerForPayment(deviceBioInfo, errorCode, errorMsg)
    }

    companion object {
        /**
         * Passed as the product argument of every result sent to callback.
         */
        var deviceBiometricProduct: DeviceBiometricProduct? = null

        var callback: IProduct.ICallback? = null
    }
}
