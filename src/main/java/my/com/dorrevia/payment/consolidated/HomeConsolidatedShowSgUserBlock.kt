package my.com.dorrevia.payment.consolidated

/**
 * Show the popup that blocks Singapore users.
 */
object HomeConsolidatedShowSgUserBlock : HomeConsolidatedPopupEvent
