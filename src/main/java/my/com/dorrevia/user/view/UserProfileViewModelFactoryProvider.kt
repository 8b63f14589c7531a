/*
 * Returns the activity's default ViewModelProvider.Factory, read from the activity each time
 * invoke runs.
 */
package my.com.dorrevia.user.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0

private class UserProfileViewModelFactoryProvider(
    private val activity: ComponentActivity
) : Function0<androidx.lifecycle.ViewModelProvider.Factory> {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
