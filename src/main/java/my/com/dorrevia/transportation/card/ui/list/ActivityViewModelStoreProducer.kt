/*
 * Points a ViewModel lookup at the activity's own ViewModelStore, so the resulting ViewModels are
 * scoped to that activity.
 */
package my.com.dorrevia.transportation.card.ui.list

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(
    private val activity: ComponentActivity
) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
