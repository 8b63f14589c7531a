package my.com.dorrevia.transportation.parking.lpr.ui.error

/**
 * Texts of the LPR error screens that carry their own wording.
 */
interface ILprErrorScreenI18n {
    val vehicleLimitTitle: String
    val vehicleLimitDesc: String
    val vehicleLimitCta: String
    val pendingTransactionTitle: String
    val pendingTransactionDesc: String
    val pendingTransactionReloadCta: String
    val pendingTransactionCloseCta: String
    val bizChallengeGeneralErrorTitle: String
    val bizChallengeGeneralErrorDesc: String
    val bizChallengeGeneralErrorCta: String
}
