/*
 * Open, mutable order record implementing IOrder; references stay null and amounts zero until
 * assigned, so readers must handle nulls.
 */
package my.com.dorrevia.transportation.common.data.model

open class Order : IOrder {
    var consignment: List<OrderConsignment>? = null
    var createDate: String? = null
    /**
     * Declared with the base profile type, so card-specific fields need a cast.
     */
    var deliveryProfile: OrderDeliveryProfile? = null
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
