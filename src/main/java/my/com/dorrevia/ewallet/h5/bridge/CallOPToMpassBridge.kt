/*
 * Lets an H5 page call a named RPC through the native API manager. callOpToMpaas checks the
 * callback, activity and request, adds the stored loginId and sessionId to the request's params
 * object, and passes the serialized JSON to requestMpaasInformation. On success the page receives
 * {success: true, data}. On failure the page gets an error result first, and then, unless the code
 * is a limit error, a one-button dialog is shown.
 */
package my.com.dorrevia.ewallet.h5.bridge

import android.app.Activity
import android.text.TextUtils

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

import my.com.dorrevia.common.ClientHolder
import my.com.dorrevia.common.aliservice.storage.StorageHelper
import my.com.dorrevia.common.h5.bridge.BaseBridge
import my.com.dorrevia.common.multilingual.MultilingualHelper
import my.com.dorrevia.common.util.getStatusCode
import my.com.dorrevia.common.util.isLimitError
import my.com.dorrevia.ewallet.R
import my.com.dorrevia.ewallet.api.ApiHub
import my.com.dorrevia.ewallet.api.RpcCallback2
import my.com.dorrevia.ewallet.commonui.dialog.DialogHelper
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog
import my.com.dorrevia.ewallet.model.BaseBean

/**
 * H5调取opapi,通道桥接
 */
class CallOPToMpassBridge : BaseBridge() {
  /**
   * Holds the last dialog from showDialog, so a failure while it is still showing does not open a
   * second one.
   */
  private var tngDialog: TNGDialog? = null
  @ActionFilter
  fun callOpToMpaas(@BindingApiContext apiContext: ApiContext?, @BindingCallback callback: BridgeCallback?, @BindingRequest param: JSONObject?): Unit {
    logEvent(EVENT_OP_MPASS)
    if (!isCallBackValid(callback)) {
      return
    }
    if (!isActivityValid(apiContext, null)) {
      return
    }
    if (!isParamValid(param, null)) {
      return
    }
    val activity = apiContext!!.activity
    val apiName = param!!.getString("apiName")
    var params = param!!.getJSONObject("params")
    // A null or empty apiName ends the call without any response to the page.
    if (apiName.isNullOrEmpty()){
      return
    }
    // If the request has no params object, this block is skipped and the page gets no response.
    params?.let {
      val loginId = StorageHelper.getString(activity!!, "loginId")
      val sessionId = StorageHelper.getString(activity!!, "sessionId")
      // The stored values overwrite any loginId or sessionId that the page sent.
      params?.put("loginId", loginId)
      params?.put("sessionId", sessionId)
      debugLog("JSCallOPToMpaasPlugin -- apiName = $apiName")
      requestMpaasInformation(activity!!, callback!!, apiName, params.toString())
    }

  }

  //Op调取Mpaas
  private fun requestMpaasInformation(activity: Activity, callback: BridgeCallback, apiName: String, params: String) {
    ApiHub.getApiManager().executeRPC(activity, apiName, params, object : RpcCallback2<BaseBean>(activity) {
      override fun onSuccessfull(data: String) {
        debugLog("JSCallOPToMpaasPlugin -- $data")
        val result = JSONObject()
        // Data is parsed as a JSON object, so the page's data field is structured only when the
        // RPC returns an object string.
        val parseObject = JSON.parseObject(data)
        result.put("success", true)
        result.put("data", parseObject)
        callback.sendJSONResponse(result)
      }

      override fun onFailError(title: String?, code: String?) {
        debugLog("JSCallOPToMpaasPlugin -- $title")
        // The page is answered before the limit check, so limit errors still reach the callback
        // but show no dialog.
        sendErrorResult(callback, title, getStatusCode(code))
        if (isLimitError(code)) {
          return
        }
        showDialog(activity, null, title)
      }

      // Both loading hooks are empty, so no loading indicator appears while the RPC runs.
      override fun hideLoading() {
      }

      override fun showLoading() {
      }
    })
  }

  private fun showDialog(activity: Activity?, title: String?, content: String?) {
    if (activity == null) {
      return
    }
    var tempTitle = title
    var tempContent = content
    // Only a failure title equal to mpaas_error gets the multilingual connection-timeout title and
    // body. Other failures show no title, with the failure text as the body.
    if (TextUtils.equals(activity.getResources().getString(R.string.mpaas_error), content)) {
      tempTitle = MultilingualHelper.getCopyWritingString("connection_time_out.textview.title", ClientHolder.client.context.getString(R.string.connection_time_out))
      tempContent = MultilingualHelper.getCopyWritingString("connection_time_out.textview.body_text", ClientHolder.client.context.getString(R.string.mpaas_error_content))
    }
    if (tngDialog != null && tngDialog!!.isShowing) {
      return
    }
    // The shared DismissCallback closes the dialog when its button is pressed.
    tngDialog = DialogHelper.show(activity, tempTitle, tempContent, MultilingualHelper.getCopyWritingString("connection_time_out.textview.ok", ClientHolder.client.context.getString(R.string.ok)), null, DismissCallback.DISMISS_CALLBACK, null, false)
  }

  companion object {
    const val EVENT_OP_MPASS = "callOpToMpaas"
  }

}
