package my.com.dorrevia.funding.common.webview.jsinterface

import android.app.Activity
import android.util.ArrayMap
import android.webkit.JavascriptInterface

/**
 * Java - JavaScript Interface for WebViews.
 * Add map key and Runnable to execute on map
 */
class JavaScriptInterface(private val activity : Activity) {
    /**
     * Only names registered in this map can be triggered from page script; any other name passed
     * to call does nothing.
     */
    private val functions = run {
        val functions = ArrayMap<String, Runnable>()
        functions["exitSession"] = Runnable {
            activity.finish()
        }
        functions
    }

    /**
     * Page script reaches this method through the WebView bridge, which runs it off the main
     * thread.
     */
    @JavascriptInterface
    fun call(functionName: String) {
        functions[functionName]?.run()
    }
}
