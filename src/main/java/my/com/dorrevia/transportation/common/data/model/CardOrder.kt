/*
 * Mutable card order record implementing IOrder directly rather than extending Order; its fields
 * match Order's, with references null and amounts zero until assigned.
 */
package my.com.dorrevia.transportation.common.data.model

class CardOrder : IOrder {
    var consignment: List<OrderConsignment>? = null
    var createDate: String? = null
    /**
     * Typed as the card subclass, so trackingPrefix and slaDelivery need no cast.
     */
    var deliveryProfile: CardOrderDeliveryProfile? = null
    var fees: List<OrderFee>? = null
    var merchantRef: String? = null
    var orderAmount = 0L
    var orderRequestId: String? = null
    var orderStatus: String? = null
    var paidTime: String? = null
    var quantity = 0L
    var trackingId: String? = null
    var updateDate: String? = null
    var userId: String? = null
}
