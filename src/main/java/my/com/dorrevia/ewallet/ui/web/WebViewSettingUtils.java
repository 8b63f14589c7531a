/*
 * Appends fixed app-name and app-version tokens to a WebView's existing User-Agent and returns the
 * combined string.
 */
package my.com.dorrevia.ewallet.ui.web;

import android.webkit.WebSettings;

import my.com.dorrevia.ewallet.utils.LogUtils;

public class WebViewSettingUtils {

    /**
     * 在 User-Agent 后追加应用名称和版本号
     */
    public static String appendUserAgent(WebSettings setting) {
        String oldUA = setting.getUserAgentString();
        String useragent = oldUA + " appName/my.com.dorrevia.ewallet appVersion/1.7.15";
        LogUtils.info("WebViewSettingUtils  userAgent = " + useragent);
        // Calling this twice on the same settings appends the suffix twice.
        setting.setUserAgentString(useragent);
        return useragent;
    }
}
