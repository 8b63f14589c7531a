/*
 * Turns a NetworkChainInfo into an OkHttp Request and leaves execution to subclasses.
 * generateOkHttpRequest encodes the body, appends the caller's custom headers and then the common
 * headers, and picks the method and URL from the first method annotation. Building the body first
 * means an unsupported request type throws before any headers are added. The class also provides
 * the shared status check that subclasses call after receiving a response.
 */
package com.torlador.networksdk.common.okhttp

import com.torlador.networksdk.NetworkSdkInit
import com.torlador.networksdk.common.annotation.H5RestGet
import com.torlador.networksdk.common.annotation.H5RestPost
import com.torlador.networksdk.common.annotation.RestGet
import com.torlador.networksdk.common.annotation.RestPost
import com.torlador.networksdk.common.model.NetworkChainInfo
import com.torlador.networksdk.common.model.NetworkMobileInfo
import com.torlador.networksdk.common.model.NetworkRequestDetail
import com.torlador.networksdk.common.model.exception.NetworkException
import com.torlador.networksdk.common.utils.networkSdkLog
import com.torlador.networksdk.filedownload.annotation.GetFileDownload
import com.torlador.networksdk.filedownload.annotation.PostFileDownload

import app.malwarescan.NativeBridge

import java.io.IOException

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * description: The abstract implementors of okhttp3 implementation
 */
abstract class OkHttp3Implementor {
    /**
     * addHeader appends rather than replaces. A custom header with the same name as a common one
     * is therefore sent twice, with the custom value first.
     */
    private fun addCommonHeaders(
        builder: Request.Builder,
        mobileInfo: NetworkMobileInfo,
        requestDetail: NetworkRequestDetail
    ): Request.Builder {
        // Falls back to a fixed lookup value when the environment has no app version.
        val appVersion = mobileInfo.mobileEnvInfo.appVersion ?: NativeBridge.lookup(396)
        return builder.addHeader(NativeBridge.lookup(397), appVersion)
            .addHeader(NativeBridge.lookup(398), requestDetail.timestamp)
            .addHeader(NativeBridge.lookup(399), NativeBridge.lookup(400))
            .addHeader(NativeBridge.lookup(401), NativeBridge.lookup(402))
            .addHeader(NativeBridge.lookup(403), mobileInfo.currentLanguage)
    }

    private fun addCustomHeaders(
        builder: Request.Builder,
        customHeaders: Map<String, String>
    ): Request.Builder {
        with(builder) {
            for (header in customHeaders) {
                addHeader(header.key, header.value)
            }
        }
        return builder
    }

    /**
     * Only the first method annotation decides the HTTP method and URL.
     */
    private fun defineRestMethodAndUrl(
        builder: Request.Builder,
        hostUrl: String,
        annotations: List<Annotation>,
        requestBody: RequestBody? = null,
        requestPath: String
    ): Request.Builder {
        // The loop returns on its first element, so only the first annotation is examined, and an
        // unsupported one throws right away. With an empty list the builder comes back without a
        // URL, and build() in generateOkHttpRequest throws.
        for (annotation in annotations) {
            when (annotation) {
                is RestPost -> {
                    return buildPostRequest(builder, requestBody, requestPath, hostUrl)
                }
                is H5RestPost -> {
                    return buildPostRequest(builder, requestBody, requestPath, hostUrl)
                }
                is RestGet -> {
                    return buildGetRequest(builder, requestPath, hostUrl)
                }
                is H5RestGet -> {
                    return buildGetRequest(builder, requestPath, hostUrl)
                }
                is GetFileDownload -> {
                    return buildFileDownloadRequest(builder, requestPath, hostUrl)
                }
                is PostFileDownload -> {
                    return buildFileDownloadRequest(builder, requestPath, hostUrl, requestBody)
                }
                else -> {
                    networkSdkLog(NativeBridge.lookup(409) + annotation.annotationClass.simpleName)
                    throw NetworkException(message = NativeBridge.lookup(409) + annotation.annotationClass.simpleName)
                }
            }
        }
        return builder
    }

    /**
     * Plain concatenation adds or removes no slash, so exactly one of hostUrl and requestPath must
     * supply the separator.
     */
    private fun generateApiUrl(hostUrl: String, requestPath: String): String {
        val apiUrl = hostUrl + requestPath
        networkSdkLog(NativeBridge.lookup(411) + apiUrl)
        return apiUrl
    }

