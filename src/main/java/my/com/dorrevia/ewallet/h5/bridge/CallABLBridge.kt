/*
 * Lets an H5 page call a wallet API by name. callABL adds the stored login, session and account
 * identifiers to the page's params, and mgmInvitingInformation sends them through ApiHub. The
 * result goes back to the page wrapped with a success flag, so success and failure share the same
 * top-level shape.
 */
package my.com.dorrevia.ewallet.h5.bridge

import android.app.Activity

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

import my.com.dorrevia.common.aliservice.storage.StorageHelper
import my.com.dorrevia.common.h5.bridge.BaseBridge
import my.com.dorrevia.ewallet.api.ApiHub
import my.com.dorrevia.ewallet.api.RpcCallback2
import my.com.dorrevia.ewallet.model.BaseBean

class CallABLBridge : BaseBridge() {

    companion object {
        const val EVENT_CALL_ABL = "callABL"
    }

    @ActionFilter
    fun callABL(@BindingApiContext apiContext: ApiContext?,
                @BindingCallback callback: BridgeCallback?,
                @BindingRequest param: JSONObject?) {
        logEvent(EVENT_CALL_ABL)
        if (!isCallBackValid(callback)) {
            return
        }
        // Unlike the callback check above, these two checks are given no callback.
        if (!isActivityValid(apiContext, null)) {
            return
        }
        if (!isParamValid(param, null)) {
            return
        }
        apiContext!!.activity!!.let {
            val loginId = StorageHelper.getString(
                it, "loginId"
            )
            val sessionId = StorageHelper.getString(
                it, "sessionId"
            )
            // The value stored under accountId is sent as userId.
            val userId = StorageHelper.getString(
                it, "accountId"
            )
            val apiName = param!!.getString("apiName")
            val params: JSONObject? = param.getJSONObject("params")
            // If apiName is null or empty, or params is missing, the method ends without answering
            // the page.
            if (!apiName.isNullOrEmpty() && params != null) {
                // These three keys overwrite any keys of the same name sent by the page.
                params["loginId"] = loginId
                params["sessionId"] = sessionId
                params["userId"] = userId
                // apiName is passed as the url argument and the enriched params as the body
                // string.
                mgmInvitingInformation(it, callback!!, apiName, params.toJSONString())
            }
        }
    }

    /**
     * 调用网络接口
     */
    fun mgmInvitingInformation(context: Activity?, callback: BridgeCallback, url: String?, bodys: String?) {
        // The activity serves both as the call context and as the callback context; both loading
        // hooks are empty, so no loading UI is shown here.
        ApiHub.getApiManager().executeWallet(context, url, bodys, object : RpcCallback2<BaseBean>(context) {
            override fun showLoading() {}

            override fun hideLoading() {}
            // The first argument becomes data.description and the second response, e.g.
            // ("timeout", "X") gives {success:false, data:{description:"timeout"}, response:"X"}.
            override fun onFailError(s: String?, s1: String?) {
                val errorRes = JSONObject()
                val errorResJSONObject = JSONObject()
                errorResJSONObject["description"] = s
                errorRes["success"] = false
                errorRes["data"] = errorResJSONObject
                errorRes["response"] = s1
                callback.sendJSONResponse(errorRes)
            }

            override fun onSuccessfull(data: String) {
                val successRes = JSONObject()
                // The body is parsed as a JSON object and nested under data, so {"a":1} gives
                // {success:true, data:{a:1}}.
                val successResJSONObject = JSON.parseObject(data)
                successRes["success"] = true
                successRes["data"] = successResJSONObject
                callback.sendJSONResponse(successRes)
            }


        })
    }

}
