/*
 * Reports a done-button click in the action section by suspending on
 * OrderDetailTracker.onDoneClick.
 */
package my.com.dorrevia.near_me.ui.order_detail

suspend fun actionSectionDoneClick() = OrderDetailTracker.onDoneClick()
