/*
 * Supplies CreationExtras for a ViewModel lookup: the producer's extras when a producer is given,
 * otherwise the activity's defaults, read at each invoke.
 */
package my.com.dorrevia.user.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0

private class UserProfileViewModelExtrasProvider(
    private val extrasProducer: Function0<CreationExtras>?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke() = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
