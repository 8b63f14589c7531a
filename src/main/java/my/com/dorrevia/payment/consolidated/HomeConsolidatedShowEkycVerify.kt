package my.com.dorrevia.payment.consolidated

/**
 * Show the popup that asks for eKYC verification.
 */
object HomeConsolidatedShowEkycVerify : HomeConsolidatedPopupEvent
