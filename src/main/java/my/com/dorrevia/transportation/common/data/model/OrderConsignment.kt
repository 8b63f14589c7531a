/*
 * Mutable serializable consignment entry of an order, holding its fulfillments and status fields,
 * all null until assigned.
 */
package my.com.dorrevia.transportation.common.data.model

import java.io.Serializable

class OrderConsignment : Serializable {
    var consignmentId: String? = null
    var consignmentStatus: String? = null
    var extendInfo: String? = null
    var fulfillment: List<OrderFulfillment>? = null
    var newConsignmentId: String? = null
    var statusUpdatedDate: String? = null

    /**
     * Known consignmentStatus values; the field is a plain String, so other values are not
     * rejected.
     */
    companion object {
        const val CONSIGNMENT_STATUS_PROCESSING = "PROCESSING"
        const val CONSIGNMENT_STATUS_SHIPPED = "SHIPPED"
        const val CONSIGNMENT_STATUS_DELIVERED = "DELIVERED"
        /**
         * Contains a space, so comparisons must match it exactly.
         */
        const val CONSIGNMENT_STATUS_REFUSE_DELIVERY = "REFUSE DELIVERY"
    }
}
