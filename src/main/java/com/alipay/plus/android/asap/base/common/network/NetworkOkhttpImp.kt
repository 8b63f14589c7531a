/*
 * Sends HTTP requests through OkHttp, either returning the whole response body as text or
 * streaming it into a file with progress callbacks. Both paths share one client field, rebuild it
 * when the request timeout differs from the client's read timeout, copy headers, attach a body,
 * then execute the call synchronously on the calling thread. Failures become a -1 code or an
 * onFailed callback and are logged rather than thrown.
 */
package com.alipay.plus.android.asap.base.common.network

import com.alipay.plus.android.asap.base.common.AsapGlobalDefaultConfig
import com.alipay.plus.android.asap.base.common.extension.AsapExtensionManager
import com.alipay.plus.android.asap.base.common.extension.AsapLoggerExtensionProxy
import com.alipay.plus.android.asap.base.common.extension.INetworkExtensionProxy
import com.alipay.plus.android.asap.base.common.tools.AsapUtils

import java.util.Collections

import java.io.FileOutputStream
import java.io.InputStream
import java.util.concurrent.TimeUnit

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

class NetworkOkhttpImp: INetworkExtensionProxy {
    private var okHttpClient: OkHttpClient? = OkHttpClient.Builder()
        .protocols(Collections.unmodifiableList(listOf(Protocol.HTTP_1_1,Protocol.HTTP_2)))
        .connectTimeout(20000L, TimeUnit.MILLISECONDS)
        .readTimeout(20000L, TimeUnit.MILLISECONDS)
        .build()

    override fun requestString(request: HttpRequest): HttpResponse {
        val response = HttpResponse()

        try {
            // Only the read timeout is compared. The initial client uses 20000 ms, so a request
            // with timeout 20000 reuses it. A request with 5000 builds a new client with 5000 ms
            // for both timeouts, and that client stays for later calls.
            if (okHttpClient == null || okHttpClient!!.readTimeoutMillis.toLong() != request.timeout.toLong()) {
                okHttpClient = OkHttpClient.Builder()
                    .protocols(Collections.unmodifiableList(listOf(Protocol.HTTP_1_1,Protocol.HTTP_2)))
                    .connectTimeout(request.timeout.toLong(), TimeUnit.MILLISECONDS)
                    .readTimeout(request.timeout.toLong(), TimeUnit.MILLISECONDS)
                    .build()
            }
            val requestBuilder = Request.Builder().url(request.url)
            request.headers?.let {
                for ((key, value) in it) {
                    requestBuilder.addHeader(key, value)
                }
            }
            val requestData = request.requestData
            // A non-null body is sent with the given method, using the caller's Content-Type
            // header when present and JSON as the default.
            if (requestData != null) {
                val contentType = request.headers?.get("Content-Type") ?: "application/json; charset=utf-8"
                requestBuilder.method(request.requestMethod, RequestBody.create(contentType.toMediaTypeOrNull(), requestData))
            }
            // Without a body, HEAD is set explicitly and other non-GET methods get an empty body,
            // since OkHttp rejects a missing body for methods such as POST.
            if (request.requestData == null && request.requestMethod == "HEAD") {
                requestBuilder.head()
            } else if (request.requestData == null && request.requestMethod != "GET") {
                requestBuilder.method(request.requestMethod, RequestBody.create(null, ByteArray(0)))
            }
            val responseTemp: Response = okHttpClient!!.newCall(requestBuilder.build()).execute()
            response.code = responseTemp.code
            response.reasonPhrase = responseTemp.message
            // string() reads the whole body into memory; a missing body gives a null body and a
            // content length of 0.
            response.body = responseTemp.body?.string()
            response.contentLength = responseTemp.body?.contentLength() ?: 0L
        } catch (e: Exception) {
            // A zero code means no status was copied before the exception, so -1 and the exception
            // message are reported; a failure after the status was copied keeps the real code.
            if (response.code == 0) {
                response.code = -1
                response.reasonPhrase = e.message
            }
            (AsapExtensionManager.get(AsapLoggerExtensionProxy::class) as AsapLoggerExtensionProxy?)
                ?.e("ASAP_SDK", "requestGet error with okhttp", e)
        }

        return response
    }

