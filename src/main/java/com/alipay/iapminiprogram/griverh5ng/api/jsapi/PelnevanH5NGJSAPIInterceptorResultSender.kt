/*
 * Lets a JSAPI handler send back either result data or an error.
 */
package com.alipay.iapminiprogram.griverh5ng.api.jsapi

// JSAPI 处理结果返回
interface PelnevanH5NGJSAPIInterceptorResultSender {
    fun success(data: Map<String, Any>?)
    fun fail(jsapiError: PelnevanH5NGJSAPIError?)
}
