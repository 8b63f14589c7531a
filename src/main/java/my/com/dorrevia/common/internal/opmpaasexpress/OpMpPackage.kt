/*
 * Assembles everything needed to run one RPC call: the request info, the expected result class, a
 * list of interceptors and processors for polling, verification and captcha, which OpMpExpress
 * turns into an executor. A package is created either from an MpRequest plus an OperationType
 * annotation, or through getPack, which finds a task method by reflection and reads its
 * OpMpRequestOperation annotation. The builder methods change this package in place and return it,
 * so calls can be chained. The wrapper copies the field values when it is first read, so
 * configuration must be finished before then.
 */
package my.com.dorrevia.common.internal.opmpaasexpress

import com.alipay.mobile.framework.service.annotation.OperationType

import java.lang.reflect.Method

import my.com.dorrevia.common.internal.cache.CacheConfig
import my.com.dorrevia.common.internal.cache.OpMpCacheInterceptor
import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.mpaascore.BaseMpRequest
import my.com.dorrevia.common.internal.mpaascore.MpRequest
import my.com.dorrevia.common.internal.mpaascore.MpRequestInfo
import my.com.dorrevia.common.internal.opmpaasexpress.interceptor.MockInterceptor
import my.com.dorrevia.common.internal.opmpaasexpress.interceptor.OpMpInterceptor
import my.com.dorrevia.common.internal.opmpaasexpress.processor.DefaultVerifyProcessor
import my.com.dorrevia.common.internal.opmpaasexpress.processor.EmptyPollingProcessor
import my.com.dorrevia.common.internal.opmpaasexpress.processor.EmptyShowCaptchaProcessor
import my.com.dorrevia.common.internal.opmpaasexpress.processor.OpMpCacheDefaultProcessor
import my.com.dorrevia.common.internal.opmpaasexpress.processor.OpMpCacheProtocol
import my.com.dorrevia.common.internal.opmpaasexpress.processor.PollingProcessor
import my.com.dorrevia.common.internal.opmpaasexpress.processor.ShowCaptchaProcessor
import my.com.dorrevia.common.internal.opmpaasexpress.processor.VerifyProcessor
import my.com.dorrevia.common.internal.rpccore.RpcTask
import my.com.dorrevia.common.util.findMethodAnnotation
import my.com.dorrevia.common.util.instanceOf
import my.com.dorrevia.common.util.toJson

class OpMpPackage<T : OpMpRequest, R : OpMpResult> {
    var interceptors: MutableList<OpMpInterceptor<T, R>> = ArrayList()
    var pollingProcessor: PollingProcessor<in R> = EmptyPollingProcessor
    var verifyProcessor: VerifyProcessor<in T, in R> = DefaultVerifyProcessor()
    var showCaptchaProcessor: ShowCaptchaProcessor = EmptyShowCaptchaProcessor
    var mockInterceptor: OpMpInterceptor<T, R>? = null
    var timeOut = -1L
    lateinit var requestInfo: T
    val result: Class<R>
    /**
     * Created once, on first access; reassigning any of these fields afterwards does not change
     * the wrapper already built.
     */
    internal val wrapper: OpMpWrapper<T, R> by lazy {
        OpMpWrapper<T, R>(
            requestInfo,
            pollingProcessor,
            interceptors,
            mockInterceptor,
            timeOut,
            verifyProcessor,
            showCaptchaProcessor
        )
    }

    /**
     * The annotation lookup falls back to findMethodAnnotation, given the task class, the result
     * class and the request's runtime class, when no method is passed or the method lacks
     * OperationType.
     */
    constructor(request: MpRequest, result: Class<R>, taskClass: Class<out RpcTask>, method: Method? = null) {
        // Prefer the annotation on the given method, otherwise look it up on the task class
        val annotation = method?.getAnnotation(OperationType::class.java)
            ?: findMethodAnnotation(
                OperationType::class.java,
                taskClass,
                result,
                request.javaClass
            )
        // Env info is added only when absent, so env info already on the request is kept;
        // otherwise the ABL type is used.
        if (request.envInfo == null) {
            request.addEnvInfo(EnvInfoProvider.getEnvInfo(EnvInfoType.ABL))
        }
        // The cast to T is unchecked under erasure, so T must be a type that MpRequestInfo
        // satisfies or a later use will fail.
        requestInfo = MpRequestInfo(annotation, request, false) as T
        this.result = result
    }

    companion object {
        fun <R : OpMpResult> getPack(
            request: BaseMpRequest,
            taskClass: Class<out RpcTask>,
            method: Method? = null
        ): OpMpPackage<MpRequestInfo, R>? {
            // Returns null, not an exception, when no matching task method exists or the method
            // has no OpMpRequestOperation annotation.
            val m = method ?: getRequestMethod(taskClass, request) ?: return null
            val annotation = m.getAnnotation(OpMpRequestOperation::class.java) ?: return null
            // Unlike the MpRequest constructor, this always adds env info, even if the request
            // already has some.
            setEnvInfo(request, annotation.envInfo)
            val requestInfo = MpRequestInfo(
                annotation.apiName,
                toJson(request),
                annotation.isEncryptSensitive
            ).also {
                it.apiType = annotation.operationType
            }
            return OpMpPackage(
                requestInfo,
                m.returnType as Class<R>
            )
        }

        private fun setEnvInfo(request: BaseMpRequest, type: EnvInfoType) {
            request.addEnvInfo(EnvInfoProvider.getEnvInfo(type))
        }

        fun getRequestMethod(taskClass: Class<out RpcTask>, request: BaseMpRequest): Method? {
            // Class.methods lists public methods, inherited ones included, in no fixed order, so
            // if several match, which one is returned is not guaranteed.
            for (method in taskClass.methods) {
                val parameterTypes = method.parameterTypes
                // The parameter must be exactly the request's runtime class; a method declared
                // with a superclass parameter does not match.
                if (parameterTypes.size == 1 && parameterTypes[0] == request.javaClass && instanceOf(
                        method.returnType,
                        OpMpResult::class.java
                    )
                ) {
                    return method
                }
            }
            return null
        }
    }

    constructor(request: T, result: Class<R>) {
        requestInfo = request
        this.result = result
    }

    /**
     * The cache interceptor is appended, so its place in the chain depends on when addCache is
     * called relative to addInterceptor.
     */
    fun addCache(
        cacheConfig: CacheConfig? = null,
        opMpCacheProtocol: OpMpCacheProtocol<T, R> = OpMpCacheDefaultProcessor()
    ): OpMpPackage<T, R> = addInterceptor(OpMpCacheInterceptor(cacheConfig, opMpCacheProtocol))

    fun addInterceptor(vararg interceptor: OpMpInterceptor<T, R>): OpMpPackage<T, R> {
        interceptors.addAll(interceptor)
        return this
    }

    /**
     * Passing null keeps any mock interceptor set earlier rather than clearing it.
     */
    fun addMock(mock: Mock?): OpMpPackage<T, R> {
        if (mock != null) {
            mockInterceptor = MockInterceptor(mock)
        }
        return this
    }

    val executor: OpMpExecutor<T, R>
        get() = OpMpExpress.pack(this)

    fun needDoubleVerify(needed: Boolean): OpMpPackage<T, R> {
        // Acts on the current verifyProcessor; replacing verifyProcessor afterwards discards this
        // setting.
        verifyProcessor.needDoubleVerify(needed)
        return this
    }
}
