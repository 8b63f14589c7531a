/*
 * Yields the hosting activity's view-model store, so view models kept there are shared across that
 * activity's fragments.
 */
package my.com.dorrevia.funding.transfers.duitnow

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProducer(private val fragment: Fragment) :
    () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }

}
