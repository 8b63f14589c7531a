/*
 * Lets an H5 page turn FLAG_SECURE on or off for the current top activity's window; while it is
 * set, Android blocks screenshots and screen recording of that window. The annotated action
 * forwards to exec with its callback wrapped in APlusBridgeCallbackWrapper. Both entry points
 * therefore share one path and reply with a success flag.
 */
package my.com.dorrevia.common.h5.bridge

import android.view.WindowManager
import app.malwarescan.WindowFlags
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.webView.bridge.APlusBridgeCallbackWrapper
import my.com.dorrevia.webView.bridge.IBridgeCommand
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

@JsBridgeCommand(name = JS_BRIDGE_ENABLE_WINDOW_SECURE)
class WindowSecureBridge : BaseBridge(), IBridgeCommand {

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {

        // A missing enable key and a value fastjson cannot convert to a boolean both end as null
        // and get success false.
        val enabled = try {
            params.getBoolean("enable")
        } catch (e: Exception) {
            null
        }

        if (null == enabled) {
            callback?.sendJSONResponse(JSONObject().also {
                it["success"] = false
            })
            return
        }

        val activity = TopActivityProvider.getInstance().currentActivity

        // If there is no live activity or no window, no flag changes, yet the reply still says
        // success true.
        if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
            val window = activity.window

            if (window != null) {
                if (enabled) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
                } else {
                    WindowFlags.clearFlags(window, WindowManager.LayoutParams.FLAG_SECURE)
                }
            }
        }

        callback?.sendJSONResponse(JSONObject().also {
            it["success"] = true
        })
    }

    @ActionFilter(value = JS_BRIDGE_ENABLE_WINDOW_SECURE)
    fun tngdEnableWindowSecure(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {
        // A null request becomes an empty object, which has no enable key and so gets success
        // false.
        this.exec(param ?: JSONObject(), APlusBridgeCallbackWrapper(callback))
    }
}
