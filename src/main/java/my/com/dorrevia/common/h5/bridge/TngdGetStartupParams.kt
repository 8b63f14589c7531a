/*
 * Returns the start parameters to a bridge caller, either whole or filtered by a list of keys.
 * exec reads startParams as a Bundle and converts it to JSON. It replies with error 12 when that
 * JSON is empty, with the full object when keys is absent, with INVALID_PARAM when keys is empty,
 * and otherwise with only the requested keys that exist.
 */
package my.com.dorrevia.common.h5.bridge

import android.os.Bundle
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse
import com.alibaba.ariver.kernel.common.utils.BundleUtils
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.webView.bridge.IBridgeCommand
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

@JsBridgeCommand(name = "getStartupParams")
class TngdGetStartupParams: IBridgeCommand {

    companion object{
        const val GET_STARTUP_PARAMS = "getStartupParams"
    }

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        // Empty params or a null callback mean no reply is sent at all.
        if (!params.isEmpty() && callback != null) {
            // Extract startParams in a safe way
            val bundleObj = params["startParams"]
            // A missing or non-Bundle startParams becomes an empty Bundle, which then takes the
            // error 12 branch below.
            val bundleParams = bundleObj as? Bundle ?: Bundle()

            val callbackResObject = BundleUtils.toJSONObject(bundleParams)
            if (callbackResObject == null || callbackResObject.isEmpty()) {
                val error = BridgeResponse.newError(12, "params is null")
                callback.sendJSONResponse(error.get())
                return
            }

            // Extract keys list in a type-safe manner
            val keysObj = params["keys"]
            // A keys value that is not a JSONArray counts as absent, so the whole object is
            // returned.
            val keys = keysObj as? JSONArray

            if (keys == null ) {
                callback.sendJSONResponse(callbackResObject)
                return
            }

            if (keys.isEmpty()){
                callback.sendJSONResponse(BridgeResponse.INVALID_PARAM.get())
                return
            }


            // Build the map of requested keys -> values from bundleParams
            val callbackResMap = JSONObject()
            // Keys not in the converted object are skipped, and values are read from the Bundle
            // itself; for example, keys ["a","x"] with only a present replies {a: value}.
            for (i in 0 until keys.size) {
                val key = keys.getString(i)
                if (callbackResObject.containsKey(key)) {
                    val defaultVal = Any()
                    val value = BundleUtils.getValue(bundleParams, key, defaultVal)
                    callbackResMap[key] = value
                }
            }

            callback.sendJSONResponse(callbackResMap)

        }

    }

    override fun onInitialized() {

    }

    override fun onFinalized() {

    }


}
