/*
 * Handles the tngdSecVIInitVerify H5 action. It starts risk verification through
 * IUapVerifyExecutor for the request's sceneType and passes the outcome to the page. Face-first
 * mode is chosen only when the request names a drabelioModule that is enabled for the user and the
 * cached member check reports face as enabled. A success reply carries verifiedId and bizId, and a
 * failure reply carries errorCode and errorMessage; both carry a success flag. exec is empty, so
 * only the H5 action reaches this logic.
 */
package my.com.dorrevia.user.bridge

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.ariver.kernel.api.annotation.ThreadType
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType
import com.alibaba.fastjson.JSONObject

import my.com.dorrevia.common.aliservice.amcs.DrabelioAmcsCenter
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.h5.bridge.BaseBridge
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.user.model.IUapVerifyExecutor
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

class RiskVerifyBridge : BaseBridge() {
    companion object {
        const val EVENT_INIT_VERIFY = "tngdSecVIInitVerify"
        private const val PARAM_SCENE_TYPE = "sceneType"
        private const val PARAM_MODULE = "drabelioModule"
    }

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {}

    @ActionFilter(EVENT_INIT_VERIFY)
    @ThreadType(ExecutorType.UI)
    fun initVerify(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {
        logEvent(EVENT_INIT_VERIFY)
        if (!isCallBackValid(callback) || !isActivityValid(
                apiContext,
                callback
            ) || !isParamValid(param, callback)
        ) {
            return
        }
        val riskVerifyService = Hummingbird.provide(IUapVerifyExecutor::class.java)
        val userInfo = Hummingbird.provide(IMemberInfoStorage::class.java)
        // Example: with drabelioModule m enabled but face disabled in the cache, faceFirst is
        // false; without the drabelioModule key, the check is skipped and faceFirst stays false.
        var faceFirst = false
        if (null != param && param.containsKey(PARAM_MODULE)) {
            faceFirst = DrabelioAmcsCenter.isUserDrabelioConnectEnabled(param.get(PARAM_MODULE).toValidString()) && userInfo.getMemberCheckAbleFromCache().isFaceEnable()
        }
        // With no activity, verification is not started and the page gets no reply.
        if (apiContext?.getActivity() != null) {
            // param!! holds because isParamValid passed; sceneType goes through toValidString
            // before it is used.
            riskVerifyService.riskInitVerify(
                param!!.get(PARAM_SCENE_TYPE).toValidString(),
                faceFirst,
                {
                    val data = JSONObject()
                    data.put("success", true)
                    data.put("verifiedId", it.verifiedId)
                    data.put("bizId", it.bizId)
                    callback?.sendJSONResponse(data)
                },
                { errorCode: String, errorMessage: String ->
                    if (null != callback) {
                        // The failure reply is built only when a callback exists to receive it.
                        val data = JSONObject()
                        data.put("success",false)
                        data.put("errorCode",errorCode)
                        data.put("errorMessage",errorMessage)
                        callback.sendJSONResponse(data)
                    }
                }
            )
        }
    }
}
