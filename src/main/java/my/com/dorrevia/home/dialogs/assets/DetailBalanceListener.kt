package my.com.dorrevia.home.dialogs.assets

/**
 * Callbacks of the balance details sheet to its host (the home fragment or the cross-border header).
 */
interface DetailBalanceListener {
    fun onBalanceVisibilityChanged(
        showWalletBalance: Boolean,
        showGoPlusBalance: Boolean,
        showGoCreditBalance: Boolean
    )

    fun onDetailBalanceGoplusBalanceClick()

    fun onDismiss()

    fun onGoPlusLearnMoreClick()

    fun onGoPlusUpgrade()

    fun onTransferableBalanceClick()
}
