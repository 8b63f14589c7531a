/*
 * Hands ViewModelLazy the activity's view-model store, which holds HomeListActivity's view model.
 */
package my.com.dorrevia.home.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class HomeListViewModelStoreProducer(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
