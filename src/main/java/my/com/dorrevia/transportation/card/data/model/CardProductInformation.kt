/*
 * Parcelable product choice whose defaults allow an empty instance: no product, no code, quantity
 * zero.
 */
package my.com.dorrevia.transportation.card.data.model

import kotlinx.parcelize.Parcelize
import my.com.dorrevia.transportation.common.data.model.Product

@Parcelize
data class CardProductInformation(
    val product: Product? = null,
    val productCode: String? = null,
    val quantity: Long = 0
) : ICardProductInformation
