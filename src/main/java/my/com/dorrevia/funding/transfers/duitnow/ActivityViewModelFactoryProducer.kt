/*
 * Yields the current activity's default view-model factory on each call; requireActivity throws if
 * the fragment is detached.
 */
package my.com.dorrevia.funding.transfers.duitnow

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryProducer(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }

}
