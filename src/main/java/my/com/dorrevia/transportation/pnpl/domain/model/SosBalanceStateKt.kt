/*
 * Maps any Throwable to a SosBalanceError; the JvmName sets the Java-visible class name to
 * SosBalanceStateKt.
 */
@file:JvmName("SosBalanceStateKt")

package my.com.dorrevia.transportation.pnpl.domain.model

import my.com.dorrevia.common.model.isRateLimit
import my.com.dorrevia.common.model.isWeakNetwork

fun Throwable.toSosBalanceError(): SosBalanceError = when {
    // Rate limit is tested first, so a throwable matching both checks becomes RateLimit, and one
    // matching neither becomes Generic.
    isRateLimit() -> SosBalanceError.RateLimit
    isWeakNetwork() -> SosBalanceError.Network
    else -> SosBalanceError.Generic
}
