/*
 * Runs reflective calls on file download task interfaces through an interceptor chain and returns
 * the NetworkResponse it produces. dynamicInvoke packs the method, its arguments and the packaged
 * data into a NetworkChainInfo, builds the interceptor list and starts a NetworkChainImpl at index
 * 0. The interceptor list is the application interceptors, then any extras declared by
 * @Additional, then the fixed header, convertor and OkHttp3 executor interceptors.
 * initFileDownload must run before the first call, or reading the lateinit list throws
 * UninitializedPropertyAccessException.
 */
package com.torlador.networksdk.filedownload

import com.torlador.networksdk.common.annotation.Additional
import com.torlador.networksdk.common.interceptor.ConvertorInterceptor
import com.torlador.networksdk.common.interceptor.CustomHeaderInterceptor
import com.torlador.networksdk.common.interceptor.EmptyInterceptor
import com.torlador.networksdk.common.model.NetworkChainImpl
import com.torlador.networksdk.common.model.NetworkChainInfo
import com.torlador.networksdk.common.model.NetworkChainType
import com.torlador.networksdk.common.model.NetworkInterceptor
import com.torlador.networksdk.common.model.NetworkPackagedData
import com.torlador.networksdk.common.model.NetworkRequest
import com.torlador.networksdk.common.model.NetworkRequestDetail
import com.torlador.networksdk.common.model.NetworkResponse
import com.torlador.networksdk.common.model.NetworkTask
import com.torlador.networksdk.common.proxy.INetworkProxyInvoker
import com.torlador.networksdk.common.utils._String
import com.torlador.networksdk.common.utils.initArgAnnotationsMap
import com.torlador.networksdk.common.utils.getFileDownloadInfoArgs
import com.torlador.networksdk.common.utils.networkSdkLog
import com.torlador.networksdk.filedownload.annotation.GetFileDownload
import com.torlador.networksdk.filedownload.annotation.PostFileDownload
import com.torlador.networksdk.filedownload.interceptor.OkHttp3DownloadExecutor
import com.torlador.networksdk.filedownload.model.FileDownloadRequestInfo
import app.malwarescan.aa
import java.io.IOException
import java.lang.reflect.Method
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException

object FileDownloadChain : INetworkProxyInvoker<NetworkRequest, NetworkResponse> {
    // Set by initFileDownload; must be called before any download is invoked
    private lateinit var applicationInterceptors: List<NetworkInterceptor>

    private fun buildInterceptors(chainInfo: NetworkChainInfo): List<NetworkInterceptor> {
        val additionalInterceptors = chainInfo.requestDetail.getAdditionalInterceptorFromAnnotation(Additional::class.java)
        // fileDownloadInterceptors is declared further down, but it is set when the object
        // initialises, so it is ready before any call reaches this line.
        return applicationInterceptors + additionalInterceptors + fileDownloadInterceptors
    }

    /**
     * Each call replaces the whole list. Called with no argument, the list holds a single
     * EmptyInterceptor.
     */
    fun initFileDownload(loggingInterceptor: NetworkInterceptor = EmptyInterceptor()) {
        applicationInterceptors = listOf(loggingInterceptor)
    }

    private fun initRequestBody(networkRequestDetail: NetworkRequestDetail, fileDownloadRequestInfo: FileDownloadRequestInfo): NetworkRequest? {
        // The annotation map is keyed by simple class name. The cast assumes the stored value is
        // an instance of that annotation.
        val httpGet = networkRequestDetail.methodAnnotationsIndexMap[GetFileDownload::class.java.simpleName]
            ?.let { annotation ->
                networkSdkLog(aa.b(949) + annotation.javaClass.simpleName)
                annotation as GetFileDownload
            }
        val httpPost = networkRequestDetail.methodAnnotationsIndexMap[PostFileDownload::class.java.simpleName]
            ?.let { annotation ->
                networkSdkLog(aa.b(949) + annotation.javaClass.simpleName)
                annotation as PostFileDownload
            }
        return when {
            // GET is checked first, so a method that carries both annotations is sent as a GET
            // with no body.
            httpGet != null -> null
            httpPost != null -> fileDownloadRequestInfo.requestBody ?: throw IllegalArgumentException(aa.b(950))
            else -> {
                networkSdkLog(aa.b(951))
                null
            }
        }
    }

    /**
     * Builds the request detail from the FileDownloadRequestInfo argument rather than from the
     * method annotations: the host, the cleaned path and the body all come from it.
     */
    private fun initRequestDetails(
        packagedData: NetworkPackagedData,
        method: Method,
        args: List<Any>,
        argAnnotationsIndexMap: Map<String, Int>,
        fileDownloadRequestInfo: FileDownloadRequestInfo
    ): NetworkRequestDetail {
        with(packagedData) {
            return NetworkRequestDetail(
                hostUrl = fileDownloadRequestInfo.hostUrl,
                requestPath = with(_String) { fileDownloadRequestInfo.filePathRemoteSubUrl.sanitizeRequestPath() },
                responseClassType = method.returnType as Class<NetworkResponse>,
                timestamp = timestamp.ifEmpty { System.currentTimeMillis().toString() },
                method = method,
                args = args,
                argAnnotationsIndexMap = argAnnotationsIndexMap
            ).apply {
                // rawRequest is set after construction because initRequestBody reads this detail's
                // methodAnnotationsIndexMap.
                rawRequest = initRequestBody(this, fileDownloadRequestInfo)
            }
        }
    }

    private fun packageNetworkData(
        packagedData: NetworkPackagedData,
        method: Method,
        args: List<Any>?
    ): NetworkChainInfo {
        // A call with no argument list fails here, before any reflection or network work.
        args ?: throw IllegalArgumentException(aa.b(953))
        val argAnnotationsIndexMap = method.initArgAnnotationsMap()
        // The FileDownloadRequestInfo is found through the parameter annotations, not by its
        // position. It also supplies the certificate below.
        val fileDownloadRequestInfo = getFileDownloadInfoArgs(argAnnotationsIndexMap, args)
        return NetworkChainInfo(
            mobileInfo = packagedData.mobileInfo,
            requestDetail = initRequestDetails(packagedData, method, args, argAnnotationsIndexMap, fileDownloadRequestInfo),
            certificate = fileDownloadRequestInfo.certificate,
            networkChainType = NetworkChainType.ALWAYS_NEW
        )
    }

    /**
     * The declared exceptions come from the interceptors the chain runs, such as the TLS and
     * certificate setup and the I/O of the download.
     */
    @Throws(IOException::class, InterruptedException::class, NoSuchAlgorithmException::class, CertificateException::class)
    override fun dynamicInvoke(method: Method, taskClass: Class<out NetworkTask>,
                      packagedData: NetworkPackagedData, args: List<Any>?): NetworkResponse {
        val networkChainInfo = packageNetworkData(packagedData, method, args)
        return NetworkChainImpl(
            buildInterceptors(networkChainInfo), 0, networkChainInfo).startFirstChain()
    }

    /**
     * These three instances live in the singleton and are reused by every download call.
     */
    private val fileDownloadInterceptors: List<NetworkInterceptor> =
        listOf(CustomHeaderInterceptor(), ConvertorInterceptor(), OkHttp3DownloadExecutor())
}
