/*
 * Gives the activity's default factory for creating the second activity-scoped view model on first
 * access.
 */
package my.com.dorrevia.home.dialogs.assets

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class `XbDetailBalancePopupFragment$special$$inlined$activityViewModels$default$6`(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {

    /**
     * This is read only when the store lacks the model, and it requires an attached activity.
     */
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
