/*
 * Reports a try-again click in the action section by suspending on
 * OrderDetailTracker.onTryAgainClick.
 */
package my.com.dorrevia.near_me.ui.order_detail

suspend fun actionSectionTryAgainClick() = OrderDetailTracker.onTryAgainClick()
