/*
 * Returns the activity's ViewModelStore on each invoke, so lookups use that activity's stored
 * ViewModels.
 */
package my.com.dorrevia.user.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0

private class UserProfileViewModelStoreProvider(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    override fun invoke() = activity.viewModelStore
}
