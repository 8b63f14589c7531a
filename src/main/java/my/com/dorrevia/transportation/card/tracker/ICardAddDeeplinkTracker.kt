/*
 * Declares a one-method interface for implementers to receive notification-click events.
 */
package my.com.dorrevia.transportation.card.tracker

interface ICardAddDeeplinkTracker {
    /**
     * Page is untyped and bizId may be null.
     */
    fun onCardAddNotificationClicked(page: Any,bizId:String?)
}
