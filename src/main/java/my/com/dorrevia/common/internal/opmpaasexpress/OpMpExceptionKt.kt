/*
 * Classifies an OpMpException by its status: weak connection when listed in weakNetworkStatus,
 * rate limit on "1002".
 */
@file:JvmName("_OpMpExceptionKt")

package my.com.dorrevia.common.internal.opmpaasexpress

import my.com.dorrevia.common.model.weakNetworkStatus

fun OpMpException.isConnectionWeak(): Boolean {
    return weakNetworkStatus.contains(status)
}

fun OpMpException.isRateLimit(): Boolean {
    return status == "1002"
}
