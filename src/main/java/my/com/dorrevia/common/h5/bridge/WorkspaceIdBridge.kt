/*
 * Reports the build's workspaceId to an H5 page as a JSON object with a single workspaceId field,
 * read from ClientHelper.tngBuildConfig. The annotated action logs the call and checks the
 * callback and then the activity before answering. exec answers straight away.
 */
package my.com.dorrevia.common.h5.bridge

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

@JsBridgeCommand(name = WorkspaceIdBridge.EVENT_TNGD_GET_WORKSPACE_ID)
class WorkspaceIdBridge : BaseBridge(){

    @ActionFilter
    fun tngdGetWorkspaceId(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {

        logEvent(EVENT_TNGD_GET_WORKSPACE_ID)
        // Either failed check returns before the workspace id is read, so no reply is built on
        // that path.
        if (!isCallBackValid(callback)) {
            return
        }
        if (!isActivityValid(apiContext, callback)) {
            return
        }

        val jsonObject = JSONObject()
        jsonObject["workspaceId"] = ClientHelper.tngBuildConfig.workspaceId
        callback?.sendJSONResponse(jsonObject)
    }

    /**
     * exec skips logging and validation and sends the same single-field object whenever a callback
     * is given; with a null callback, nothing is sent.
     */
    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        val jsonObject = JSONObject()
        jsonObject["workspaceId"] = ClientHelper.tngBuildConfig.workspaceId
        callback?.sendJSONResponse(jsonObject)
    }

    companion object {
        const val EVENT_TNGD_GET_WORKSPACE_ID = "tngdGetWorkspaceId"
    }
}
