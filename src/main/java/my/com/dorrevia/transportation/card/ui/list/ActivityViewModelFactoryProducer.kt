/*
 * Hands a ViewModel lookup the activity's default ViewModelProvider.Factory, read on each invoke
 * rather than captured at construction.
 */
package my.com.dorrevia.transportation.card.ui.list

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProducer(
    private val activity: ComponentActivity
) :
    () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
