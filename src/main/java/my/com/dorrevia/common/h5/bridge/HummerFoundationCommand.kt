/*
 * Handles the hummerFoundation bridge command by passing the params and callback, together with
 * the activity currently on top, to identify under that command name.
 */
package my.com.dorrevia.common.h5.bridge

import android.app.Activity

import com.alibaba.fastjson.JSONObject

import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.webView.bridge.IBridgeCommand
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

/**
 * hummerFoundation 命令，交给 identify 处理
 */
@JsBridgeCommand("hummerFoundation")
class HummerFoundationCommand : IBridgeCommand {

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        val activity: Activity = TopActivityProvider.getInstance().currentActivity
        identify("hummerFoundation", activity, params, callback);
    }

    /**
     * Both lifecycle hooks do nothing.
     */
    override fun onInitialized() {

    }

    override fun onFinalized() {

    }
}
