/*
 * Supplies the activity's ViewModelStore, so a second activity-scoped view model shares the
 * activity's lifetime.
 */
package my.com.dorrevia.home.dialogs.assets

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class `XbDetailBalancePopupFragment$special$$inlined$activityViewModels$default$4`(
    private val fragment: Fragment
) : () -> ViewModelStore {
    /**
     * Like any requireActivity call, this throws when the fragment has no activity.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
