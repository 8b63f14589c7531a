/*
 * Classifies a link-device failure by matching the status of its RpcApiException against fixed
 * codes. The two challenge checks compare against the string constants declared here.
 */
package my.com.dorrevia.user.model.linkdevice

import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.model.CommonState

const val RISK_CHALLENGE_CANCEL = "RISK_CHALLENGE_CANCEL"

const val RISK_CHALLENGE_ERROR = "RISK_CHALLENGE_ERROR"

fun isMfaSystemError(failure: CommonState.Failure): Boolean {
    return checkLinkDeviceError(failure, "AE15015999000001")
}

fun isMfaIllegalParam(failure: CommonState.Failure): Boolean {
    return checkLinkDeviceError(failure, "AE15015999000003")
}

fun isMfaRiskReject(failure: CommonState.Failure): Boolean {
    return checkLinkDeviceError(failure, "AE15115999000901")
}

fun isMfaRiskCheckFailed(failure: CommonState.Failure): Boolean {
    return checkLinkDeviceError(failure, "AE15115999000902")
}

fun isMfaRiskChallengeError(failure: CommonState.Failure): Boolean {
    return checkLinkDeviceError(failure, RISK_CHALLENGE_ERROR)
}

fun isMfaRiskChallengeCancel(failure: CommonState.Failure): Boolean {
    return checkLinkDeviceError(failure, RISK_CHALLENGE_CANCEL)
}

/**
 * Returns false for any throwable that is not an RpcApiException, including null. Otherwise it
 * requires an exact status match.
 */
fun checkLinkDeviceError(failure: CommonState.Failure, code: String): Boolean {
    val throwable = failure.throwable
    return throwable is RpcApiException && throwable.status == code
}
