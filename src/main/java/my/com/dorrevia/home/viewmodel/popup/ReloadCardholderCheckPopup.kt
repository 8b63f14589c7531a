package my.com.dorrevia.home.viewmodel.popup

import androidx.fragment.app.FragmentActivity
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.suspendCancellableCoroutine
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.funding.model.FundChannels
import my.com.dorrevia.funding.reload.IReloadNavigator
import my.com.dorrevia.home.viewmodel.HomeNotificationViewModel

/**
 * Popup implementation for Reload Cardholder Confirmation.
 * Handles showing the cardholder confirmation popup from HomeNotificationViewModel.
 */
class ReloadCardholderCheckPopup(
    private val viewModel: HomeNotificationViewModel,
    hostActivity: FragmentActivity
) : BaseHomePopup<FundChannels>(hostActivity) {
    /**
     * This tag is the key in HomePopupShownState, so changing it makes the popup count as never
     * shown.
     */
    override suspend fun getTag(): String = "POPUP_RELOAD_CARDHOLDER_CONFIRM"

    /**
     * The ownership check is triggered before collecting. A null value, an empty flow, or any
     * exception from first() means the popup is skipped.
     */
    override suspend fun needToShow(): FundChannels? {
        // Trigger the card ownership check first
        viewModel.checkCardOwnership()
        // Check if the popup should be displayed based on the check result
        return try {
            // Use first() to get the single value from the flow
            viewModel.requireCardholderConfirmation.first()
        } catch (e: Exception) {
            // If there's an error, don't show the popup
            null
        }
    }

    /**
     * This suspends until the navigator reports a result, so the chain waits for the popup to
     * close. The result values are ignored.
     */
    override suspend fun doShowPopup(payload: FundChannels) {
        // Use suspendCancellableCoroutine to handle cancellation properly
        suspendCancellableCoroutine { continuation ->
            val navigator = provider(IReloadNavigator::class.java)
            // If onResult is never invoked, this popup and the rest of the chain stay suspended.
            navigator.navigateToHomeCardholderConfirmPopup(
                activity = hostActivity,
                fundChannels = payload,
                handler = { _, _ ->
                    continuation.resume(Unit)
                }
            )
        }
    }
}
