/*
 * Returns an A/B test value to an H5 page after the callback, activity and param checks pass. The
 * value is read from the "amcsExperiment" section config using the request's "name" as the key and
 * is sent back as {"data": value}. When the section is absent, data is set to null.
 */
package my.com.dorrevia.common.h5.bridge

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.common.aliservice.amcs.getSectionConfig
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

class H5AbTestBridge : BaseBridge() {

    @ActionFilter
    fun getAbTestData(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {
        logEvent(EVENT_AB_TEST)
        if (!isCallBackValid(callback)
            || !isActivityValid(apiContext, callback)
            || !isParamValid(param, callback)
        ) {
            return
        }
        // The name is taken as-is from the request and is used directly as the lookup key in the
        // experiment section.
        val name = param!!.getString("name")

        //get abtest configuration
        val amcsSection = getSectionConfig("amcsExperiment")
        val result = JSONObject()
        if (amcsSection == null) {
            result.put("data", null)
        } else {
            // A key that is absent from the section also yields null, so the page cannot tell a
            // missing section from a missing key.
            val data = amcsSection.getString(name)
            result.put("data", data)
        }
        if (callback != null) {
            callback!!.sendJSONResponse(result)
        }

    }

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {

    }

    companion object {
        /**
         * This is the event name passed to logEvent on each getAbTestData call.
         */
        const val EVENT_AB_TEST = "getAbTestData"
    }
}
