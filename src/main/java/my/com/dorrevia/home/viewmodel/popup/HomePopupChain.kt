package my.com.dorrevia.home.viewmodel.popup

import dagger.hilt.android.scopes.ViewModelScoped
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

/**
 * Chain to manage the sequence of popups on the home page.
 * Each HomeNotificationViewModel instance will have its own chain instance.
 */
@ViewModelScoped
class HomePopupChain @Inject constructor(): IHomePopupChain {
    /**
     * Popups are shown in the order they were added.
     */
    private val popups = mutableListOf<IHomePopup>()

    private var _isInProgress = false
    override val isInProgress: Boolean get() = _isInProgress

    override fun addPopup(popup: IHomePopup) {
        popups.add(popup)
    }

    /**
     * Shows all popups in the chain sequentially.
     * Each popup's showPopup method is suspendable and will not complete until
     * the popup is dismissed when it actually needs to be shown.
     * The chain is cleared once processing is complete.
     * @return false if showAll was already in progress or a popup failed, true otherwise
     */
    suspend fun showAll(): Boolean {
        // Prevent multiple simultaneous showAll calls
        if (_isInProgress) {
            // Returning false means this call is ignored; the run already in progress keeps going.
            return false
        }
        // If there are no popups, exit early
        if (popups.isEmpty()) {
            return true
        }
        // The flag is set only when there is work, and it stays set while any popup is suspended.
        _isInProgress = true
        // Any Exception stops the remaining popups. The list is still cleared, so popups that were
        // not reached are dropped.
        try {
            // Process current popups one by one
            popups.forEach { popup ->
                // Wait for the current popup to complete
                popup.showPopup()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Unexpected errors stop the chain
            e.toString()
            return false
        } finally {
            // Clear all popups after processing is complete
            popups.clear()
            _isInProgress = false
        }
        return true
    }
}
