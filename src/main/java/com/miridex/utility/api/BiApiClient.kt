/*
 * Sends signed JSON POST requests to a configured base URL and suspends until OkHttp answers.
 * Callers first call updateBaseUrl for the base URL and version and setCredentials for the key and
 * secret, and every request reads these shared mutable fields. postWithNetworkAwareness checks
 * connectivity. post then serializes the body and builds the request, and generateHeaders adds a
 * Content-MD5, a UTC date and x-ca-* headers and signs them with HmacSHA256 through
 * generateSignature. The caller receives the open Response and must close it.
 */
package com.miridex.utility.api

import android.content.Context
import android.util.Base64
import com.miridex.utility.extension.toValidString
import com.miridex.utility.model.request.BiRequest
import com.miridex.utility.utils.GsonUtil
import com.miridex.utility.utils.NetworkUtil
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

@Singleton
class BiApiClient @Inject constructor(@ApplicationContext private val applicationContext: Context) {
    /**
     * post checks only baseUrl and version before sending, and it does not check apiKey or
     * apiSecret.
     */
    private var baseUrl: String? = null
    private var version: String? = null
    private var apiKey: String? = null
    private var apiSecret: String? = null

    private val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(2000, TimeUnit.SECONDS)
        .readTimeout(2000, TimeUnit.SECONDS)
        .writeTimeout(2000, TimeUnit.SECONDS)
        .build()

    /**
     * Returns the Base64 of the 16-byte MD5 digest, which is 24 characters and not a hex string. A
     * null body yields an empty string, and that empty value is what goes into both the header and
     * the signed text.
     */
    private fun calcMd5(content: String?): String {
        var md5 = ""
        if(content != null) {
            try {
                val inputBytes = content.toByteArray(charset("UTF-8"))
                val messageDigest = MessageDigest.getInstance("MD5")
                md5 = Base64.encodeToString(messageDigest.digest(inputBytes), Base64.NO_WRAP)
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            }
        }

        return md5
    }

    private fun generateHeaders(path: String, headers: Map<String, String>, externalAuthToken: String?, body: String?): Map<String, String> {
        // The pattern ends in Z and the zone is UTC, so the offset is always written as +0000. The
        // same string is sent as Date and placed in the signed text.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.getDefault())
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        val date = sdf.format(Date())
        val contentMd5 = calcMd5(body)

        // Base headers are lowercased first so that the later lookups of accept and content-type
        // find them. The capitalized Accept put here becomes a separate key.
        val finalHeaders = normalizeHeaders(headers).toMutableMap().apply {
            put("Date", date)
            put("Content-MD5", contentMd5)
            put("Accept", "*/*")
            put("x-ca-signature-method", "HmacSHA256")
            put("x-ca-key", apiKey.toValidString())
            // X-Api-Version starts with a capital X, so the case-sensitive x-ca- filter leaves it
            // unsigned, while x-ca-key and x-ca-signature-method are signed.
            put("X-Api-Version", version.toValidString())
        }

        // String to sign: method, accept, content-md5, content-type, date, sorted x-ca-* headers, then the path
        val signatureContent = StringBuilder().apply {
            append("POST").append("\n")
            append(finalHeaders["accept"] ?: "").append("\n")
            append(contentMd5).append("\n")
            append(finalHeaders["content-type"] ?: "").append("\n")
            append(date).append("\n")
        }

        // With the headers above, the sorted keys are x-ca-key and then x-ca-signature-method.
        // Each is appended as key:value plus a newline, and x-ca-signature-headers becomes
        // x-ca-key,x-ca-signature-method.
        val headersToSign = getHeadersToSign(finalHeaders)
        val signHeaderKeys = headersToSign.keys.sorted()
        val signHeadersKey = StringBuilder()

        signHeaderKeys.forEachIndexed { index, key ->
            val value = headersToSign[key] ?: ""
            signatureContent.append("$key:$value\n")
            signHeadersKey.append(key)
            if (index != signHeaderKeys.size - 1) {
                signHeadersKey.append(",")
            }
        }
        // The text ends with the endpoint alone, not the full URL, and has no trailing newline.
        signatureContent.append(path)

        val signature = generateSignature(signatureContent.toString())

        // These headers are added after signing, and getHeadersToSign excludes the two signature
        // keys, so they never feed into their own value.
        finalHeaders.apply {
            put("x-ca-signature", signature)
            put("x-ca-signature-headers", signHeadersKey.toString())
            put("Authorization", "Bearer $externalAuthToken")
        }

        return finalHeaders
    }

