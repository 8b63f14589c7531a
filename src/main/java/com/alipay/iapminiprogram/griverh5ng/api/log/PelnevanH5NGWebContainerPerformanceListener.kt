/*
 * Receives timing callbacks from the web container: when the container sandbox has loaded, when a
 * page starts, when a page finishes loading, and when each JSAPI call ends. Durations and cache
 * records may be null, and the load callbacks also fire on failure, with error details.
 */
package com.alipay.iapminiprogram.griverh5ng.api.log

import com.alipay.iapminiprogram.griverh5ng.api.jsapi.PelnevanH5NGJSAPIError
import com.alipay.iapminiprogram.griverh5ng.api.navigation.PelnevanH5NGWebContainerApp

interface PelnevanH5NGWebContainerPerformanceListener {

    /*
     * 页面沙箱初始化完成。
     */
    fun onContainerLoaded(containerApp: PelnevanH5NGWebContainerApp, cacheRecord: PelnevanH5NGCacheRecord?, duration: Long?, errorCode: String?)

    /*
     * 容器初始化完毕，即将加载页面。
     */
    fun onPageStart(url: String?)

    /*
     * 页面加载结束，包括成功和失败。
     */
    fun onPageLoaded(url: String?, cacheRecord: PelnevanH5NGCacheRecord?, duration: Long?, errorCode: String?, errorMessage: String?)

    /**
     * JSAPI执行完成
     */
    fun onJSAPIInvokeEnd(url: String?, jsapiName: String, duration: Long, jsError: PelnevanH5NGJSAPIError?)
}
