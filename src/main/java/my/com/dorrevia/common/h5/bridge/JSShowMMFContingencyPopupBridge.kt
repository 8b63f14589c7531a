/*
 * Shows a contingency dialog whose title, message and button text come from the request JSON. It
 * has two entry points: the @ActionFilter showMMFContingencyPopup, run on the UI thread, and the
 * exec override. Both feed the private overload, which turns missing strings into empty ones and
 * opens the dialog. When the OK button is pressed, the overload sends {"isClickOK": true} to
 * whichever callback the entry point supplied. The action route passes only a BridgeCallback, and
 * exec passes only a TngdBridgeCallback.
 */
package my.com.dorrevia.common.h5.bridge

import android.content.Context
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.ariver.kernel.api.annotation.ThreadType
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.dialogs.GoplusContingencyDialog
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

@JsBridgeCommand(name = JSShowMMFContingencyPopupBridge.EVENT_MMF_POPUP)
class JSShowMMFContingencyPopupBridge : BaseBridge() {

    companion object {
        const val EVENT_MMF_POPUP = "showMMFContingencyPopup"
    }

    private val PARAM_TITLE = "title"

    private val PARAM_MESSAGE = "message"

    private val PARAM_BTN_TEXT = "btnTitle"


    /**
     * The dialog is created here, so this action is bound to the UI executor.
     */
    @ActionFilter
    @ThreadType(value = ExecutorType.UI)
    fun showMMFContingencyPopup(@BindingApiContext apiContext: ApiContext?, @BindingCallback callback: BridgeCallback?, @BindingRequest param: JSONObject?) {
        logEvent(EVENT_MMF_POPUP)
        // Each check returns early when it fails. The !! operators below throw if apiContext,
        // param or callback is still null at that point.
        if (!isCallBackValid(callback)) return
        if (!isActivityValid(apiContext, callback)) return
        if (!isParamValid(param, callback)) return
        val activity = apiContext!!.activity
        showMMFContingencyPopup(activity, param!!, callback!!)
    }

    private fun showMMFContingencyPopup(apiContext: Context?, param: JSONObject, callback: BridgeCallback?, jsCallback: TngdBridgeCallback? = null) {
        var title: String? = null
        var message: String? = null
        var btnTitle: String? = null

        // If any read throws, the later fields are left unread. For example, an exception on title
        // leaves message and btnTitle null as well, and all three then become "".
        try {
            title = param.getString(PARAM_TITLE)

            message = param.getString(PARAM_MESSAGE)

            btnTitle = param.getString(PARAM_BTN_TEXT)
        } catch (e: Exception) {
            LogUtils.e(e.toString())
        }

        if (title == null) {
            title = ""
        }

        if (message == null) {
            message = ""
        }

        if (btnTitle == null) {
            btnTitle = ""
        }

        // The lambda runs only when OK is pressed, so no response is sent until the user acts.
        GoplusContingencyDialog.show(apiContext!!, title, message, btnTitle) { // OK button
            val `object` = JSONObject()
            `object`["isClickOK"] = true
            LogUtils.i("JSAPI." + javaClass.simpleName + ".showMMFContigencyPopup.response: " + `object`)
            // Only one of the two callbacks is non-null for a given entry point, so the reply
            // reaches exactly the caller that asked.
            callback?.sendJSONResponse(`object`)
            jsCallback?.sendJSONResponse(`object`)
        }
    }

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        // Without a callback, exec shows nothing.
        if(callback == null) return
        showMMFContingencyPopup(TopActivityProvider.getInstance().topActivity,params,null,callback)
    }
}
