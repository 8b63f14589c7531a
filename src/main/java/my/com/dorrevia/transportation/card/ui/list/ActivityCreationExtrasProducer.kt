/*
 * Supplies CreationExtras for a ViewModel lookup: a producer given by the caller wins, and the
 * activity's default extras are used only when that producer is null.
 */
package my.com.dorrevia.transportation.card.ui.list

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) :
    () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
