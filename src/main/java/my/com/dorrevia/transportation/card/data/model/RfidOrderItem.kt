/*
 * Models entries of an order list as a closed set: two singleton markers plus a wrapper around one
 * Order, so a when over them can be exhaustive.
 */
package my.com.dorrevia.transportation.card.data.model

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.transportation.common.data.model.Order

@StabilityInferred(parameters = 1)
sealed class RfidOrderItem {

    /**
     * Loading and Footer are objects, so each has exactly one instance.
     */
    @StabilityInferred(parameters = 1)
    object Loading : RfidOrderItem()

    @StabilityInferred(parameters = 1)
    object Footer : RfidOrderItem()

    @StabilityInferred(parameters = 0)
    data class Item(val order: Order, ) : RfidOrderItem()
}
