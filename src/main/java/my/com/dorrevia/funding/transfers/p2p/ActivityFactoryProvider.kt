/*
 * Returns the host activity's default ViewModel factory, so ViewModels are created for the
 * activity rather than the fragment.
 */
package my.com.dorrevia.funding.transfers.p2p

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

private class ActivityFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
