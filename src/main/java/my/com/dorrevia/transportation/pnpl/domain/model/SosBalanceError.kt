/*
 * Sorts SOS balance failures into network, rate-limit and a generic fallback, as singleton
 * objects.
 */
package my.com.dorrevia.transportation.pnpl.domain.model

/**
 * SOS balance error types.
 */
sealed class SosBalanceError {
    object Network : SosBalanceError()
    object Generic : SosBalanceError()
    object RateLimit : SosBalanceError()
}
