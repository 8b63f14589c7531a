/*
 * Returns the host activity's ViewModel store, so ViewModels obtained through it outlive the
 * fragment.
 */
package my.com.dorrevia.funding.transfers.p2p

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
