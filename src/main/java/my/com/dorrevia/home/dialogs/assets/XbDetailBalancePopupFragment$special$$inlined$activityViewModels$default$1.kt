/*
 * Hands out the hosting activity's ViewModelStore when invoked, so view models kept there outlive
 * this fragment.
 */
package my.com.dorrevia.home.dialogs.assets

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class `XbDetailBalancePopupFragment$special$$inlined$activityViewModels$default$1`(
    private val fragment: Fragment
) : () -> ViewModelStore {
    /**
     * requireActivity throws IllegalStateException if the fragment is detached, so invoke only
     * while attached.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
