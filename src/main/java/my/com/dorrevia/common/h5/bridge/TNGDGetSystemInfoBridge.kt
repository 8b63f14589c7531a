/*
 * Answers getSystemInfo from the app's own web views by filling one JSON object from Build, the
 * display metrics, the system status-bar dimension, the default locale and the package info, then
 * sending it. The command implements IBridgeCommand directly with empty lifecycle hooks, so the
 * only check on the callback is that it is not null.
 */
package my.com.dorrevia.common.h5.bridge

import android.content.res.Resources
import android.os.Build
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.webView.bridge.IBridgeCommand
import my.com.dorrevia.webView.bridge.TngdBridgeCallback
import java.util.Locale

/**
 * getSystemInfo for the app's own web views: the device (brand, model, Android version), the
 * screen in pixels and density, the app language and version.
 */
@JsBridgeCommand(name = "getSystemInfo")
class TNGDGetSystemInfoBridge : IBridgeCommand {

    override fun onInitialized() {
    }

    override fun onFinalized() {
    }

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        // With no callback there is nobody to answer, so nothing is computed.
        callback ?: return
        val context = ClientHelper.getClient().context
        val metrics = context.resources.displayMetrics
        val info = JSONObject()
        info["brand"] = Build.BRAND
        info["model"] = Build.MODEL
        info["platform"] = "Android"
        info["system"] = Build.VERSION.RELEASE
        info["pixelRatio"] = metrics.density
        info["screenWidth"] = metrics.widthPixels
        info["screenHeight"] = metrics.heightPixels
        // Window size is in density-independent pixels and truncated: 1080 px at density 2.75
        // gives 392.
        info["windowWidth"] = (metrics.widthPixels / metrics.density).toInt()
        info["windowHeight"] = (metrics.heightPixels / metrics.density).toInt()
        // An identifier of 0 means the framework has no status_bar_height resource, and the height
        // is then reported as 0.
        val statusBarId = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android")
        info["statusBarHeight"] = if (statusBarId > 0) Resources.getSystem().getDimensionPixelSize(statusBarId) else 0
        // A BCP 47 tag such as "en-US" from the JVM default locale.
        info["language"] = Locale.getDefault().toLanguageTag()
        info["version"] = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        info["success"] = true
        callback.sendJSONResponse(info)
    }
}
