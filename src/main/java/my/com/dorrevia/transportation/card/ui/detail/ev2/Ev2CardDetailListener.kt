package my.com.dorrevia.transportation.card.ui.detail.ev2

/**
 * What the card detail screen gives its history tabs: one tracker for the page, and the error
 * displays the tabs share.
 */
interface Ev2CardDetailListener {

    fun provideTracker(): Ev2CardDetailTracker

    fun showErrorToast(cause: String?)

    fun showRateLimitFullScreen()
}
