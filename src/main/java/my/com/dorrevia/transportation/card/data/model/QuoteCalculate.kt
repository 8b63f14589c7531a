/*
 * Bundles an order-fee result with optional shipping attributes into one value that can be written
 * to a Parcel.
 */
package my.com.dorrevia.transportation.card.data.model

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.parcelize.Parcelize
import my.com.dorrevia.transportation.common.data.source.remote.GetOrderFeesResult

/**
 * Parcelize generates the Parcel code; the nullable ShippingAttrs goes through Java serialization,
 * since it is Serializable, not Parcelable.
 */
@Parcelize
@StabilityInferred(parameters = 0)
data class QuoteCalculate(val orderFeesResult: GetOrderFeesResult,
                          val shippingAttrs: ShippingAttrs?,
                          ): Parcelable
