/*
 * Applies one fixed set of WebSettings when the object is constructed, and has no methods to call
 * later. It enables JavaScript, DOM storage, zoom controls, a wide viewport and geolocation, and
 * turns off password and form saving, multiple windows and cross-access from file URLs. It creates
 * a storage directory under the app's data directory, with appcache and geolocation
 * subdirectories, and points the geolocation database at the geolocation one.
 */
package com.alipay.iapminiprogram.griverh5ng.render

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.text.TextUtils
import android.webkit.WebSettings

import com.alipay.iapminiprogram.griverh5ng.utils.GriverH5NGLogUtils
import com.alipay.iapminiprogram.griverh5ng.utils.H5FileUtil

class PelnevanH5NGWebViewSetting(var context: Context, webSettings: WebSettings) {

    companion object {
        const val TAG = "GriverH5NGWebViewSetting"
        /**
         * Suffix appended to the app data directory to form the container's storage root.
         */
        const val PATH = "/app_h5ng_container"
    }

    init {
        webSettings.savePassword = false
        webSettings.defaultTextEncodingName = "utf-8"
        webSettings.setSupportMultipleWindows(false)
        // A NullPointerException from enabling JavaScript is logged and construction continues.
        try {
            webSettings.javaScriptEnabled = true
        } catch (e: NullPointerException) {
            GriverH5NGLogUtils.d(TAG, "Ignore the exception in AccessibilityInjector when init")
            GriverH5NGLogUtils.e(TAG, "exception detail", e)
        }
        webSettings.defaultFontSize = 16
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.savePassword = false
        webSettings.saveFormData = false
        webSettings.loadsImagesAutomatically = true

        webSettings.pluginState = WebSettings.PluginState.ON
        webSettings.domStorageEnabled = true
        webSettings.allowFileAccess = true
        // If getApplicationDir returns null, the template produces a path beginning with "null".
        val databasePath = "${getApplicationDir(context)}$PATH"
        H5FileUtil.mkdirs(databasePath)
        H5FileUtil.mkdirs("$databasePath/appcache")

        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings.builtInZoomControls = true
        webSettings.setSupportZoom(true)
        webSettings.setLoadWithOverviewMode(true)
        webSettings.useWideViewPort = true

        webSettings.setGeolocationEnabled(true)
        H5FileUtil.mkdirs("$databasePath/geolocation")
        webSettings.setGeolocationDatabasePath("$databasePath/geolocation")
        webSettings.mediaPlaybackRequiresUserGesture = false
        webSettings.displayZoomControls = false
        webSettings.allowFileAccessFromFileURLs = false
        webSettings.allowUniversalAccessFromFileURLs = false

        webSettings.setTextSize(WebSettings.TextSize.NORMAL)
    }

    /**
     * Prefers applicationInfo.dataDir. When that is empty, it asks PackageManager for the same
     * field, and returns null on any Throwable.
     */
    private fun getApplicationDir(context: Context): String? {
        if (!TextUtils.isEmpty(context.applicationInfo.dataDir)) {
            return context.applicationInfo.dataDir
        }
        val pm: PackageManager = context.getPackageManager()
        val packageName: String = context.getPackageName()
        return try {
            val pi: PackageInfo = pm.getPackageInfo(packageName, 0)
            pi.applicationInfo.dataDir
        } catch (e: Throwable) {
            GriverH5NGLogUtils.e(TAG, "exception detail", e)
            null
        }
    }
}
