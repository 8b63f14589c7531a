/*
 * Handles the tngdRemoveProperty command from two entry points, the H5 framework action and exec,
 * which both use callRemoveProperty. When the request's type equals UserTier, the stored user tier
 * is cleared; any other type clears nothing but still gets {success:true}. The reply goes to
 * whichever callback the entry point supplied, and the other is null.
 */
package my.com.dorrevia.user.bridge

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSONObject

import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.h5.bridge.BaseBridge
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.webView.bridge.TngdBridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse

import org.json.JSONException

/**
 * 移除保存的账户属性，type 为 UserTier 时清空 userTier
 */
@JsBridgeCommand(name = "tngdRemoveProperty")
class RemovePropertyBridge : BaseBridge() {
    private val TYPE = "type"
    private val USER_TIER = "UserTier"

    companion object {
        const val EVENT_REMOVE_PROPERTY = "tngdRemoveProperty"
    }

    /**
     * Exactly one callback is non-null on each call: exec passes the Tngd callback and
     * removeProperty passes the bridge callback.
     */
    private fun callRemoveProperty(
        jsonObject: JSONObject?,
        h5BridgeContext: BridgeCallback?,
        tngdBridgeCallback: TngdBridgeCallback?
    ) {
        try {
            // The type match is exact and case-sensitive, so "usertier" clears nothing but still
            // reports success.
            val type = jsonObject!!.getString(TYPE)
            //清空 userTier
            if (type == USER_TIER) {
                Hummingbird.provide(IMemberInfoStorage::class.java).cleverUserTier()
            }

            //移除成功，返回      true
            JSONObject().apply { put("success", true) }.let { callbackJSON ->

                //h5 框架回复
                h5BridgeContext?.sendJSONResponse(callbackJSON)

                tngdBridgeCallback?.sendJSONResponse(callbackJSON)
            }
        } catch (e: JSONException) {
            // The error reply is sent through the Tngd callback only.
            LogUtils.e(e)

            //移除失败，返回
            tngdBridgeCallback?.sendJSONResponse(BridgeResponse.UNKNOWN_ERROR.get()!!)
        }
    }

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        callRemoveProperty(params, null, callback)
    }

    //h5 框架回调事件
    @ActionFilter
    fun removeProperty(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {
        logEvent(EVENT_REMOVE_PROPERTY)
        // Each check is given the callback, and a failing check returns here before any removal
        // runs.
        if (!isCallBackValid(callback) ||
            !isActivityValid(apiContext, callback) ||
            !isParamValid(param, callback)
        ) {
            return
        }
        callRemoveProperty(param, callback, null)
    }
}
