/*
 * Sets the top activity's window brightness from a value sent by the page and replies with a
 * success flag. exec reads brightnessValue and checks it through WindowUtils. If the check passes,
 * exec applies the value to the window and reports the outcome through createJsonResponse.
 */
package my.com.dorrevia.common.h5.bridge

import androidx.annotation.VisibleForTesting

import com.alibaba.fastjson.JSONObject

import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.util.WindowUtils
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

/**
 * JSbridge to set screen brightness
 */
@JsBridgeCommand(name = "tngdSetBrightness")
class SetBrightnessBridge : BaseBridge() {
    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        // A value that could not be read becomes -1 and then goes through the same validity check
        // as any other number.
        val brightnessValue = getBrightnessValueFromJson(params) ?: -1f

        if (!WindowUtils.isBrightnessValueValid(brightnessValue)) {
            callback?.sendJSONResponse(createJsonResponse(false))
            return
        }

        // The result is false when there is no top activity or window, as well as when WindowUtils
        // reports failure.
        val success =
            TopActivityProvider.getInstance().getTopActivity()?.window?.let {
                WindowUtils.setScreenBrightness(brightnessValue, it)
            } ?: false

        callback?.sendJSONResponse(createJsonResponse(success))
    }

    @VisibleForTesting
    fun getBrightnessValueFromJson(params: JSONObject): Float? =
        try {
            // Any exception thrown while reading the value is turned into null.
            params.getFloat("brightnessValue")
        } catch (e: Exception) {
            null
        }

    @VisibleForTesting
    fun createJsonResponse(success: Boolean): JSONObject {
        // The reply holds only the success boolean, whether the value was rejected or applied.
        return JSONObject().apply {
            put("success", success)
        }
    }

    companion object {
        const val EVENT_SET_BRIGHTNESS = "tngdSetBrightness"
    }
}
