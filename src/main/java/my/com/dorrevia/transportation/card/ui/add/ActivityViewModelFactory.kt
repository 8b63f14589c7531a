/*
 * Wraps an activity as a no-argument function that returns the activity's default ViewModel
 * factory, read each time it is called.
 */
package my.com.dorrevia.transportation.card.ui.add

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactory(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
