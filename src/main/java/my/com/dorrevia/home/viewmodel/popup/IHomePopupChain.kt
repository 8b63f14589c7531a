package my.com.dorrevia.home.viewmodel.popup

/**
 * Interface for managing the chain of home page popups.
 * Provides methods to add popups and control the popup display sequence.
 */
interface IHomePopupChain {
    /**
     * Gets whether the popup chain is currently being processed.
     * @return true if popups are being shown, false otherwise
     */
    val isInProgress: Boolean

    /**
     * Adds a popup to the chain.
     *
     * @param popup The popup to add
     */
    fun addPopup(popup: IHomePopup)
}
