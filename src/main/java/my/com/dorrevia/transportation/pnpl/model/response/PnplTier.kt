/*
 * Maps the backend's tier string, ignoring case, to one of five singleton tiers.
 */
package my.com.dorrevia.transportation.pnpl.model.response

/**
 * PNPL tier domain concept.
 * Backend sends plain String, domain layer handles the mapping.
 */
sealed interface PnplTier {
    object Unavailable : PnplTier
    object UnavailableWithPending : PnplTier
    object PaymentNeeded : PnplTier
    object Suspended : PnplTier
    object ReadyToUse : PnplTier

    companion object {
        fun from(tier: String?): PnplTier {
            // Null or unrecognised strings fall back to Unavailable, where PnplStatus uses Unknown
            // instead. For example, "ready_to_use" uppercases to READY_TO_USE and gives
            // ReadyToUse.
            return when (tier?.uppercase()) {
                "UNAVAILABLE" -> Unavailable
                "UNAVAILABLE_WITH_PENDING" -> UnavailableWithPending
                "PAYMENT_NEEDED" -> PaymentNeeded
                "SUSPENDED" -> Suspended
                "READY_TO_USE" -> ReadyToUse
                else -> Unavailable
            }
        }
    }
}
