/*
 * Applies one fixed set of WebView settings for every scene, enabling JavaScript, DOM storage and
 * zoom without on-screen controls, and turning off file access. Only A_PLUS_3DS and DEFAULT_3DS
 * also get the app name and version appended to the user agent.
 */
package my.com.dorrevia.common.verify3ds.view

import android.webkit.WebSettings
import my.com.dorrevia.common.ClientHelper

class WebViewSettingsFactory {
    /**
     * Changes the given settings in place and returns nothing.
     */
    fun getSettings(settings: WebSettings, scene: Scene) {
        settings.javaScriptEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        settings.allowFileAccess = false
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.loadsImagesAutomatically = true
        settings.defaultTextEncodingName = "utf-8"
        settings.domStorageEnabled = true

        // 对 A_PLUS_3DS 与 DEFAULT_3DS 在 UA 末尾追加特殊标识（appName/appVersion），这里仅对UA进行了修改，其余设置保持一致
        if (scene == Scene.A_PLUS_3DS || scene == Scene.DEFAULT_3DS) {
            val userAgentString: String = settings.userAgentString
            // 这里不从 context 中获取任何值并加入到UA中
            val appNameSuffix = "appName/${ClientHelper.getTngBuildConfig().appName}"
            val appVersionSuffix = "appVersion/${ClientHelper.getTngBuildConfig().version}"
            // The suffix is built from the current agent, so with a base agent ending in
            // Safari/537.36 the result is that string, a space, appName/ with the name, a space,
            // and appVersion/ with the version; calling this twice appends it twice.
            val userAgent = "$userAgentString $appNameSuffix $appVersionSuffix"
            settings.userAgentString = userAgent
        }
    }

    enum class Scene {
        ABL_3DS,
        A_PLUS_3DS,
        DEFAULT_3DS,
        OTHER
    }
}
