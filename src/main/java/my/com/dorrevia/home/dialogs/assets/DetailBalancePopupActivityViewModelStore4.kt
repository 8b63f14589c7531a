/*
 * Hands out the activity's ViewModelStore, making ViewModels activity-scoped; throws through
 * requireActivity if the fragment is unattached.
 */
package my.com.dorrevia.home.dialogs.assets

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class DetailBalancePopupActivityViewModelStore4(val `$this_activityViewModels`: Fragment):Function0<ViewModelStore> {
    override operator fun invoke() = `$this_activityViewModels`.requireActivity().viewModelStore

}
