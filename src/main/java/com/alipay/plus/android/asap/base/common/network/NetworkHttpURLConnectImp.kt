/*
 * Sends HTTP requests over HttpURLConnection, either saving the response to a file or returning it
 * as a string, and hands the work to NetworkOkhttpImp whenever the request has no uploadRequest
 * and that class reports OkHttp usable. Both methods first check the inputs, then set the method,
 * timeouts and headers on a new connection, connect, write any body, read the status and finally
 * disconnect. downloadFile reports only through DownloadListener callbacks, while requestString
 * always returns an HttpResponse whose code is -1 for local failures. Each call opens its own
 * connection, and the companion keeps one lazily created shared instance.
 */
package com.alipay.plus.android.asap.base.common.network

import com.alipay.plus.android.asap.base.common.extension.AsapExtensionManager
import com.alipay.plus.android.asap.base.common.extension.AsapLoggerExtensionProxy
import com.alipay.plus.android.asap.base.common.extension.INetworkExtensionProxy
import java.io.BufferedReader
import java.io.FileOutputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

/**
 * Network access by HttpUrlConnect.
 */
class NetworkHttpURLConnectImp : INetworkExtensionProxy {

    /**
     * An empty URL or an empty path calls onFailed with code -1 and returns before any connection
     * is made; every later outcome is also delivered through the listener rather than a return
     * value.
     */
    override fun downloadFile(request: HttpRequest, downloadFilePath:String, downloadListener: DownloadListener) {
        if (request.url!!.isEmpty()) {
            AsapExtensionManager.get(AsapLoggerExtensionProxy::class)
                ?.e("ASAP_SDK", "HttpRequest url is empty")
            downloadListener.onFailed?.invoke(downloadFilePath, -1, "HttpRequest url is empty")
            return
        }
        if (downloadFilePath!!.isEmpty()) {
            AsapExtensionManager.get(AsapLoggerExtensionProxy::class)
                ?.e("ASAP_SDK", "HttpRequest downloadFilePath is empty")
            downloadListener.onFailed?.invoke(downloadFilePath, -1,"downloadFilePath is empty")
            return
        }
        // OkHttp only takes requests without uploadRequest, so streamed uploads always go through
        // HttpURLConnection below.
        if (request.uploadRequest == null && NetworkOkhttpImp.canUseOkHttp()) {
            NetworkOkhttpImp.get().downloadFile(request, downloadFilePath, downloadListener)
        } else {
            var httpConn:HttpURLConnection? = null
            var inputStream: InputStream? = null
            var fos: FileOutputStream? = null
            try {
                val url = URL(request.url)
                httpConn = url.openConnection() as HttpURLConnection
                httpConn.requestMethod = request.requestMethod
                // The same value bounds the connect and each read separately, so a slow download
                // can take longer than it in total as long as no single read stalls that long.
                httpConn.connectTimeout = request.timeout
                httpConn.readTimeout = request.timeout
                httpConn.useCaches = false

                // The match is exact and case-sensitive, so output is enabled only for these three
                // upper-case method names.
                if (listOf("POST", "PUT", "DELETE").contains(request.requestMethod)) {
                    // enable output for POST/PUT/DELETE
                    httpConn.doOutput = true
                    httpConn.setDoOutput(true)
                }

                // addRequestProperty appends rather than replaces, so a key that is repeated sends
                // several values.
                request.headers?.forEach { (key, value) ->
                    httpConn.addRequestProperty(key, value)
                }
                httpConn.connect()
                // use uploadRequest first
                if(null != request.uploadRequest && null != request.uploadRequest!!.inputStream) {
                    val out = httpConn.getOutputStream()
                    if (null != request.uploadRequest!!.headers && request.uploadRequest!!.headers!!.isNotEmpty()) {
                        out.write(request.uploadRequest!!.headers!!)
                    }
                    val uploadStream = request.uploadRequest!!.inputStream
                    val buf = ByteArray(1024)
                    var len: Int = -1
                    // The lambda assigns len and yields it, so the loop stops when read returns
                    // -1.
                    while ({ len = uploadStream!!.read(buf);len }() != -1) {
                        out.write(buf, 0, len)
                    }
                    if (null != request.uploadRequest!!.ends && request.uploadRequest!!.ends!!.isNotEmpty()) {
                        out.write(request.uploadRequest!!.ends!!)
                    }
                    out.flush()
                    out.close()
                }else if (null != request.requestData) {
                    val out = httpConn.getOutputStream()
                    out.write(request.requestData!!)
                    out.flush()
                    out.close()
                }

                // Reading responseCode blocks until the status line arrives; onPrepare then fires
                // even when the status turns out to be a failure.
                val responseCode = httpConn!!.responseCode
                downloadListener.onPrepare?.invoke(downloadFilePath)
                // Only exactly 200 counts as success here, unlike requestString; any other code
                // goes to onFailed with the server's code and message, and the body is never read.
                if (responseCode != HttpURLConnection.HTTP_OK) {
                    downloadListener.onFailed?.invoke(downloadFilePath, responseCode, httpConn!!.responseMessage)
                } else {
                    inputStream = httpConn.inputStream
                    try {
                        // FileOutputStream truncates an existing file at this path before writing.
                        fos = FileOutputStream(downloadFilePath!!)
                        var finishCount: Long = 0
                        // getContentLength gives -1 when the length is unknown or too large for an
                        // int, so listeners can receive -1 as the total. For a 3000-byte body
                        // where each read fills what it can, onProgress sees 1024, 2048 and then
                        // 3000, each paired with 3000.
                        var lengthOfFile: Long = httpConn.getContentLength().toLong()
                        val bytes = ByteArray(1024)
                        var len: Int = -1
                        while ({ len = inputStream.read(bytes);len }() != -1) {
                            fos.write(bytes, 0, len)
                            finishCount += len
                            downloadListener.onProgress?.invoke(finishCount, lengthOfFile)
                        }
                        downloadListener.onFinish?.invoke(downloadFilePath)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // A failure while copying calls onFailed with -1 after onPrepare has
                        // already fired, and any bytes written so far stay in the file.
                        downloadListener.onFailed?.invoke(downloadFilePath, -1, e.message.toString())
                    } finally {
                        // The two streams are closed in separate try blocks so that a failing
                        // close of the file does not skip closing the response stream.
                        try {
                            if (null != fos) {
                                fos.close()
                            }
                        } catch (e:Exception) {
                            e.printStackTrace()
                        }
                        try {
                            inputStream?.close()
                        } catch (e:Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } catch (e: Exception) {
                // Covers URL parsing, connecting and writing the body; a null exception message
                // reaches the listener as the text "null".
                downloadListener.onFailed?.invoke(downloadFilePath, -1, e.message.toString())
                AsapExtensionManager.get(AsapLoggerExtensionProxy::class)
                    ?.e("ASAP_SDK","HttpURLConnection request error ", e)
            } finally {
                try {
                    // Runs on every path, including non-200 responses and failed downloads.
                    httpConn?.disconnect()
                } catch (e: Exception) {
                    AsapExtensionManager.get(AsapLoggerExtensionProxy::class)
                        ?.e("ASAP_SDK","HttpURLConnection disconnect error", e)
                }
            }
        }

    }

    /**
     * Blocks until the exchange ends and does not rethrow exceptions from the request; callers
     * tell failure apart by a code of -1 or by the server's error code.
     */
    override fun requestString(request: HttpRequest): HttpResponse {
        val response = HttpResponse()
        if (request.url!!.isEmpty()) {
            response.code = -1
            response.reasonPhrase = "HttpRequest url is empty"
            AsapExtensionManager.get(AsapLoggerExtensionProxy::class)
                ?.e("ASAP_SDK", "HttpRequest url is empty")
            return response
        }
        if (request.uploadRequest == null && NetworkOkhttpImp.canUseOkHttp()) {
            return NetworkOkhttpImp.get().requestString(request)
        }
        var httpConn:HttpURLConnection? = null
        try {
            val url = URL(request.url)
            httpConn = url.openConnection() as HttpURLConnection
            httpConn.requestMethod = request.requestMethod
            httpConn.connectTimeout = request.timeout
            httpConn.readTimeout = request.timeout
            httpConn.useCaches = false
            if (listOf("POST", "PUT", "DELETE").contains(request.requestMethod)) {
                // enable output for POST/PUT/DELETE
                httpConn.doOutput = true
                httpConn.setDoOutput(true)
            }
            request.headers?.forEach { (key, value) ->
                httpConn.addRequestProperty(key, value)
            }
            httpConn.connect()
            if (null != request.uploadRequest && null != request.uploadRequest!!.inputStream) {
                val out = httpConn.outputStream
                if (null != request.uploadRequest!!.headers && request.uploadRequest!!.headers!!.isNotEmpty()) {
                    out.write(request.uploadRequest!!.headers!!)
                }
                val uploadStream = request.uploadRequest!!.inputStream
                val buf = ByteArray(1024)
                var len: Int = -1
                while ({ len = uploadStream!!.read(buf);len }() != -1) {
                    out.write(buf, 0, len)
                }
                if (null != request.uploadRequest!!.ends && request.uploadRequest!!.ends!!.isNotEmpty()) {
                    out.write(request.uploadRequest!!.ends!!)
                }
                out.flush()
                out.close()
            } else if (null != request.requestData) {
                val out = httpConn.outputStream
                out.write(request.requestData!!)
                out.flush()
                out.close()
            }
            // Once the status is stored, a later failure while reading the body keeps this code,
            // because the catch block only overwrites a code of 0.
            val responseCode = httpConn.responseCode
            response.code = responseCode
            response.reasonPhrase = httpConn.responseMessage

            // 200, 201 and 202 read the normal stream. Every other code reads errorStream so the
            // error body can still be returned, and the normal stream when there is no errorStream.
            val inputStream =
                when (responseCode) {
                    // An errorStream can be null even on an error status, for example when the
                    // body is empty, so the normal stream is used in its place.
                    HttpURLConnection.HTTP_OK, HttpURLConnection.HTTP_ACCEPTED, HttpURLConnection.HTTP_CREATED ->
                        httpConn.inputStream
                    else -> httpConn.errorStream ?: httpConn.inputStream
                }

            // The reader uses the platform default charset, and readLine drops line breaks, so a
            // body of "a\nb" is returned as "ab".
            val reader = BufferedReader(InputStreamReader(inputStream))
            val strBuilder = StringBuilder()
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                strBuilder.append(line)
            }
            reader.close()

            response.body = strBuilder.toString()
            // Headers and content length are set only if the body was read without an exception.
            response.headers = httpConn.headerFields
            response.contentLength = httpConn.contentLength.toLong()
        } catch (e: Exception) {
            // A code of 0 means no status was received. A connect timeout, for example, becomes -1
            // with the exception message, while a 500 whose body read fails keeps 500.
            if (response.code == 0) {
                response.code = -1
                response.reasonPhrase = e.message
            }
            AsapExtensionManager.get(AsapLoggerExtensionProxy::class)
                ?.e("ASAP_SDK","HttpURLConnection request error ", e)
        } finally {
            try {
                httpConn?.disconnect()
            } catch (e: Exception) {
                AsapExtensionManager.get(AsapLoggerExtensionProxy::class)
                    ?.e("ASAP_SDK","HttpURLConnection disconnect error", e)
            }
        }

        return response
    }


    companion object {
        /**
         * The synchronized getter creates the instance on first access, so every later read
         * returns the same object.
         */
        private var instance: NetworkHttpURLConnectImp? = null
            @Synchronized
            get() {
                if (null == field) {
                    field = NetworkHttpURLConnectImp()
                }
                return field
            }
        @Synchronized
        fun get() : NetworkHttpURLConnectImp {
            // The getter never returns null, so this assertion cannot fail.
            return instance!!
        }
    }

}
