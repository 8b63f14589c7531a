/*
 * Hands ViewModelLazy the activity's default view-model factory, read each time it is invoked.
 */
package my.com.dorrevia.home.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class HomeListViewModelFactoryProducer(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
