/*
 * Answers the verifyUser action by running a risk-started verification for the mini program's
 * merchant and replying with a status string. First the feature switch is checked and the
 * mp-business-challenge-map config is loaded. Next merchantId is read from the page's AppModel,
 * and MPUapVerifyExecutor.riskInitVerify runs with scene MP_USER_VERIFY. On success, UapWrapper
 * verifies the user with the returned verifiedId, and successResult maps the outcome. On error,
 * errorResult maps the error code. Each reply is {"status": value} from buildResponse, and the
 * config map can replace any default STATUS_ value.
 */
package my.com.dorrevia.common.h5.bridge

import androidx.annotation.VisibleForTesting
import com.alibaba.ariver.app.api.Page
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.ariver.resource.api.models.AppModel
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.common.aliservice.amcs.getJSONObjectConfig
import my.com.dorrevia.common.aliservice.amcs.isMPBusinessChallengeEnable
import my.com.dorrevia.common.aliservice.amcs.mpVerifyCancelContingency
import my.com.dorrevia.common.aliservice.verifier.UapWrapper
import my.com.dorrevia.common.aliservice.verifier.VerifyAction
import my.com.dorrevia.common.aliservice.verifier.VerifyListener
import my.com.dorrevia.common.aliservice.verifier.VerifyResult
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.ewallet.mprisk.MPUapVerifyExecutor
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

class MPChallengeBridge : BaseBridge() {
    /**
     * Does nothing; only the verifyUser action route does any work.
     */
    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {}

    /**
     * Verifies the user for the mini program's merchant and reports the mapped status.
     */
    @ActionFilter
    fun verifyUser(@BindingApiContext apiContext: ApiContext?, @BindingCallback callback: BridgeCallback?, @BindingNode(Page::class) page: Page?) {
        if (!isCallBackValid(callback)) return
        if (!isActivityValid(apiContext, null)) return
        // With the switch off, the reply is NOT_AVAILABLE and no verification starts.
        if (!isMPBusinessChallengeEnable) {
            callback?.sendJSONResponse(buildResponse(STATUS_NOT_AVAILABLE))
            return
        }

        // Loaded once per call and captured by both async callbacks. A null map makes every lookup
        // fall back to the STATUS_ defaults.
        val challengeMap = getJSONObjectConfig("mp-business-challenge-map")

        // When page is null, the whole block is skipped and no response is sent.
        page?.let {
            // A missing AppModel, a missing merchantId entry or an empty merchantId gets the
            // MERCHANTID_MISSING reply.
            val appModel = it.app.getData(AppModel::class.java)
            val merchantId = appModel?.extendInfos?.getString("merchantId")
            if (merchantId.isNullOrEmpty()) {
                callback?.sendJSONResponse(buildResponse(STATUS_MERCHANTID_MISSING))
                return
            }

            val uapExe = MPUapVerifyExecutor()
            // If apiContext has no activity when the risk result arrives, verification is not
            // started and no reply is sent. verifiedId is turned into a String by concatenating it
            // with "".
            uapExe.riskInitVerify(sceneType, merchantId, { riskResult ->
                apiContext?.activity?.let { activity ->
                    UapWrapper.getInstance().startVerify(activity, "" + riskResult.verifiedId, object : VerifyListener {
                        // Adds nothing beyond the interface's default handling.
                        override fun onAction(verifyAction: VerifyAction) {
                            super.onAction(verifyAction)
                        }

                        override fun onResult(verifyResult: VerifyResult) {
                            val resultStr = verifyResult.toString()
                            LogUtils.d("---" + TAG + resultStr)
                            // Sent from the verifier's result callback, not from verifyUser's own
                            // thread of control.
                            val result = successResult(verifyResult, challengeMap)
                            callback?.sendJSONResponse(buildResponse(result))
                        }
                    })
                }
            }, { errorCode, errorMsg ->
                errorResult(errorCode, challengeMap, callback)
            })
        }
    }

    /**
     * For example, "PASS" becomes {"status":"PASS"}.
     */
    @VisibleForTesting
    fun buildResponse(result: String): JSONObject {
        val res = JSONObject()
        res["status"] = result
        return res
    }

