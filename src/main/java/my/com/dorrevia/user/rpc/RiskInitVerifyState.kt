/*
 * States of an init-verify call: loading, success with an optional result, failure with code and
 * message, or exception.
 */
package my.com.dorrevia.user.rpc

sealed class RiskInitVerifyState {
    object Loading : RiskInitVerifyState()
    data class Success(val result: RiskInitVerifyResult? = null) : RiskInitVerifyState()

    data class Failure(
        val code: String?,
        val msg: String?
    ) : RiskInitVerifyState()

    object Exception : RiskInitVerifyState()
}