    /**
     * Keys HmacSHA256 with the UTF-8 bytes of apiSecret.toValidString() and returns the MAC as
     * Base64 without line breaks. If the algorithm is unavailable, it returns an empty string.
     */
    private fun generateSignature(textToSign: String): String {
        return try {
            val signingKey = SecretKeySpec(apiSecret.toValidString().toByteArray(Charsets.UTF_8), "HmacSHA256")
            Mac.getInstance("HmacSHA256").apply {
                init(signingKey)
            }.run {
                Base64.encodeToString(doFinal(textToSign.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
            }
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            ""
        }
    }

    private fun getHeadersToSign(headers: Map<String, String>): Map<String, String> {
        return headers.filterKeys { key ->
            key.startsWith("x-ca-") && key != "x-ca-signature" && key != "x-ca-signature-headers"
        }
    }

    /**
     * If two keys differ only in case, the value of the later one in iteration order overwrites
     * the earlier one.
     */
    private fun normalizeHeaders(headers: Map<String, String>): Map<String, String> {
        return headers.mapKeys { it.key.lowercase() }
    }

    fun setCredentials(newApiKey: String, newApiSecret: String) {
        apiKey = newApiKey
        apiSecret = newApiSecret
    }

    fun updateBaseUrl(newBaseUrl: String, newVersion: String) {
        baseUrl = newBaseUrl
        version = newVersion
    }

    private suspend fun post(
        endpoint: String,
        externalAuthToken: String,
        requestBody: BiRequest,
    ): Response = suspendCancellableCoroutine { continuation ->
        if (baseUrl == null || version == null) {
            continuation.cancel(IllegalStateException("FvEngine is not initialized."))
        } else {
            val mediaType = "application/json".toMediaType()
            val baseHeaders = mapOf(
                "Content-Type" to "application/json; charset=utf-8",
                "Accept" to "*/*"
            )

            // The body is serialized twice, once for sending and once for the MD5, so both calls
            // must produce identical text for Content-MD5 to match the sent bytes.
            val request = Request.Builder()
                .url(baseUrl + endpoint)
                .method("POST", GsonUtil.toJson(requestBody).toRequestBody(mediaType))
                .headers(generateHeaders(endpoint, baseHeaders, externalAuthToken, GsonUtil.toJson(requestBody)).toHeaders())
                .build()

            val httpCall = client.newCall(request)
            // Registered before enqueue, so cancelling the coroutine also cancels the HTTP call.
            continuation.invokeOnCancellation { httpCall.cancel() }
            httpCall.enqueue(object: Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // An inactive continuation was already cancelled, and its cancellation handler
                    // has cancelled the call.
                    if (continuation.isActive) {
                        continuation.cancel(e)
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    if (continuation.isActive) {
                        // If the coroutine is cancelled before the resume takes effect, the
                        // handler closes the response. Otherwise the caller owns the response and
                        // must close it.
                        continuation.resume(response) { response.close() }
                    } else {
                        response.close()
                    }
                }
            })
        }
    }

    suspend fun postWithNetworkAwareness(
        endpoint: String,
        externalAuthToken: String,
        requestBody: BiRequest,
    ): Response {
        // Failing early with IOException gives callers the same exception type as a transport
        // failure in post.
        if (!NetworkUtil.isNetworkAvailable(applicationContext)) {
            throw IOException("No internet connection available")
        }

        return post(endpoint, externalAuthToken, requestBody)
    }
}
