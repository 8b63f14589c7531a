/*
 * Builds and runs HTTP requests over OkHttp: executeApiRequest builds one from a URL, headers and
 * a string body and checks its status, while execute lets an OkHttp3Implementor build and run it.
 * Clients come from the shared clients map, except for ALWAYS_NEW, which gets a fresh client on
 * each call. Each new client has the Brotli interceptor, one millisecond timeout for connect, read
 * and write, and optional public-key pinning for the request's host.
 */
package com.torlador.networksdk.common.model

import app.malwarescan.NativeBridge
import com.torlador.networksdk.NetworkSdkInit
import com.torlador.networksdk.common.model.exception.NetworkException
import com.torlador.networksdk.common.okhttp.OkHttp3Implementor
import com.torlador.networksdk.common.utils.networkSdkLog
import okhttp3.CertificatePinner
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.brotli.BrotliInterceptor
import java.util.concurrent.TimeUnit

/**
 * Holds one shared client cache keyed only by chain type. execute() keeps the first host and
 * certificate used for a type for all later calls; executeApiRequest pins each call's host.
 */
object OkHttp3Executor {

    /**
     * Read and written only under synchronized(clients), so concurrent first calls for one type
     * build a single client.
     */
    private val clients = mutableMapOf<NetworkChainType, OkHttpClient>()

    /**
     * Has no suspension point: newCall(...).execute() blocks the calling thread until the response
     * arrives, so the caller chooses the thread.
     */
    suspend fun executeApiRequest(
        url: String,
        header: Map<String, String> = emptyMap(),
        requestBody: String? = null,
        method: String = NativeBridge.b(52)
    ): okhttp3.Response {
        val request = Request.Builder().url(url).addCustomHeaders(header)
        // The method is uppercased before matching, so case does not matter; any other method
        // throws before a client is looked up.
        when (method.uppercase()) {
            // A null or missing requestBody fails here, since generateRequestBody accepts only a
            // String.
            NativeBridge.b(60) -> request.post(generateRequestBody(requestBody))
            NativeBridge.b(61) -> request.get()
            else -> {
                throw IllegalArgumentException(NativeBridge.b(64) + method)
            }
        }
        val builtRequest = request.build()
        // Uses the defaults of getOkHttpHasCerClient: the certificate SslManager holds under a
        // natively supplied key, DEFAULT_TIME_OUT and the NORMAL chain type.
        val response =
            getOkHttpHasCerClient(hostName = builtRequest.url.host).newCall(builtRequest)
                .execute()

        networkSdkLog("$method${NativeBridge.b(62)}${response.code}${NativeBridge.b(63)}${response.message}")
        // On a non-success status the response is closed and this throws.
        verifyHttpStatusSuccessElseThrow(response)
        // The caller owns the open response and must close it to release its connection.
        return response
    }

    fun execute(
        networkChainInfo: NetworkChainInfo,
        timeout: Long,
        okHttp3Implementor: OkHttp3Implementor
    ) {
        // The implementor builds and runs the request; this method only picks the client, pinned
        // to the built request's host.
        val request = okHttp3Implementor.generateOkHttpRequest(networkChainInfo)
        val host = request.url.host
        okHttp3Implementor.execute(
            networkChainInfo,
            request,
            getOkHttpClient(networkChainInfo, host, timeout)
        )
    }

    private fun Request.Builder.addCustomHeaders(map: Map<String, String>): Request.Builder {
        for ((key, value) in map) {
            addHeader(name = key, value = value)
        }
        return this
    }

    private fun generateRequestBody(request: Any?): RequestBody {
        // The media type is parsed on every call; a request that is not a String throws
        // NetworkException.
        val JSON_TYPE = NativeBridge.b(53).toMediaType()
        return when (request) {
            is String -> {
                request.toRequestBody(JSON_TYPE)
            }
            else -> {
                throw NetworkException(message = NativeBridge.b(54))
            }
        }
    }

    private fun getOkHttpClient(
        networkChainInfo: NetworkChainInfo,
        hostName: String,
        timeOut: Long
    ): OkHttpClient {
        // A cached client also keeps the timeout it was first built with, so a later call with
        // another timeout reuses it unchanged.
        return when (networkChainInfo.networkChainType) {
            NetworkChainType.ALWAYS_NEW -> {
                initNewClient(networkChainInfo, hostName, timeOut)
            }

            else -> synchronized(clients) {
                clients[networkChainInfo.networkChainType]
                    ?: // handle if no client found
                    initNewClient(networkChainInfo, hostName, timeOut)
            }
        }
    }

