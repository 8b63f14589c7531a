/*
 * Commands the activity sends NFCScanViewModel to set the screen's mode or success.
 */
package my.com.dorrevia.transportation.card.ui.tap.transit

sealed interface NFCScreenEvent {
    object ShowSuccess : NFCScreenEvent

    object StartProductPreCheck : NFCScreenEvent

    object StartProductPurchase : NFCScreenEvent
}
