/*
 * Posts a face verification request on the IO dispatcher and reports the outcome through a
 * callback as an ApiResult. A 429 status becomes RateLimit, any other non-2xx status becomes
 * General, and only a successful body is parsed from JSON into Success. A thrown IOException maps
 * to Network and any other exception to General.
 */
package com.miridex.fv.api

import com.miridex.fv.domain.api.request.BiFaceVerificationRequest
import com.miridex.fv.domain.api.response.BiFaceVerificationResponse
import com.miridex.utility.api.BiApiClient
import com.miridex.utility.utils.GsonUtil
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response

@Singleton
class FaceLivelinessRepository @Inject constructor(
    private val biApiClient: BiApiClient
) {

    companion object {
        private const val RATE_LIMIT_ERROR = 429
    }

    /**
     * The result goes through onResult instead of a return value, and the callback runs on the IO
     * dispatcher.
     */
    suspend fun callFaceVerificationApi(
        externalAuthToken: String,
        requestBody: BiFaceVerificationRequest,
        onResult: (ApiResult<BiFaceVerificationResponse>) -> Unit
    ) = withContext(Dispatchers.IO) {
        try {
            val response: Response = biApiClient.postWithNetworkAwareness(
                "/verifications/face/verify",
                externalAuthToken,
                requestBody
            )

            // This check comes before isSuccessful because 429 is also non-successful and would
            // otherwise be reported as General.
            if (response.code == RATE_LIMIT_ERROR) {
                response.close()
                onResult(
                    ApiResult.Error.RateLimit(
                        IOException("Rate limit exceeded. Please try again later.")
                    )
                )
                return@withContext
            }

            if (!response.isSuccessful) {
                val code = response.code
                response.close()
                // The IOException is created here, not thrown, so the catch below never turns it
                // into Network.
                onResult(ApiResult.Error.General(IOException("Unexpected HTTP status $code")))
                return@withContext
            }

            val responseString = response.body?.string()!!
            val result = GsonUtil.fromJson(responseString, BiFaceVerificationResponse::class.java)

            onResult(ApiResult.Success(result))
            response.close()
        } catch (ex: IOException) {
            onResult(ApiResult.Error.Network(ex))
        } catch (ex: Exception) {
            onResult(ApiResult.Error.General(ex))
        }
    }
}
