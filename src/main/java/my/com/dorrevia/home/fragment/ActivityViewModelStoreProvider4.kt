/*
 * On invoke, hands back the host activity's ViewModelStore, giving activity-scoped ViewModels;
 * requireActivity throws when the fragment has no activity.
 */
package my.com.dorrevia.home.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ActivityViewModelStoreProvider4(private val fragment: Fragment) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
  override final fun invoke(): ViewModelStore {
    val targetFragment: Fragment = fragment
    val viewModelStore: ViewModelStore = targetFragment.requireActivity()
    .viewModelStore
    return viewModelStore
  }
}
