/*
 * Returns the activity's defaultViewModelProviderFactory, so ViewModels are built the activity's
 * way; requireActivity throws when the fragment is unattached.
 */
package my.com.dorrevia.home.dialogs.assets

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class DetailBalancePopupViewModelFactory6(val `$this_activityViewModels`: Fragment):Function0<ViewModelProvider.Factory> {
    override operator fun invoke() = `$this_activityViewModels`.requireActivity().defaultViewModelProviderFactory

}
