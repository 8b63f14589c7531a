/*
 * Asks the user for a PIN on behalf of an H5 page and runs a named RPC with it. showPinView checks
 * the request and adds the stored loginId and sessionId to its params. getPin then shows a masked
 * PIN dialog, and the entered PIN is added to params before requestMpaasInformation sends params
 * as a JSON string through ApiHub. The page's callback gets the parsed RPC reply, or a DP status
 * response when the dialog is dismissed or a limit error comes back.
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
import com.alibaba.ariver.kernel.api.annotation.ThreadType
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.iap.ac.android.gradient.m1.d
import my.com.dorrevia.common.aliservice.storage.StorageHelper
import my.com.dorrevia.common.h5.bridge.BaseBridge
import my.com.dorrevia.common.pincode.PinCodeInputDialogUtil
import my.com.dorrevia.common.util.getStatusCode
import my.com.dorrevia.common.util.isLimitError
import my.com.dorrevia.ewallet.api.ApiHub
import my.com.dorrevia.ewallet.api.RpcCallback2
import my.com.dorrevia.ewallet.model.BaseBean

class ProvidePinBridge: BaseBridge() {
    companion object {
        private val TAG = ProvidePinBridge::class.java.simpleName
        const val EVENT_PIN = "showPinView"
    }

    /**
     * Runs on the UI executor, since the PIN dialog opened from getPin is created and shown from
     * here.
     */
    @ActionFilter
    @ThreadType(ExecutorType.UI)
    fun showPinView(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {
        logEvent(TAG + EVENT_PIN)
        if (!isCallBackValid(callback)) {
            return
        }
        if (!isActivityValid(apiContext, null)) {
            return
        }
        if (!isParamValid(param, null)) {
            return
        }
        // Both apiName and params must be present; otherwise nothing is shown and the callback
        // gets no response from this method.
        val apiName = param!!.getString("apiName")
        val params = param.getJSONObject("params")
        if (!TextUtils.isEmpty(apiName) && params != null) {
            // The ids are read from local storage and put into the params object taken from param.
            // getPin re-reads params from param, so the ids reach the RPC body beside the PIN.
            val loginId = StorageHelper.getString(apiContext!!.appContext, "loginId");
            val sessionId = StorageHelper.getString(apiContext!!.appContext, "sessionId");
            params.put("loginId",loginId);
            params.put("sessionId",sessionId);
            val activity = apiContext!!.activity!!
            getPin(activity, param, callback)
        }
    }

    private fun getPin(activity:Activity, param: JSONObject, callback:BridgeCallback?){
        val apiName = param.getString("apiName")
        val params = param.getJSONObject("params")
        if (!TextUtils.isEmpty(apiName) && params != null) {
            PinCodeInputDialogUtil.create(activity).setMaskOn(true).setInputCallback(object : PinCodeInputDialogUtil.Callback<String> {
                override fun call(s: String?) {
                    // The PIN goes into the same params object, which is then serialized, so the
                    // RPC body carries loginId, sessionId and pin together.
                    params.put("pin", s);
                    requestMpaasInformation(activity,callback,apiName,params.toString());
                }
            }).setDismissCallback(object : PinCodeInputDialogUtil.Callback<Boolean> {
                override fun call(dismiss: Boolean?) {
                    // Only a true dismiss flag answers the page with the DP response; a false flag
                    // sends nothing from here.
                    if (dismiss!!) {
                        returnResponseWhenDisMiss(callback)
                    }
                }
            }).show(activity)
        }
    }

    private fun requestMpaasInformation(
        activity: Activity,
        callback: BridgeCallback?,
        apiName: String,
        toJSONString: String
    ) {
        val rpcCallBack:RpcCallback2<BaseBean?> = object : RpcCallback2<BaseBean?>(activity){
            // Both loading hooks are left empty, so this request shows no loading indicator of its
            // own.
            override fun showLoading() {}
            override fun hideLoading() {}
            override fun onSuccessfull(data: String) {
                // Wraps the raw reply, so data {"a":1} reaches the page as
                // {"success":true,"data":{"a":1}}.
                val RETURN = JSONObject()
                val json = JSON.parseObject(data);
                RETURN["success"] = true;
                RETURN["data"] = json;
                if (callback != null) {
                    callback.sendJSONResponse(RETURN);
                }
            }
            override fun onFailError(s: String?, s1: String?) {
                // A limit error goes to limit, which answers with the same DP response as a
                // dismissed dialog instead of the error body.
                if (isLimitError(s1)) {
                    limit(activity, callback);
                    return;
                }
                val jsonObject = JSONObject()
                val data = JSON.parseObject(s1);
                // With no error body the page gets only success false. With one, success is true
                // and the parsed body goes in data, the same shape as a successful reply.
                if (s1 == null) {
                    jsonObject["success"] = false;
                } else {
                    jsonObject["success"] = true;
                    jsonObject["data"] = data;
                }
                if (callback != null) {
                    callback.sendJSONResponse(jsonObject);
                }
            }
        }
        ApiHub.getApiManager().executeRPC(activity,apiName,toJSONString,rpcCallBack)
    }

    // 返回dp
    private fun returnResponseWhenDisMiss(callback: BridgeCallback?) {
        // Builds {"success":true,"data":{"statusCode":"DP"}}, which is used both for a dismissed
        // dialog and, through limit, for limit errors.
        val result = JSONObject()
        val data =JSONObject()
        data["statusCode"] = "DP"
        result["success"] = true
        result["data"] = data
        if (callback != null) {
            callback.sendJSONResponse(result)
        }
    }

    /**
     * Calls d.showLimit with the activity and then sends the DP response, so a limit error still
     * answers the page.
     */
    fun limit(context: Activity, callback: BridgeCallback?) {
        d.showLimit(context)
        returnResponseWhenDisMiss(callback)
    }
}
