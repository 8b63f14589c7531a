/*
 * Runs after the rest of the RPC chain and turns a returned result into an exception when it
 * signals failure. intercept proceeds first, then checkResultStatus maps the error code through
 * RpcExceptionHandler and builds a default message for failed results. Error code 3000 sends a
 * logged-in user to login before throwing. Other failed results become an RpcUnSuccessException
 * from getRpcApiException, which prefers an errorSuggestion entry from errorActions over the plain
 * error message. Successful results pass back unchanged.
 */
package my.com.dorrevia.common.internal.rpccore

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.internal.StabilityInferred

import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.RpcExceptionHandler
import my.com.dorrevia.common.multilingual.CommonMultiLangProvider
import my.com.dorrevia.common.router.DeepLinkHelper
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.member.ILoginStorage

@StabilityInferred(parameters = 8)
class CheckResultInterceptor<T : RpcRequest, R : RpcResult, E : RpcTask> :
    RpcInterceptor<T, R, E> {

    /**
     * Navigates only when a user is logged in; an empty message is replaced by the multilingual
     * fallback text.
     */
    private fun kickOut(msg: String) {
        val loginStorage = provider(ILoginStorage::class.java)
        if (loginStorage.isLogin()) {
            DeepLinkHelper.navigateToLoginSuspend(
                msg = if (msg.isEmpty()) {
                    CommonMultiLangProvider().loginOtherErrorMsg
                } else {
                    msg
                }
            )
        }
    }

    @VisibleForTesting
    fun checkResultStatus(request: T, result: R) {
        val errorCode = result.errorCode
        val remoteCode = RpcExceptionHandler.checkRemoteCode(errorCode)
        // A non-empty remote-code text overwrites the result's error message before the default
        // message below reads it, so this step has to come first.
        if (!remoteCode.isNullOrEmpty()) {
            result.errorMessage = remoteCode
        }
        val defaultMessage =
            if (!result.success) RpcExceptionHandler.getDefaultMessage(
                errorCode,
                request.apiName,
                result.errorMessage
            ) else ""
        // Checked before the success flag, so code 3000 throws even on a result marked successful,
        // after the login navigation has been started.
        if ("3000" == errorCode) {
            val errorMessage = result.errorMessage
            kickOut(errorMessage.toValidString())
            throw RpcApiException(
                errorCode,
                errorMessage.toValidString(),
                defaultMessage = defaultMessage
            )
        }
        if (!result.success) {
            // A failed result without any error code gets a generic not-successful message, so the
            // exception still carries text.
            if (result.errorCode.isNullOrEmpty()) {
                result.errorMessage = CommonMultiLangProvider().requestNotSuccess
            }
            throw getRpcApiException(result, defaultMessage)
        }
    }

    @VisibleForTesting
    fun getRpcApiException(result: R, defaultMessage: String?): RpcApiException {
        // A non-empty suggestion is shown in place of the error message, which is then kept separately
        val errorSuggestion = result.errorActions?.get(ERROR_SUGGESTION) as? String
        return RpcUnSuccessException(
            result.errorCode.toValidString(),
            if (errorSuggestion.isNullOrEmpty()) {
                result.errorMessage
            } else {
                errorSuggestion
            }.toValidString(),
            originalMessage = if (errorSuggestion.isNullOrEmpty()) {
                null
            } else {
                result.errorMessage
            },
            result = result,
            defaultMessage = defaultMessage
        )
    }

    override fun intercept(chain: RpcInterceptor.Chain<T, R, E>): R {
        val result = chain.proceed(chain.wrapper)
        checkResultStatus(chain.wrapper.request, result)

        return result
    }

    companion object {
        private const val ERROR_SUGGESTION = "errorSuggestion"
    }
}
