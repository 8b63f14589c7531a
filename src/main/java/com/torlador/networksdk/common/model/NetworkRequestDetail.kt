/*
 * Holds one outgoing request's data together with the reflected method and its arguments.
 * Annotated arguments and method annotations are looked up by annotation simple name. The two
 * index maps default to values built from the method, so lookups assume args keep the method's
 * parameter order.
 */
package com.torlador.networksdk.common.model

import app.malwarescan.NativeBridge
import com.torlador.networksdk.common.annotation.TimeOut
import com.torlador.networksdk.common.utils.initArgAnnotationsMap
import com.torlador.networksdk.common.utils.initMethodAnnotationsMap
import com.torlador.networksdk.common.utils.networkSdkLog
import java.lang.reflect.Method

/**
 * 请求数据描述对象
 * @param rawRequest 接口的请求参数
 * @param hostUrl 接口的请求根地址，比如：https://www.baidu.com
 * @param requestPath 基于根地址，接口请求参路径，比如：/a/b?需要全局替换的参数名=参数值
 * @param headers 请求头
 * @param timestamp 请求的时间戳
 * @param method 接口对应的方法对象，可以以此获取方法的注解、参数注解、参数类型等
 * @param args 方法参数的对象列表
 * @param argAnnotationsIndexMap 方法参数注解顺序map
 * @param methodAnnotationsIndexMap 方法注解Map
 *
 */
data class NetworkRequestDetail(val hostUrl: String, var request: Any? = null, var rawRequest: Any? = null, var requestPath: String = NativeBridge.decode(540), var responseClassType: Class<NetworkResponse>? = null, val headers: MutableMap<String, String> = mutableMapOf(), val timestamp: String,
val method: Method, val args: List<Any>? = null,
val argAnnotationsIndexMap: Map<String, Int> = method.initArgAnnotationsMap(),
val methodAnnotationsIndexMap: Map<String, Annotation> = method.initMethodAnnotationsMap()) {

/**
 * Returns the interceptors carried by the argument tagged with the given annotation. If args is
 * null, no argument has that annotation (the -1 case), or that argument is not an
 * AdditionalInterceptor, the list is empty.
 */
fun  getAdditionalInterceptorFromAnnotation(clazz: Class<out Annotation>): List<NetworkInterceptor> {
val listIndex = argAnnotationsIndexMap[clazz.simpleName] ?: -1
return if (args != null && listIndex != -1)
if (args[listIndex] is AdditionalInterceptor) (args[listIndex] as AdditionalInterceptor).interceptors else emptyList()
else emptyList()
}

/**
 * 通过注解类获取对应类型方法注解对象
 */
inline fun <reified T> getMethodAnnotation(clazz: Class<out Annotation>): T? {
// The annotation is found by simple name, logged when present, then cast to T; a name with no
// entry yields null.
return (methodAnnotationsIndexMap[clazz.simpleName].apply {
if (null != this)  networkSdkLog(NativeBridge.decode(550) + this!!.javaClass.simpleName)
}) as T?
}

/**
 * 通过自定义注解类获取参数列表中对应的注解标识的参数
 */
inline fun <reified T> getParamByAnnotation(clazz: Class<out Annotation>): T? {
// With no args, or no argument marked by the annotation, this returns null; a found argument is
// logged and cast to T.
if (null == args) return null
return (argAnnotationsIndexMap[clazz.simpleName])?.let { index ->
args[index].apply { networkSdkLog(NativeBridge.decode(553) + this.javaClass.simpleName) } as T
}
}

fun getTimeOut(): Long {
// The argument marked with TimeOut must be a Long. For example, if TimeOut sits at index 1 and
// args[1] is 5000L, the result is 5000.
val result: Long? = if (null == args) null else (argAnnotationsIndexMap[TimeOut::class.java.simpleName])?.let { index ->
args[index].apply { networkSdkLog(NativeBridge.decode(555) + this.javaClass.simpleName) } as Long
}
// 未通过参数指定超时时间时使用默认值
return result ?: 60000L
}

override fun toString(): String {
return NativeBridge.decode(557) + hostUrl + NativeBridge.decode(558) + request + NativeBridge.decode(559) + rawRequest + NativeBridge.decode(560) + requestPath + NativeBridge.decode(561) + responseClassType + NativeBridge.decode(562) + headers + NativeBridge.decode(563) + timestamp + NativeBridge.decode(564) + method + NativeBridge.decode(565) + args + NativeBridge.decode(566) + argAnnotationsIndexMap + NativeBridge.decode(567) + methodAnnotationsIndexMap + NativeBridge.decode(568)
}


}
