/*
 * Provides the host activity's default view-model factory to a fragment, looked up again on each
 * call.
 */
package my.com.dorrevia.merchant.near_me.shops.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the host activity's default [ViewModelProvider.Factory].
 */
private class ActivityViewModelFactoryProducer(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Throws if the fragment is not attached to an activity.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
