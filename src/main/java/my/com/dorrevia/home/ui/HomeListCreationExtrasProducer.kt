/*
 * Supplies the creation extras for HomeListActivity's view model; the activity passes no producer.
 */
package my.com.dorrevia.home.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class HomeListCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // With a null producer, the activity's default extras are returned.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
