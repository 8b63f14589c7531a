/*
 * Holds one delivery record of an order: shipment numbers, a status, when that status changed,
 * extra info as a string and a fulfilment list, in a Serializable object.
 */
package my.com.dorrevia.transportation.rfid.data.model

import java.io.Serializable

/**
 * 交易物流信息
 */
class OrderConsignment : Serializable {

    /**
     * Status strings matching the values listed for consignmentStatus; the refusal value holds a
     * space, not an underscore.
     */
    companion object {
        const val CONSIGNMENT_STATUS_PROCESSING = "PROCESSING"
        const val CONSIGNMENT_STATUS_SHIPPED = "SHIPPED"
        const val CONSIGNMENT_STATUS_DELIVERED = "DELIVERED"
        const val CONSIGNMENT_STATUS_REFUSE_DELIVERY = "REFUSE DELIVERY"
    }

    /**
     * 快递单号
     */
    var consignmentId: String? = null

    /**
     * 新快递单号
     */
    var newConsignmentId: String? = null

    /**
     * PROCESSING : 已请求物流,
    SHIPPED : 已发货,
    DELIVERED : 已派送,
    REFUSE DELIVERY : 拒收
     */
    var consignmentStatus: String? = null

    /**
     * 物流状态更新时间
     */
    var statusUpdatedDate: String? = null

    /**
     * 物流扩展项
     */
    var extendInfo: String? = null

    /**
     * fulfillmentList 对象
     */
    var fulfillment: List<OrderFulfillment>? = null

}
