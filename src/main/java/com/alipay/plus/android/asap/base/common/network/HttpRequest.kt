/*
 * Describes one HTTP request as a plain holder that can only be filled through the nested Builder,
 * because the constructor is private. Builder setters return the builder so calls can be chained.
 * setRequestBody or setRequestFormData sets both the body bytes and a matching Content-Type.
 * build() then copies the collected values into a new HttpRequest, adding that Content-Type unless
 * a header already names it. setUrl must be called before build(), or build() throws.
 */
package com.alipay.plus.android.asap.base.common.network

import androidx.annotation.Keep
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

@Keep
class HttpRequest private constructor() {
    /**
     * 请求地址
     */
    lateinit var url: String

    /**
     * 请求方式
     */
    lateinit var requestMethod: String

    /**
     * 超时时间
     */
    var timeout: Int = 0

    /**
     * 请求数据
     */
    var requestData: ByteArray? = null

    /**
     * 请求头
     */
    var headers: Map<String, String>? = null

    /**
     * 文件上传时的请求
     */
    var uploadRequest: UploadRequest? = null

    /**
     * Starts with GET, a 20000 timeout and three default headers, so only the URL has to be
     * supplied.
     */
    class Builder {
        /**
         * 请求地址
         */
        private var url: String? = null

        /**
         * 请求方式
         */
        private var requestMethod: String = HttpMethod.GET.value

        /**
         * 超时时间
         */
        private var timeout: Int = 20000

        /**
         * 请求头
         */
        private var headers = mutableMapOf(
            "accept" to "*/*",
            "connection" to "Keep-Alive",
            "Accept-Charset" to "UTF-8"
        )

        /**
         * 请求数据
         */
        private var requestData: ByteArray? = null

        /**
         * 请求数据类型
         */
        private var contentType: String? = null

        /**
         * 设置地址
         */
        fun setUrl(url: String): Builder {
            this.url = url
            return this
        }

        /**
         * 设置请求方式
         */
        fun setRequestMethod(requestMethod: HttpMethod): Builder {
            this.requestMethod = requestMethod.value
            return this
        }

        /**
         * 超时时间
         */
        fun setTimeout(timeout: Int): Builder {
            this.timeout = timeout
            return this
        }

        /**
         * 设置请求头
         */
        fun setHeader(header: MutableMap<String, String>): Builder {
            // Replaces the whole map, dropping the three defaults; the caller's map object is kept
            // and later mutated by addHeader and build().
            this.headers = header
            return this
        }

        /**
         * 添加行头
         */
        fun addHeader(key: String, value: String): Builder {
            // Overwrites any existing value under the same key, including a default; keys match
            // exactly.
            this.headers[key] = value
            return this
        }

        fun setRequestBody(requestBody: String): Builder {
            this.contentType = "application/json;charset=utf-8"
            // Kotlin's toByteArray() defaults to UTF-8, matching the charset named in the content
            // type.
            this.requestData = requestBody.toByteArray()
            return this
        }

        @Throws(UnsupportedEncodingException::class)
        fun setRequestFormData(params: Map<String, String>): Builder {
            contentType = "application/x-www-form-urlencoded"
            val s = StringBuilder()
            params.forEach { (k, v) ->
                s.append("$k=${URLEncoder.encode(v, "UTF-8")}")
                // Appends an ampersand after every pair except the one whose key comes last in the
                // map's iteration order, so {a=1, b=x y} becomes a=1&b=x+y.
                if (params.keys.toList().indexOf(k) < params.size - 1) {
                    s.append("&")
                }
            }
            this.requestData = s.toString().toByteArray()
            return this
        }

        /**
         * 文件上传时的请求
         */
        fun setUploadRequest(uploadRequest: UploadRequest): Builder {
            // The upload request is currently not applied to the built request
            return this
        }

        fun build(): HttpRequest {
            // Only a missing URL aborts the build, since requestMethod always holds at least the
            // GET default.
            if (url == null) {
                throw IllegalArgumentException("url or requestMethod is null")
            }
            val httpRequest = HttpRequest()
            httpRequest.url = url ?: ""
            httpRequest.requestMethod = requestMethod
            httpRequest.timeout = timeout
            httpRequest.requestData = requestData
            // A Content-Type header set explicitly takes precedence over the one implied by the
            // body setter.
            if (contentType != null && !headers.containsKey("Content-Type")) {
                headers["Content-Type"] = contentType.toString()
            }
            // The request shares the builder's map, so later changes through this builder also
            // show up in the built request.
            httpRequest.headers = headers
            return httpRequest
        }
    }
}
