/*
 * Returns the activity's default ViewModelProvider.Factory, which builds view models missing from
 * the activity's store.
 */
package my.com.dorrevia.home.dialogs.assets

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class `XbDetailBalancePopupFragment$special$$inlined$activityViewModels$default$3`(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {

    /**
     * This needs an attached fragment, because requireActivity throws if the fragment is detached.
     */
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
