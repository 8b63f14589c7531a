/*
 * Turns an H5 postNotification call into a broadcast delivered through LocalBroadcastManager. exec
 * requires a non-empty "name" and builds the intent action from the notify prefix plus that name.
 * It copies each top-level key of "data" into a string extra, sends the broadcast, and then
 * replies with success. The class implements IBridgeCommand directly rather than extending
 * BaseBridge, and its lifecycle hooks are empty.
 */
package my.com.dorrevia.common.h5.bridge

import android.content.Intent
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.ariver.kernel.common.utils.JSONUtils
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.tngdH5NotifyPrefix
import my.com.dorrevia.webView.bridge.IBridgeCommand
import my.com.dorrevia.webView.bridge.TngdBridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse

@JsBridgeCommand(name = "postNotification")
class PostNotificationCommand : IBridgeCommand {

    /**
     * Obtained when the command is constructed, so ClientHelper's client context must already
     * exist by then.
     */
    private val mBroadcastManager: LocalBroadcastManager = LocalBroadcastManager.getInstance(ClientHelper.getClient().context)

    override fun onInitialized() {

    }

    override fun onFinalized() {

    }

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        // A missing or empty name gets INVALID_PARAM and nothing is broadcast.
        if (TextUtils.isEmpty(params.getString("name"))) {
            val response = BridgeResponse.INVALID_PARAM.get()
            callback?.sendJSONResponse(response!!)
            return
        }
        val jsonObject = params.getJSONObject("data")
        // Null when "data" is absent, in which case the intent carries no extras.
        val set: Set<String>? = jsonObject?.keys
        val intent = Intent()
        // Action is the configured H5 notify prefix (or the default one) followed by the notification name
        intent.action = (tngdH5NotifyPrefix ?: "IAPAppContainer_") + params.getString("name")
        // Every value is stored as its toString text, so data {"count": 3, "ok": true} gives the
        // extras count="3" and ok="true".
        set?.forEach { intent.putExtra(it, JSONUtils.getValue(params.getJSONObject("data"), it, Any()).toString()) }

        mBroadcastManager.sendBroadcast(intent)
        // LocalBroadcastManager delivers asynchronously, so receivers may not have run yet when
        // the page gets this success reply.
        if (callback != null) {
            val response = BridgeResponse.SUCCESS.get()
            callback.sendJSONResponse(response!!)
        }
    }


}
