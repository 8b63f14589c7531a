package com.alipay.iapminiprogram.griverh5ng.api.jsapi

import com.alipay.iapminiprogram.griverh5ng.api.navigation.PelnevanH5NGPageContext
import com.alipay.iapminiprogram.griverh5ng.api.navigation.PelnevanH5NGWebContainerContext

/**
 * H5 容器中执行 JSAPI 时的拦截器
 */
interface PelnevanH5NGJSAPIInterceptor {
    /**
     * 根据 JSAPI 名字和参数, 决定是否执行该 JSAPI
     */
    fun shouldInvoke(jsapiName: String, parameters: Map<String, Any>, containerContext : PelnevanH5NGWebContainerContext?, pageContext: PelnevanH5NGPageContext?) : Boolean

    /**
     * 根据 JSAPI 名字和参数, 执行具体的 JSAPI 逻辑
     */
    fun invoke(jsapiName: String, parameters: Map<String, Any>, containerContext : PelnevanH5NGWebContainerContext?, pageContext: PelnevanH5NGPageContext?, resultSender: PelnevanH5NGJSAPIInterceptorResultSender)
}
