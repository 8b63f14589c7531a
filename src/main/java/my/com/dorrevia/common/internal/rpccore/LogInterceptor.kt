/*
 * Wraps the rest of the interceptor chain to send request and response tracking events and print a
 * timed log of each call. intercept first resolves the operation name from the OperationType
 * annotation on the task method whose parameter list is exactly the request's class, and sends
 * "rpc_request" when it finds one. It then times chain.proceed, sends "rpc_response" with any
 * error details, and passes the text built by buildLog to printLog. Subclasses can override those
 * two open methods but not intercept itself.
 */
package my.com.dorrevia.common.internal.rpccore

import com.alipay.mobile.framework.service.annotation.OperationType
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.quake.QuakeWrapper
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toJson
import java.lang.reflect.Method

@Suppress("MemberVisibilityCanBePrivate")
open class LogInterceptor<T : RpcRequest, R : RpcResult, E : RpcTask> : RpcInterceptor<T, R, E> {
    companion object {
        const val BIZTYPE = "rpc"
        const val TAG = "RpcCore"
    }

    private fun endBehaviour(operationType: String, result: R) {
        // When QuakeWrapper.isNetworkSpmEnhancementOn is true, no response event is sent from here
        // at all.
        if (QuakeWrapper.isNetworkSpmEnhancementOn) {
            return
        }
        mapOf(
            "rpc_name" to operationType
        ).toMutableMap().apply {
            // Empty strings are treated like null, so the error keys are added only when they have
            // content.
            result.errorCode?.takeIf { it.isNotEmpty() }?.let { this["error_code"] = it }
            result.errorMessage?.takeIf { it.isNotEmpty() }?.let { this["errorMessage"] = it }
        }.also {
            EventTrack.behaviour("rpc_response", BIZTYPE, it)
        }
    }

    private fun startBehaviour(chain: RpcInterceptor.Chain<T, R, E>, operationType: String): String {
        // Only an exact match counts: a task method declared with a supertype of the request's
        // runtime class is not found.
        val method = findMethodByParameter(chain.task, chain.wrapper.request::class.java)
        val annotation = method?.getAnnotation(OperationType::class.java)
        // Without the annotation, the fallback name is returned unchanged and no request event is
        // sent.
        return annotation?.value?.also {
            mapOf(
                "rpc_name" to it
            ).also {
                EventTrack.behaviour("rpc_request", BIZTYPE, it)
            }
        } ?: operationType
    }

    open fun buildLog(builder: StringBuilder, request: T, result: R, elapse: Long) {
        builder.append(" \n")
        builder.append(request.javaClass.canonicalName)
        builder.append(" ------------------- ")
        builder.append(elapse)
        builder.append(" millis ------------------->")
        builder.append('\n')
        builder.append(request.toJson())
        builder.append("\n\n\n")
        builder.append(result.toJson())
        builder.append("\n<--------------------------------------------------- ")
        builder.append(result.javaClass.canonicalName)
        builder.append('\n')
    }

    /**
     * Scans Class.methods, which includes inherited public methods, and returns the first one
     * whose parameter types equal the given array element by element, in order. Returns null when
     * none match.
     */
    fun findMethodByParameter(target: Class<*>, vararg parameterTypes: Class<*>): Method? {
        for (method in target.methods) {
            if (method.parameterTypes.contentEquals(parameterTypes)) {
                return method
            }
        }

        return null
    }

    final override fun intercept(chain: RpcInterceptor.Chain<T, R, E>): R {
        // get task info
        val operationType = startBehaviour(chain, "")
        val wrapper = chain.wrapper
        val startTime = System.currentTimeMillis()
        // If proceed throws, the exception passes straight through, and neither the response event
        // nor the log is produced.
        val result = chain.proceed(wrapper)
        // This holds the elapsed duration in milliseconds, not a clock time.
        val endTime = System.currentTimeMillis() - startTime
        // end request log
        endBehaviour(operationType, result)
        // print request log
        StringBuilder().also {
            buildLog(it, wrapper.request, result, endTime)
        }.toString().also {
            printLog(it)
        }

        return result
    }

    open fun printLog(log: String) {
        LogUtils.i(log)
    }
}
