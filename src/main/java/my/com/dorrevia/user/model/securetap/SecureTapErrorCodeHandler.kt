/*
 * Sorts a failed state into specific cases by comparing its RPC exception status with fixed status
 * codes. Each isMfa helper passes its own code to checkMfaError. The ERROR_CODE constants are name
 * strings and are not among the status codes compared here.
 */
package my.com.dorrevia.user.model.securetap

import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.model.CommonState

const val ERROR_CODE_INVALID_GENERATED_OTP = "ErrorCodeInvalidGeneratedOtp"

const val ERROR_CODE_INVALID_KEYPHRASE = "ErrorCodeInvalidKeyPhrase"

const val ERROR_CODE_INVALID_SECURITY_ID = "ErrorCodeInvalidSecurityId"

/**
 * Returns false when the throwable is not an RpcApiException, including when it is null. Otherwise
 * the status must equal the code exactly, case included.
 */
fun checkMfaError(failure: CommonState.Failure, code: String): Boolean {
    val t = failure.throwable
    return t is RpcApiException && t.status == code
}

fun isMfaExpired(failure: CommonState.Failure): Boolean {
    return checkMfaError(failure, "AE15115999000909")
}

fun isMfaHasNoLinkedDevice(failure: CommonState.Failure): Boolean {
    return checkMfaError(failure, "AE15115999000910")
}

fun isMfaTotpMismatch(failure: CommonState.Failure): Boolean {
    return checkMfaError(failure, "AE15115999000908")
}

fun isMfaInvalidTransaction(failure: CommonState.Failure): Boolean {
    return checkMfaError(failure, "AE15115999000904")
}

fun isMfaRequestNotInPending(failure: CommonState.Failure): Boolean {
    return checkMfaError(failure, "AE15115999000912")
}

fun isMfaCurrentDeviceNotLinked(failure: CommonState.Failure): Boolean {
    return checkMfaError(failure, "AE15115999000905")
}
