/*
 * Adds a tracking prefix and a nullable SLA value, defaulting to zero, to OrderDeliveryProfile.
 */
package my.com.dorrevia.transportation.common.data.model

class CardOrderDeliveryProfile : OrderDeliveryProfile() {
    var trackingPrefix: String? = null
    var slaDelivery: Int? = 0
}
