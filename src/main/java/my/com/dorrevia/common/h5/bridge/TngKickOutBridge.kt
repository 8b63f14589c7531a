/*
 * Sends the user to the login flow, passing along an optional message from the request, whenever a
 * page invokes the kick-out command. It can be reached two ways: through exec on the container
 * bridge, which has no activity to give, and through the annotated tngdKickout action, which takes
 * the activity from the API context when one is present.
 */
package my.com.dorrevia.common.h5.bridge

import android.app.Activity
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.router.DeepLinkHelper
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

/**
 * @Description 退出登录
 */
@JsBridgeCommand(name = TngKickOutBridge.EVENT_TNG_KICK_OUT)
class TngKickOutBridge : BaseBridge() {
    companion object {
        const val EVENT_TNG_KICK_OUT = "tngdKickout"
    }


    private fun kickOut(context: Activity?, param: JSONObject?) {
        // A null param or a missing message field yields a null msg, which is passed on unchanged.
        val msg = param?.getString("message")
        DeepLinkHelper.navigateToLoginSuspend(context, msg)
    }

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        // exec always passes a null activity and never replies to the callback.
        kickOut(null, params)
    }

    @ActionFilter
    fun tngdKickout(
        @BindingApiContext apiContext: ApiContext?,
        @BindingRequest param: JSONObject?
    ) {
        kickOut(apiContext?.activity, param)
    }
}