    /**
     * No method is set, so OkHttp's default GET is used.
     */
    private fun buildFileDownloadRequest(
        builder: Request.Builder,
        requestPath: String,
        hostUrl: String
    ): Request.Builder {
        return builder.url(generateApiUrl(hostUrl, requestPath))
    }

    private fun buildFileDownloadRequest(
        builder: Request.Builder,
        requestPath: String,
        hostUrl: String,
        requestBody: RequestBody?
    ): Request.Builder {
        // A POST download needs a body; null is rejected with a NetworkException.
        if (requestBody == null) {
            networkSdkLog(NativeBridge.lookup(404))
            throw NetworkException(message = NativeBridge.lookup(405))
        }
        return builder.url(generateApiUrl(hostUrl, requestPath)).post(requestBody)
    }

    private fun buildGetRequest(
        builder: Request.Builder,
        requestPath: String,
        hostUrl: String
    ): Request.Builder {
        networkSdkLog(NativeBridge.lookup(406) + hostUrl + requestPath)
        return builder.url(generateApiUrl(hostUrl, requestPath))
            .get()
    }

    private fun buildPostRequest(
        builder: Request.Builder,
        requestBody: RequestBody?,
        requestPath: String,
        hostUrl: String
    ): Request.Builder {
        // A null body happens when the request detail's request is null, and it is rejected here
        // rather than sending an empty POST.
        if (requestBody == null) {
            networkSdkLog(NativeBridge.lookup(407))
            throw NetworkException(message = NativeBridge.lookup(408))
        }
        return builder.url(generateApiUrl(hostUrl, requestPath)).post(requestBody)
    }

    /**
     * Accepts only an already serialized String or null, so callers must convert objects
     * beforehand; any other type throws. Subclasses may override this to accept other types.
     */
    protected open fun generateRequestBody(request: Any?): RequestBody? {
        val mediaType = NativeBridge.lookup(413).toMediaType()
        return if (request is String) {
            request.toRequestBody(mediaType)
        } else if (request == null) {
            return null
        } else {
            throw NetworkException(message = NativeBridge.lookup(414))
        }
    }

    @Throws(IOException::class)
    protected open fun verifyHttpStatusSuccessElseThrow(response: Response) {
        // Only exactly 200 passes, so other 2xx codes such as 204 also throw.
        if (response.code != 200) {
            if (NetworkSdkInit.isDebug) {
                // In debug builds the error body is read only for logging. The response is about
                // to be rejected, so consuming the body has no later effect.
                val responseBody = response.body?.string()
                networkSdkLog(NativeBridge.lookup(416) + responseBody)
            }
            throw NetworkException(
                response.code.toString(),
                response.message
            )
        }
    }

    open fun generateOkHttpRequest(networkChainInfo: NetworkChainInfo): Request {
        val requestBody = generateRequestBody(networkChainInfo.requestDetail.request)
        val requestBuilderWithHeaders = Request.Builder()
        val requestBuilderWithCustomHeaders = addCustomHeaders(
            requestBuilderWithHeaders,
            networkChainInfo.requestDetail.headers
        )
        val requestBuilderWithCommonHeaders = addCommonHeaders(
            requestBuilderWithCustomHeaders,
            networkChainInfo.mobileInfo,
            networkChainInfo.requestDetail
        )
        // The annotations come from the values of methodAnnotationsIndexMap in its iteration
        // order, which decides which annotation counts as first.
        val requestBuilderWithMethod = defineRestMethodAndUrl(
            requestBuilderWithCommonHeaders,
            networkChainInfo.requestDetail.hostUrl,
            networkChainInfo.requestDetail.methodAnnotationsIndexMap.values.toList(),
            requestBody,
            networkChainInfo.requestDetail.requestPath
        )
        return requestBuilderWithMethod.build()
    }

    /**
     * Implementations run the request with the given client and fill
     * networkChainInfo.responseDetail and logInfo. Failures propagate as exceptions.
     */
    @Throws(IOException::class)
    abstract fun execute(
        networkChainInfo: NetworkChainInfo,
        request: Request,
        client: OkHttpClient
    )
}
