/*
 * Wraps an activity as a no-argument function returning its ViewModelStore, which is fetched only
 * when invoked.
 */
package my.com.dorrevia.transportation.card.ui.add

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStore(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