    /**
     * The outcome is reported only through the listener callbacks, never by a return value or a
     * thrown exception.
     */
    override fun downloadFile(request: HttpRequest, downloadFilePath: String, downloadListener: DownloadListener) {
        try {
            if (okHttpClient == null || okHttpClient!!.readTimeoutMillis.toLong() != request.timeout.toLong()) {
                okHttpClient = OkHttpClient.Builder()
                    .protocols(Collections.unmodifiableList(listOf(Protocol.HTTP_1_1,Protocol.HTTP_2)))
                    .connectTimeout(request.timeout.toLong(), TimeUnit.MILLISECONDS)
                    .readTimeout(request.timeout.toLong(), TimeUnit.MILLISECONDS)
                    .build()
            }
            val requestBuilder = Request.Builder().url(request.url)
            request.headers?.let {
                for ((key, value) in it) {
                    requestBuilder.addHeader(key, value)
                }
            }
            val requestData = request.requestData
            if (requestData != null) {
                val contentType = request.headers?.get("Content-Type") ?: "application/json; charset=utf-8"
                requestBuilder.method(request.requestMethod, RequestBody.create(contentType.toMediaTypeOrNull(), requestData))
            }
            if (request.requestData == null && request.requestMethod == "HEAD") {
                requestBuilder.head()
            }
            val responseTemp: Response = okHttpClient!!.newCall(requestBuilder.build()).execute()
            // Non-2xx responses never open the file and pass the HTTP code and message to
            // onFailed.
            if (responseTemp.isSuccessful) {
                val inputStream: InputStream? = responseTemp.body?.byteStream()
                var fos: FileOutputStream? = null
                try {
                    fos = FileOutputStream(downloadFilePath)

                    val contentLength: Long = responseTemp.body?.contentLength() ?: 0
                    var total: Long = 0
                    val buffer = ByteArray(1024)
                    var readLength = -1
                    // Reads up to 1024 bytes at a time and reports the running total after each
                    // read; for example, reads of 1024, 1024 and 452 bytes report totals 1024,
                    // 2048 and 2500.
                    while (inputStream!!.read(buffer).also { readLength = it } != -1) {
                        fos.write(buffer, 0, readLength)
                        total += readLength.toLong()
                        downloadListener.onProgress?.invoke(total, contentLength)
                    }

                    // Reached only once the stream is exhausted; a read or write error goes to
                    // onFailed with code -1 instead.
                    downloadListener.onFinish?.invoke(downloadFilePath)
                } catch (e: Exception) {
                    e.printStackTrace()
                    downloadListener.onFailed?.invoke(downloadFilePath, -1, e.message.toString())
                } finally {
                    // Each close has its own guard, so a failure closing the file still lets the
                    // body stream close.
                    try {
                        fos?.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        inputStream?.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            } else {
                downloadListener.onFailed?.invoke(downloadFilePath, responseTemp.code, responseTemp.message)
                responseTemp.close()
            }
        } catch (e: Exception) {
            // Failures before streaming, such as a bad URL or connection error, report -1 to
            // onFailed.
            downloadListener.onFailed?.invoke(downloadFilePath, -1, e.message.toString())
            (AsapExtensionManager.get(AsapLoggerExtensionProxy::class) as AsapLoggerExtensionProxy?)
                ?.e("ASAP_SDK", "requestGet error with okhttp", e)
        }
    }

    companion object {
        /**
         * Whether OkHttp is enabled in the global config and available on the classpath.
         */
        fun canUseOkHttp(): Boolean {
            // Both the config flag and the OkHttp class must be present.
            return (AsapGlobalDefaultConfig.get().okhttpEnabled
                    && AsapUtils.classExist("okhttp3.OkHttpClient"))
        }

        private var instance: NetworkOkhttpImp? = null

        /**
         * Synchronized so concurrent first calls create one instance, whose client field all
         * callers then share.
         */
        @Synchronized
        fun get(): NetworkOkhttpImp {
            if (instance == null) {
                instance = NetworkOkhttpImp()
            }
            return instance!!
        }
    }
}
