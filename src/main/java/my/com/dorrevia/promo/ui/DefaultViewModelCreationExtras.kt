/*
 * Supplies view-model creation extras lazily, using the producer's result or, when it is missing
 * or returns null, the activity's defaults.
 */
package my.com.dorrevia.promo.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal fun ComponentActivity.defaultViewModelCreationExtras(
    extrasProducer: (() -> CreationExtras?)?
): () -> CreationExtras {
    return {
        extrasProducer?.invoke() ?: this.defaultViewModelCreationExtras
    }
}
