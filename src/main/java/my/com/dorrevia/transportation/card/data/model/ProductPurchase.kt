/*
 * Immutable purchase record; it is Serializable, and its String and Int properties serialize as
 * well.
 */
package my.com.dorrevia.transportation.card.data.model

import java.io.Serializable

data class ProductPurchase(
    val txnId: String,
    val productValue: Int,
    val productId: String,
    val productRef: String
) : Serializable
