/*
 * Converts failed network calls into NetworkException values and triggers a session kick-out for
 * specific codes. checkResult(Throwable) keeps a NetworkException's status and message, maps JSON
 * failures to "-4000" and maps anything else to "-6000". checkResult(NetworkChainInfo) throws when
 * the response has the wrong type or reports failure. Both paths check the code for a kick-out
 * first.
 */
package my.com.dorrevia.common.internal.networksdk.rest.processor

import com.torlador.networksdk.common.model.NetworkChainInfo
import com.torlador.networksdk.common.model.NetworkResponse
import com.torlador.networksdk.common.model.exception.NetworkException
import com.torlador.networksdk.common.model.rest.NetworkRestResponse
import my.com.dorrevia.common.internal.networksdk.common.processor.ICheckResultProcessor
import my.com.dorrevia.common.internal.networksdk.rest.model.KickOutExecutor
import my.com.dorrevia.common.multilingual.CommonMultiLangProvider
import org.json.JSONException

class CheckResultRestProcessor(private val subUrl: String) : ICheckResultProcessor {

    private fun checkResultStatus(
        statusCode: String,
        errorMessage: String,
        cause: Throwable? = null
    ): NetworkException {
        // This runs before the exception is built, so for "403" it throws and the caller never
        // receives the returned value.
        verifyNeedKickOut(statusCode)
        return when (statusCode) {
            "429" -> {
                generateGeneralNetworkException(
                    "429",
                    errorMessage, cause
                )
            }
            else -> {
                generateGeneralNetworkException(statusCode, errorMessage, cause)
            }
        }
    }

    private fun generateGeneralNetworkException(
        statusCode: String = "",
        message: String = "",
        cause: Throwable? = null
    ): NetworkException {
        return NetworkException(statusCode, message, cause)
    }

    private fun kickOut() {
        KickOutExecutor().kickOut(subUrl)
        // Thrown after the logout has been dispatched, so the session ends even though the caller
        // sees only this exception.
        throw NetworkException(
            "2004",
            "Your log in session has expired. Please log in again."
        )
    }

    private fun sslKickOut() {
        val sslKickOutMessageId = CommonMultiLangProvider().sslExpiredMsg
        KickOutExecutor().sslKickOut(sslKickOutMessageId)
    }

    private fun verifyNeedKickOut(errorCode: String) {
        // "401" only requests a re-login, which may do nothing and does not throw. "403" and
        // "TE511000101" dispatch a logout and then throw "2004".
        when (errorCode) {
            "401" -> {
                sslKickOut()
            }
            "403","TE511000101" -> {
                kickOut()
            }
        }
    }

    override fun checkResult(e: Throwable): NetworkException {
        return when (e) {
            is NetworkException -> {
                checkResultStatus(e.status, e.message ?: "", e)
            }
            is JSONException -> {
                generateGeneralNetworkException(
                    "-4000",
                    "JSON error",
                    e
                )
            }
            else -> {
                generateGeneralNetworkException(
                    "-6000",
                    "Unknown",
                    e
                )
            }
        }
    }

    override fun checkResult(packageData: NetworkChainInfo) {
        val response = packageData.responseDetail.response
        if (response !is NetworkRestResponse) {
            throw NetworkException(
                "-6000",
                "Not instance of NetworkRestResponse",
            )
        }
        // For example, a failed response with errorCode "401" may be sent to login, then throws
        // NetworkException("401", message) carrying the raw response.
        if (response.success.not()) {
            verifyNeedKickOut(response.errorCode)
            throw NetworkException(
                response.errorCode,
                response.errorMessage,
                rawResponse = response
            )
        }
    }

}