    /**
     * Writes to clients without taking the lock itself, so it relies on getOkHttpClient calling it
     * inside synchronized(clients).
     */
    private fun initNewClient(
        networkChainInfo: NetworkChainInfo,
        hostName: String,
        timeOut: Long
    ): OkHttpClient {
        val newClient =
            buildOkHttpClient(
                timeOut,
                networkChainInfo.certificate,
                hostName
            )
        if (networkChainInfo.networkChainType != NetworkChainType.ALWAYS_NEW) {
            clients[networkChainInfo.networkChainType] = newClient
        }
        return newClient
    }

    private fun getOkHttpHasCerClient(
        certificate: NetworkCertificate? =
            SslManager.getCertificates(NativeBridge.b(55)),
        timeout: Long = DEFAULT_TIME_OUT,
        hostName: String,
        networkChainType: NetworkChainType = NetworkChainType.NORMAL
    ): OkHttpClient {
        // Once a client is cached for this type, it is reused with pinning set for the given
        // certificate and host; the timeout argument is ignored.
        return synchronized(clients) {
            // newBuilder shares the cached client's connection pool, and the derived client is not
            // stored. The map is shared with execute(), so a NORMAL client built there becomes the
            // base here.
            clients[networkChainType]?.newBuilder()
                ?.buildCertificatePinning(certificate, hostName)
                ?.build()
                ?: buildOkHttpClient(
                    timeout,
                    certificate,
                    hostName
                ).also { clients[networkChainType] = it }
        }
    }

    private fun buildOkHttpClient(
        timeout: Long,
        certificate: NetworkCertificate?,
        hostName: String
    ): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(BrotliInterceptor)
            .buildCertificatePinning(certificate, hostName)
            .buildTimeOut(timeout)
            .build()
    }

    private fun verifyHttpStatusSuccessElseThrow(response: okhttp3.Response) {
        // Only exactly 200 counts as success, so 201 or 204 also throw; the code becomes the
        // status string, e.g. 404 gives "404".
        if (response.code != HTTP_STATUS_SUCCESS_CODE) {
            if (NetworkSdkInit.isDebug) {
                val error = response.body?.string()
                networkSdkLog("${NativeBridge.b(56)}$error")
            }
            response.close()
            throw NetworkException(response.code.toString(), response.message)
        }
    }

    private fun OkHttpClient.Builder.buildTimeOut(timeout: Long): OkHttpClient.Builder {
        // One value sets all three timeouts in milliseconds; DEFAULT_TIME_OUT is 60 * 1000, i.e.
        // 60 seconds.
        return readTimeout(timeout, TimeUnit.MILLISECONDS)
            .writeTimeout(timeout, TimeUnit.MILLISECONDS)
            .connectTimeout(timeout, TimeUnit.MILLISECONDS)
    }

    private fun OkHttpClient.Builder.buildCertificatePinning(
        networkCertificate: NetworkCertificate?,
        hostName: String
    ): OkHttpClient.Builder {
        // Pinning needs a certificate, a non-zero pinningMode and at least one derived SHA-256 key
        // hash; all hashes are added for one host, so a chain matching any one of them passes.
        if (networkCertificate != null) {
            if (networkCertificate.pinningMode != 0) {
                val publicKeyHashList =
                    CertificateGenerator().getSslSha256PublicKeys(networkCertificate)
                if (publicKeyHashList.isEmpty()) {
                    networkSdkLog(NativeBridge.b(48))
                    return this
                }
                val pinnerBuilder = CertificatePinner.Builder()
                for (hash in publicKeyHashList) {
                    pinnerBuilder.add(hostName, "${NativeBridge.b(49)}$hash")
                }
                return certificatePinner(pinnerBuilder.build()).also {
                    networkSdkLog("${NativeBridge.b(50)}${networkCertificate.pinningMode}")
                }
            }
        }
        // Reached when the certificate is null or its pinningMode is 0; the builder is returned
        // unchanged.
        networkSdkLog(NativeBridge.b(51))
        return this
    }
}