    @VisibleForTesting
    fun successResult(result: VerifyResult,challengeMap:JSONObject?): String {

        // The map is looked up with the UAP_RESULT_ key for each code, and the STATUS_ constant is
        // used when the map is null or lacks that key. For example, 3000 with map
        // {"VALIDATE_LOCKED":"BLOCKED"} gives "BLOCKED", and with a null map it gives "LOCK". Any
        // unlisted code, such as 2000, maps to the VALIDATE_FAIL entry or "FAIL".
        when (result.result) {
            1000 -> {
                return challengeMap?.getString(UAP_RESULT_PASS)?: STATUS_PASS
            }
            "1002".toInt() -> {
                return challengeMap?.getString(UAP_RESULT_SYSTEM_ERROR)?: STATUS_ERROR
            }
            3000 -> {
                return challengeMap?.getString(UAP_RESULT_VALIDATE_LOCKED)?: STATUS_LOCK
            }
            1003 -> {
                // 这是个特殊的Case
                if (mpVerifyCancelContingency()) {
                    return challengeMap?.getString(UAP_RESULT_VALIDATE_FAIL)?: STATUS_FAIL
                }
                return challengeMap?.getString(UAP_RESULT_VALIDATE_CANCEL)?: STATUS_CANCEL
            }
            else -> {
                return challengeMap?.getString(UAP_RESULT_VALIDATE_FAIL)?: STATUS_FAIL
            }
        }
    }

    @VisibleForTesting
    fun errorResult(code: String,challengeMap: JSONObject?, callback: BridgeCallback?) {
        // Code "1002" is looked up in the map under the key "NOT_AVAILABLE", not a UAP_RESULT_
        // key. ERROR_CODE_VERIFY_LOCK maps to a lock, and every other code maps to a system error.
        // The matches are exact and case-sensitive.
        if (code.equals("1002")) {
            callback?.sendJSONResponse(buildResponse(challengeMap?.getString(STATUS_NOT_AVAILABLE)?: STATUS_NOT_AVAILABLE))
        } else {
            if (code.equals(ERROR_CODE_VERIFY_LOCK)) {
                callback?.sendJSONResponse(buildResponse(challengeMap?.getString(UAP_RESULT_VALIDATE_LOCKED)?: STATUS_LOCK))
            } else {
                callback?.sendJSONResponse(buildResponse(challengeMap?.getString(UAP_RESULT_SYSTEM_ERROR)?: STATUS_ERROR))
            }
        }
    }

    companion object {
        /**
         * STATUS_ values are the default replies, and UAP_RESULT_ values are keys into the
         * challenge map. PASS is the same text in both sets.
         */
        public const val STATUS_LOCK = "LOCK"
        public const val STATUS_FAIL = "FAIL"
        public const val STATUS_PASS = "PASS"
        public const val STATUS_ERROR = "ERROR"
        public const val STATUS_CANCEL = "CANCEL"
        public const val STATUS_NOT_AVAILABLE = "NOT_AVAILABLE"
        public const val STATUS_MERCHANTID_MISSING = "MERCHANTID_MISSING"


        public const val UAP_RESULT_PASS = "PASS"
        public const val UAP_RESULT_VALIDATE_FAIL = "VALIDATE_FAIL"

        public const val UAP_RESULT_SYSTEM_ERROR = "SYSTEM_ERROR"

        public const val UAP_RESULT_VALIDATE_LOCKED = "VALIDATE_LOCKED"

        public const val UAP_RESULT_VALIDATE_CANCEL = "VALIDATE_CANCEL"

        public const val EVENT_VERIFYUSER = "verifyUser"

        /**
         * The scene passed to riskInitVerify.
         */
        public const val sceneType = "MP_USER_VERIFY"
        /**
         * The risk-step error code that is reported as a lock rather than as a system error.
         */
        const val ERROR_CODE_VERIFY_LOCK = "ME001074"

        private val TAG = MPChallengeBridge::class.java.simpleName
    }

}
