package my.com.dorrevia.transportation.pnpl.presentation

/**
 * The status chip shown on the SOS balance card.
 */
enum class SOSBalanceStatus {
    READY_TO_USE,
    PAYMENT_NEEDED,
    SUSPENDED,
    UNAVAILABLE
}
