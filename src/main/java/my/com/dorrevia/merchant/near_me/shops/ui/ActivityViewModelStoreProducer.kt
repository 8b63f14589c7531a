package my.com.dorrevia.merchant.near_me.shops.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the host activity's [ViewModelStore] for activity-scoped view models.
 */
private class ActivityViewModelStoreProducer(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // requireActivity throws when the fragment is not attached, so this must run only while
        // attached.
        return fragment.requireActivity().viewModelStore
    }
}
