/*
 * Holds web container settings: an extra user agent, an error page URL, a title bar setting, cache
 * and JS bridge flags, and a list of JSAPI name and interceptor pairs. The interceptor list is a
 * synchronized list. deepCopy copies the simple values, deep-copies the title bar, and re-adds
 * each pair while holding the list's lock. The interceptor objects themselves are shared between
 * the original and the copy.
 */
package com.alipay.iapminiprogram.griverh5ng.api

import com.alipay.iapminiprogram.griverh5ng.api.jsapi.PelnevanH5NGJSAPIInterceptor

import java.util.Collections

class PelnevanH5NGWebContainerSetting() {
    /**
     * The wrapper's lock covers single calls such as add, but iterating needs an explicit
     * synchronized block on the list itself.
     */
    var pelnevanH5NGJsapiInterceptors: MutableList<Pair<String, PelnevanH5NGJSAPIInterceptor>> = Collections.synchronizedList(
        ArrayList<Pair<String, PelnevanH5NGJSAPIInterceptor>>()
    )

    /**
     * Appends without checking for duplicates, so the same JSAPI name can appear several times,
     * kept in insertion order.
     */
    fun addJsapiInterceptor(jsapiName: String, jsapiInterceptors: PelnevanH5NGJSAPIInterceptor) {
        pelnevanH5NGJsapiInterceptors.add(Pair(jsapiName, jsapiInterceptors))
    }

    var extraUserAgent: String? = null
    var errorPageUrl: String? = null
    var pelnevanH5NGTitleBarUISetting = PelnevanH5NGTitleBarUISetting()
    var pelnevanH5NGEnableLocalHTTPCache: Boolean? = true
    var pelnevanH5NGPreInjectJSBridge: Boolean? = false

    fun deepCopy(): PelnevanH5NGWebContainerSetting {
        val pelnevanH5NGWebContainerSetting = PelnevanH5NGWebContainerSetting()
        pelnevanH5NGWebContainerSetting.extraUserAgent = this.extraUserAgent
        pelnevanH5NGWebContainerSetting.errorPageUrl = this.errorPageUrl
        pelnevanH5NGWebContainerSetting.pelnevanH5NGEnableLocalHTTPCache = this.pelnevanH5NGEnableLocalHTTPCache
        pelnevanH5NGWebContainerSetting.pelnevanH5NGPreInjectJSBridge = this.pelnevanH5NGPreInjectJSBridge
        pelnevanH5NGWebContainerSetting.pelnevanH5NGTitleBarUISetting =
            this.pelnevanH5NGTitleBarUISetting.deepCopy()
        val interceptors = this.pelnevanH5NGJsapiInterceptors
        // Locking the list during forEach stops concurrent adds from changing it mid-iteration.
        synchronized(interceptors) {
            interceptors.forEach { (t, u) ->
                pelnevanH5NGWebContainerSetting.addJsapiInterceptor(t, u)
            }
        }
        return pelnevanH5NGWebContainerSetting
    }
}
