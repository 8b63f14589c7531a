/*
 * Carries an order's nullable product and delivery profile, plus optional delivery information, as
 * an ICardOrderCheckOut.
 */
package my.com.dorrevia.transportation.card.data.model

import my.com.dorrevia.transportation.card.ui.order.deliveryinformation.DeliveryInformation
import my.com.dorrevia.transportation.common.data.model.CardOrderDeliveryProfile
import my.com.dorrevia.transportation.common.data.model.ProductInfo

data class CardOrderCheckOut(
    val productInfo: ProductInfo?,
    val deliveryProfile: CardOrderDeliveryProfile?,
    val deliveryInformation: DeliveryInformation? = null
) : ICardOrderCheckOut
