/*
 * Classifies a failed network result by looking at the type of its throwable. OpMpException and
 * RpcApiException carry app-level status strings, and NetworkException carries its own status.
 * Failure helpers delegate to Throwable helpers, which delegate to NetworkException helpers where
 * codes differ. The cancel and weak-network lists come from the same package.
 */
@file:JvmName("CommonNetworkResultStateKt")

package my.com.dorrevia.common.model

import com.torlador.networksdk.common.model.exception.NetworkException

import my.com.dorrevia.common.internal.NetWorkCodeStatus
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.pagination.PaginationNetworkResultErrorState

fun CommonNetworkResultState.Failure.getStatusCode(): String = throwable.getStatusCode()

/**
 * Only a NetworkException can count as cancelled; any other throwable gives false.
 */
fun CommonNetworkResultState.Failure.isCancel() = (throwable as? NetworkException)?.isCancel() ?: false

/**
 * Checks the kick-out codes (NetWorkCodeStatus.isKickOutErrorCode) for all three exception types.
 */
fun CommonNetworkResultState.Failure.isKickOut(): Boolean = when (throwable) {
    is OpMpException -> NetWorkCodeStatus.isKickOutErrorCode(throwable.status)
    is RpcApiException -> NetWorkCodeStatus.isKickOutErrorCode(throwable.status)
    is NetworkException -> NetWorkCodeStatus.isKickOutErrorCode(throwable.status)
    else -> false
}

fun returnNothing(): Nothing? = null

fun CommonNetworkResultState.Failure.isRateLimit(): Boolean = throwable.verifyIsRateLimit()

fun CommonNetworkResultState.Failure.isWeakNetwork() = throwable.verifyIsWeakNetwork()

/**
 * Unlike isKickOut, a NetworkException with status "-5000" is not a UAP error here.
 */
fun CommonNetworkResultState.Failure.isUapError(): Boolean = when (throwable) {
    is OpMpException -> throwable.status == "-5000"
    is RpcApiException -> throwable.status == "-5000"
    else -> false
}

fun CommonNetworkResultState.Failure.isRiskReject(): Boolean = when (throwable) {
    is OpMpException -> throwable.status == "RJ"
    is RpcApiException -> throwable.status == "RJ"
    else -> false
}

/**
 * The rate limit is "1002" for the two app-level exceptions but "429" for NetworkException, so a
 * NetworkException with status "1002" gives false.
 */
fun Throwable.verifyIsRateLimit(): Boolean = when (this) {
    is OpMpException -> status == "1002"
    is RpcApiException -> status == "1002"
    is NetworkException -> isRateLimit()
    else -> false
}

/**
 * All three types use the same weakNetworkStatus list, because the NetworkException path goes
 * through isNetworkWeak.
 */
fun Throwable.verifyIsWeakNetwork(): Boolean = when (this) {
    is OpMpException -> weakNetworkStatus.contains(status)
    is RpcApiException -> weakNetworkStatus.contains(status)
    is NetworkException -> isNetworkWeak()
    else -> false
}

/**
 * Returns the literal "Error" for any other throwable, so callers get a status string for every
 * type.
 */
fun Throwable.getStatusCode(): String = when (this) {
    is OpMpException -> status
    is RpcApiException -> status
    is NetworkException -> status
    else -> "Error"
}

fun NetworkException.isNetworkWeak(): Boolean = weakNetworkStatus.contains(status)

fun NetworkException.isRateLimit(): Boolean = status == "429"

fun NetworkException.isCancel(): Boolean = cancelStatus.contains(status)

/**
 * Order matters: a rate-limit status is checked before weak network. Everything else becomes
 * Error, with an empty message when message is null.
 */
fun NetworkException.toPaginationError(): PaginationNetworkResultErrorState = when {
    this.isRateLimit() -> PaginationNetworkResultErrorState.RateLimit
    this.isNetworkWeak() -> PaginationNetworkResultErrorState.NetworkWeak
    else -> PaginationNetworkResultErrorState.Error(this, this.status, this.message ?: "")
}
