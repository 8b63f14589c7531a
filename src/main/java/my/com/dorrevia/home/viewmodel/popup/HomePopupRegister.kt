package my.com.dorrevia.home.viewmodel.popup

import androidx.fragment.app.FragmentActivity
import my.com.dorrevia.common.aliservice.amcs.CardholderCheckAmcsCenter
import my.com.dorrevia.home.viewmodel.HomeNotificationViewModel

/**
 * Centralized registry for home page popup types.
 * Provides a single point of control for managing which popups are registered.
 */
object HomePopupRegister {
    /**
     * Register all home page popups with the specified view model.
     * This method centralizes all popup registrations
     * and provides a clear view of all available popup types.
     * 
     * @param viewModel The HomeNotificationViewModel instance
     * @param hostActivity The host activity for lifecycle awareness
     */
    fun registerHomePopups(
        viewModel: HomeNotificationViewModel,
        hostActivity: FragmentActivity
    ) {
        // Register reload cardholder check popup
        if (CardholderCheckAmcsCenter.isHomePagePopupSwitchOn) {
            // The switch is read once, at registration. If it is off, this popup never enters the
            // chain for this view model.
            viewModel.addPopup(ReloadCardholderCheckPopup(viewModel,hostActivity))
        }
    }
}
