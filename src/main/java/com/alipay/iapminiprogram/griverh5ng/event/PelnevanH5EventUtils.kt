/*
 * Forwards H5 container lifecycle and performance events to two kinds of listener: the
 * eventListener held by a container context, and the global performance listeners returned by
 * PelnevanH5NGWebContainer. Open, close and navigation events go only to the context listener,
 * while container loaded, page start and page loaded go only to the global listeners. JSAPI invoke
 * end goes to both. The helpers keep no state and sit in the companion object, so callers need no
 * instance.
 */
package com.alipay.iapminiprogram.griverh5ng.event

import com.alipay.iapminiprogram.griverh5ng.PelnevanH5NGWebContainer
import com.alipay.iapminiprogram.griverh5ng.api.jsapi.PelnevanH5NGJSAPIError
import com.alipay.iapminiprogram.griverh5ng.api.log.PelnevanH5NGCacheRecord
import com.alipay.iapminiprogram.griverh5ng.api.navigation.PelnevanH5NGPageContext
import com.alipay.iapminiprogram.griverh5ng.api.navigation.PelnevanH5NGWebContainerApp
import com.alipay.iapminiprogram.griverh5ng.api.navigation.PelnevanH5NGWebContainerContext

class PelnevanH5EventUtils {

    companion object {
        /**
         * A null context, or a context without an eventListener, makes this call do nothing.
         */
        fun onContainerClose(context: PelnevanH5NGWebContainerContext?) {
            context?.eventListener?.onContainerClose(context)
        }

        fun onContainerLoaded(containerApp: PelnevanH5NGWebContainerApp, cacheRecord: PelnevanH5NGCacheRecord?, duration: Long?, errorCode: String?) {
            // Every global listener gets the same arguments in list order, and nullable values
            // such as duration and errorCode pass through unchanged.
            val list = PelnevanH5NGWebContainer.getGlobalH5NGWebContainerPerformanceListeners()
            for (listener in list) {
                listener.onContainerLoaded(containerApp, cacheRecord, duration, errorCode)
            }
        }

        fun onContainerOpen(context: PelnevanH5NGWebContainerContext?) {
            context?.eventListener?.onContainerOpen(context)
        }

        fun onJSAPIInvokeEnd(context: PelnevanH5NGWebContainerContext?, pageContext: PelnevanH5NGPageContext?, jsapiName: String, duration: Long, jsapiError: PelnevanH5NGJSAPIError?) {
            context?.eventListener?.onJSAPIInvokeEnd(jsapiName, duration, jsapiError)
            val list = PelnevanH5NGWebContainer.getGlobalH5NGWebContainerPerformanceListeners()
            for (listener in list) {
                // Without a pageContext no global listener is told, although the context listener
                // above already was.
                if (pageContext == null) {
                    continue
                }
                // Global listeners get the page URL as a string, and they are all skipped when the
                // page has no current URL.
                pageContext.getCurrentUrl()?.let {
                    listener.onJSAPIInvokeEnd(it.toString(), jsapiName, duration, jsapiError)
                }
            }
        }

        fun onNavigationEnd(context: PelnevanH5NGWebContainerContext?, pageContext: PelnevanH5NGPageContext?, errorCode: String?) {
            context?.eventListener?.onNavigationEnd(pageContext, errorCode)
        }

        fun onNavigationStart(context: PelnevanH5NGWebContainerContext?, pageContext: PelnevanH5NGPageContext?) {
            context?.let {
                it.eventListener?.onNavigationStart(pageContext)
            }
        }

        fun onPageLoaded(url: String?, cacheRecord: PelnevanH5NGCacheRecord?, duration: Long?, errorCode: String?, errorMessage: String?) {
            val list = PelnevanH5NGWebContainer.getGlobalH5NGWebContainerPerformanceListeners()
            for (listener in list) {
                listener.onPageLoaded(url, cacheRecord, duration, errorCode, errorMessage)
            }
        }

        fun onPageStart(url: String?) {
            val list = PelnevanH5NGWebContainer.getGlobalH5NGWebContainerPerformanceListeners()
            for (listener in list) {
                listener.onPageStart(url)
            }
        }
    }

}
