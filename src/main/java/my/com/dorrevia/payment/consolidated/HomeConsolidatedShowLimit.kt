package my.com.dorrevia.payment.consolidated

/**
 * Show the limit popup.
 */
object HomeConsolidatedShowLimit : HomeConsolidatedPopupEvent
