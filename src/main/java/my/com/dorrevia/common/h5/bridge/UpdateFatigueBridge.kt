/*
 * Records a fatigue action for a piece of content by passing spaceCode, contentId and action from
 * the request to CdpDataMangerImp.addFatigueAction. Both entry points share processUpdateFatigue.
 * The annotated action logs the call and validates the callback and parameters first, while exec
 * only requires a non-null callback. Neither path writes a reply to the callback.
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
import my.com.dorrevia.common.aliservice.cdp.CdpDataMangerImp
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

@JsBridgeCommand(name = UpdateFatigueBridge.EVENT_FATIGUE)
class UpdateFatigueBridge : BaseBridge(){

    @ActionFilter
    fun updateFatigue(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {

        logEvent(EVENT_FATIGUE)
        // The callback is checked before the parameters, and a failed check returns without
        // recording anything.
        if (!isCallBackValid(callback)) {
            return
        }
        if (!isParamValid(param, callback)) {
            return
        }
        // The !! relies on isParamValid having passed just above.
        param!!.apply {
            val spaceCode = this.getString("spaceCode")
            val contentId = this.getString("contentId")
            val action = this.getString("action")
            processUpdateFatigue(spaceCode,contentId,action)
        }
    }

    /**
     * Reads the same three keys as the annotated action but runs no parameter validation.
     */
    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        if (null == callback)
            return
        val spaceCode = params.getString("spaceCode")
        val contentId = params.getString("contentId")
        val action = params.getString("action")
        processUpdateFatigue(spaceCode,contentId,action)
    }

    private fun processUpdateFatigue(spaceCode:String,contentId:String,action:String){
        // All three values go to the debug log before the action is recorded.
        debugLog("JSBridgePlugin spaceCode = $spaceCode contentId = $contentId action = $action")
        CdpDataMangerImp.addFatigueAction(spaceCode,contentId,action)
    }

    companion object {
        const val EVENT_FATIGUE = "updateFatigue"
    }
}
