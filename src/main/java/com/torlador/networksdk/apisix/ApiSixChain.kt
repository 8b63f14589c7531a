/*
 * Runs a reflected API method call through an ordered list of interceptors and returns the
 * resulting NetworkResponse. initApiSix must run first, because hostUrl, apiSixSecretKey and
 * applicationInterceptors are lateinit and are read on every call. dynamicInvoke packages the
 * request into a NetworkChainInfo, builds the interceptor list for that request and starts
 * NetworkChainImpl at index 0. The captchaWorkerProvider instance is handed to
 * DefaultCaptchaInterceptor when the object is created, so initApiSix updates the handler on that
 * same provider rather than building a new interceptor.
 */
package com.torlador.networksdk.apisix

import app.malwarescan.NativeBridge
import com.torlador.networksdk.apisix.captcha.CaptchaWorkerProvider
import com.torlador.networksdk.apisix.captcha.EmptyCaptchaHandler
import com.torlador.networksdk.apisix.captcha.ICaptchaHandler
import com.torlador.networksdk.apisix.interceptor.ApiSixHeaderInterceptor
import com.torlador.networksdk.apisix.interceptor.ApiSixSigningInterceptor
import com.torlador.networksdk.apisix.interceptor.DefaultCaptchaInterceptor
import com.torlador.networksdk.common.annotation.Additional
import com.torlador.networksdk.common.interceptor.ConvertorInterceptor
import com.torlador.networksdk.common.interceptor.EmptyInterceptor
import com.torlador.networksdk.common.interceptor.OkHttp3ExecutorInterceptor
import com.torlador.networksdk.common.interceptor.PackageEnvInfoInterceptor
import com.torlador.networksdk.common.interceptor.RestRequestInitInterceptor
import com.torlador.networksdk.common.model.NetworkChainImpl
import com.torlador.networksdk.common.model.NetworkChainInfo
import com.torlador.networksdk.common.model.NetworkChainType
import com.torlador.networksdk.common.model.NetworkInterceptor
import com.torlador.networksdk.common.model.NetworkPackagedData
import com.torlador.networksdk.common.model.NetworkRequest
import com.torlador.networksdk.common.model.NetworkRequestDetail
import com.torlador.networksdk.common.model.NetworkResponse
import com.torlador.networksdk.common.model.NetworkTask
import com.torlador.networksdk.common.model.SslManager
import com.torlador.networksdk.common.proxy.INetworkProxyInvoker
import java.io.IOException
import java.lang.reflect.Method
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException

object ApiSixChain : INetworkProxyInvoker<NetworkRequest, NetworkResponse> {

    private var captchaWorkerProvider = CaptchaWorkerProvider()

    /**
     * Fixed tail of every chain, appended after the application and annotation interceptors;
     * OkHttp3ExecutorInterceptor is the last entry.
     */
    private val apiSixInterceptors =
        listOf(ConvertorInterceptor(), ApiSixHeaderInterceptor(), ApiSixSigningInterceptor(), DefaultCaptchaInterceptor(captchaWorkerProvider), OkHttp3ExecutorInterceptor())

    private lateinit var hostUrl: String
    private lateinit var apiSixSecretKey: String
    private lateinit var applicationInterceptors: List<NetworkInterceptor>

    /**
     * Order of the result: the application interceptors from initApiSix, then any declared on the
     * request through the Additional annotation, then apiSixInterceptors; dynamicInvoke starts the
     * chain at index 0 of this list.
     */
    private fun buildInterceptors(chainInfo: NetworkChainInfo): List<NetworkInterceptor> {
        return applicationInterceptors + chainInfo.requestDetail.getAdditionalInterceptorFromAnnotation(Additional::class.java) + apiSixInterceptors
    }

    /**
     * Returns the key stored by initApiSix; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    internal fun getSecretKey(): String {
        return apiSixSecretKey
    }

    /**
     * Each optional interceptor defaults to EmptyInterceptor, so every slot in
     * applicationInterceptors is filled. Calling this again replaces the host, key, captcha
     * handler and application list.
     */
    fun initApiSix(
        hostUrl: String, apiSixSecretKey: String, captchaHandler: ICaptchaHandler = EmptyCaptchaHandler(),
        uapInterceptor: NetworkInterceptor = EmptyInterceptor(),
        pollingInterceptor: NetworkInterceptor = EmptyInterceptor(),
        resultChecker: NetworkInterceptor = EmptyInterceptor(),
        loggingInterceptor: NetworkInterceptor = EmptyInterceptor(),
        captchaInterceptor: NetworkInterceptor = EmptyInterceptor()
    ) {
        this.hostUrl = hostUrl
        this.apiSixSecretKey = apiSixSecretKey
        this.captchaWorkerProvider.updateCaptchaHandler(captchaHandler)
        // The order given here is their order at the front of every chain, with resultChecker
        // first and uapInterceptor last.
        applicationInterceptors = listOf(
            resultChecker, loggingInterceptor,
            RestRequestInitInterceptor(), PackageEnvInfoInterceptor(), captchaInterceptor, pollingInterceptor, uapInterceptor
        )
    }


    private fun initRequestDetails(
        packageData: NetworkPackagedData,
        method: Method,
        arguments: List<Any>?
    ): NetworkRequestDetail {
        // An empty timestamp in the packaged data falls back to the current epoch milliseconds as
        // a decimal string.
        val noDashTime = packageData.timestamp.ifEmpty { System.currentTimeMillis().toString() }

        // removeSuffix strips one trailing occurrence only, and leaves the URL unchanged when it
        // does not end with that suffix.
        val packageBaseUrl = hostUrl.removeSuffix(NativeBridge.getString(700))
        return NetworkRequestDetail(
            hostUrl = packageBaseUrl,
            responseClassType = method.returnType as Class<NetworkResponse>,
            timestamp = noDashTime,
            method = method,
            args = arguments
        )
    }

    private fun packageNetworkData(
        packagedData: NetworkPackagedData, method: Method, args: List<Any>?
    ): NetworkChainInfo {
        val mobileInfoWithEnv = packagedData.mobileInfo
        // Certificates are loaded again on each request, since packageNetworkData runs once per
        // dynamicInvoke.
        val certificates = SslManager.getCertificates(NativeBridge.getString(702))
        val requestDetail = initRequestDetails(packagedData, method, args)

        return NetworkChainInfo(
            mobileInfo = mobileInfoWithEnv, requestDetail = requestDetail, certificate = certificates, networkChainType = NetworkChainType.API_SIX
        )
    }


    /**
     * Each call rebuilds both the chain info and the interceptor list, so the annotation
     * interceptors are read from the invoked method every time.
     */
    @Throws(IOException::class, InterruptedException::class, NoSuchAlgorithmException::class, CertificateException::class)
    override fun dynamicInvoke(
        method: Method, taskClass: Class<out NetworkTask>,
        packagedData: NetworkPackagedData, args: List<Any>?
    ): NetworkResponse {
        val packagedNetworkData: NetworkChainInfo = packageNetworkData(packagedData, method, args)
        val apiSixInterceptorsByAnnotation: List<NetworkInterceptor> = buildInterceptors(packagedNetworkData)
        return NetworkChainImpl(apiSixInterceptorsByAnnotation, 0, packagedNetworkData).startFirstChain()
    }

}
