/*
 * Supplies the host activity's default ViewModelProvider.Factory on invoke, so ViewModels built
 * with it use the activity's factory; requireActivity throws if the fragment is unattached.
 */
package my.com.dorrevia.home.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ActivityViewModelFactoryProvider3(private val fragment: Fragment) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override final fun invoke(): ViewModelProvider.Factory {
        val targetFragment: Fragment = fragment
        return targetFragment.requireActivity().defaultViewModelProviderFactory
    }
}
