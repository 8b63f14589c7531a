/*
 * Describes one web page of a multi-page container and lets code load a new URL into it. load
 * reaches the page's UI helper through the context's current fragment, then posts the loading work
 * to that helper's handler.
 */
package com.alipay.iapminiprogram.griverh5ng.api.navigation

import android.content.Context
import android.text.TextUtils
import com.alipay.iapminiprogram.griverh5ng.Interface.PelnevanH5NGUIContainerHelper
import com.alipay.iapminiprogram.griverh5ng.Interface.PelnevanH5NatvigationActivityHelper
import com.alipay.iapminiprogram.griverh5ng.api.PelnevanH5NGTitleBarUISetting
import org.json.JSONObject
import java.net.URL

/**
 * Web 页面信息，指示 WebView 是多页面应用中的某一个 Web 页面。
 */
class PelnevanH5NGPageContext(var originUrl: URL?, var currentUrl: URL?, var pelnevanH5NGTitleBarUISetting : PelnevanH5NGTitleBarUISetting? = PelnevanH5NGTitleBarUISetting(), var context:Context?){
    /**
     * 获得 H5 页面的容器辅助类
     */
    internal fun getContainerHelper() : PelnevanH5NGUIContainerHelper?{
        // Returns a helper only when the context implements PelnevanH5NatvigationActivityHelper and
        // its current fragment implements PelnevanH5NGUIContainerHelper. Otherwise it returns null.
        context?.let {
            if(it != null && it is PelnevanH5NatvigationActivityHelper){
                val currentFragment  = (it as PelnevanH5NatvigationActivityHelper).getCurrentFragment()
                if (currentFragment is PelnevanH5NGUIContainerHelper){
                    return currentFragment
                }
            }
        }
        return null
    }

    /**
     * 加载页面
     * @param url 加载页面的URL
     * @param isReplace 是否需要覆盖当前页面
     */
    fun load(url: String?,isReplace: Boolean = false){
        // Nothing happens, and no error is raised, if the context is not a navigation activity,
        // its current fragment is not a UI container helper, or the helper has no handler.
        getContainerHelper()?.let {
            it.getHandler()?.let {
                it.post(Runnable {
                    // Null or empty URLs are dropped here, after the post. The helper is fetched
                    // again below, so the work uses whichever fragment is current when the
                    // runnable runs.
                    if (!TextUtils.isEmpty(url)) {
                        if (isReplace) {
                            // 如果要覆盖当前页面
                            getContainerHelper()?.let {
                                // location.replace swaps the page without keeping the current
                                // history entry. quote wraps the URL in double quotes and escapes
                                // characters such as quotes, so it forms a valid JavaScript string
                                // literal.
                                it.evaluateJavaScript("window.location.replace(${JSONObject.quote(url)})")
                            }
                        } else {
                            getContainerHelper()?.let {
                                // Without replacement, the helper loads the URL as a normal
                                // navigation.
                                it.loadUrl(url.toString())
                            }
                        }
                    }
                })
            }
        }
    }
}
