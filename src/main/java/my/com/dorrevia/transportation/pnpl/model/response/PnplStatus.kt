package my.com.dorrevia.transportation.pnpl.model.response

/**
 * PNPL status domain concept.
 * Backend sends plain String, domain layer handles the mapping.
 */
sealed interface PnplStatus {
    object Enabled : PnplStatus
    object Disabled : PnplStatus
    object Unknown : PnplStatus

    companion object {
        fun from(status: String?): PnplStatus {
            // Matching ignores case; null or any unrecognised value maps to Unknown.
            return when (status?.uppercase()) {
                "ENABLED" -> Enabled
                "DISABLED" -> Disabled
                else -> Unknown
            }
        }
    }
}
