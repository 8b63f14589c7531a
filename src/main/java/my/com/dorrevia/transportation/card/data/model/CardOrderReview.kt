/*
 * Immutable Parcelable snapshot of a card order under review; every field is nullable, so readers
 * must handle any of them missing.
 */
package my.com.dorrevia.transportation.card.data.model

import kotlinx.parcelize.Parcelize
import my.com.dorrevia.transportation.common.data.model.CardOrderDeliveryProfile
import my.com.dorrevia.transportation.common.data.model.Product

@Parcelize
data class CardOrderReview(
    val serviceProviderCode: String?,
    val product: Product?,
    val quoteCalculate: QuoteCalculate?,
    val deliveryProfile: CardOrderDeliveryProfile?
) : ICardOrderReview
