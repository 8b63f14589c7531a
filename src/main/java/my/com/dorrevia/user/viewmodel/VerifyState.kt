/*
 * Models the outcomes of a verify flow as a closed set of states, so a when over VerifyState can
 * cover every case. Object cases carry no data, while data-class cases carry a status code,
 * message, result or request.
 */
package my.com.dorrevia.user.viewmodel

import my.com.dorrevia.user.rpc.RecoverVerifyRequest

/**
 * Define verify states
 */
sealed class VerifyState {
    object Loading: VerifyState()
    object Started: VerifyState()

    data class ReadyForRecover(val result: RecoverVerifyResult): VerifyState()

    object NeedUserConsent: VerifyState()

    object FaceFailedRetry: VerifyState()

    object RateLimit: VerifyState()

    object FaceFailedUnableToProceed: VerifyState()

    /**
     * Like the other failure cases it carries a status code, but pairs it with a screen name
     * instead of an error message.
     */
    data class UnableToRecoverStatusCodeFailed(val statusCode: String, val chatbotScreenName: String): VerifyState()

    data class UnableToRecoverEnrollFailed(val statusCode: String, val errorMsg: String): VerifyState()

    data class NonEkycAccountRecovery(val recoverVerifyRequest: RecoverVerifyRequest): VerifyState()

    data class RpcError(val statusCode: String, val errorMsg: String): VerifyState()
}
