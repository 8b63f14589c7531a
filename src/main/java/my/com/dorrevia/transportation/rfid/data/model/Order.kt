/*
 * Holds one order with its amount, quantity, status, string dates, delivery profile, fees and
 * consignments in a Serializable object; orderAmount and quantity default to 0, everything else to
 * null.
 */
package my.com.dorrevia.transportation.rfid.data.model

import java.io.Serializable

/**
 * 订单信息
 *
 */
class Order : Serializable {

    /**
     * 事务请求ID
     */
    var orderRequestId: String? = null

    /**
     * 支付流水号
     */
    var merchantRef: String? = null

    /**
     * 用户ID
     */
    var userId: String? = null

    /**
     * 交易金额
     */
    var orderAmount: Long = 0

    /**
     * 订购数量
     */
    var quantity: Long = 0

    /**
     * 交易状态
     */
    var orderStatus: String? = null

    /**
     * 创建日期
     */
    var createDate: String? = null

    /**
     * 状态更新日期
     */
    var updateDate: String? = null

    /**
     * 支付时间
     */
    var paidTime: String? = null

    /**
     * 配送信息
     */
    var deliveryProfile: OrderDeliveryProfile? = null


    /**
     * "fees" : [
    orderFee对象,
    ...,
    ]
     */
    var fees: List<OrderFee>? = null

    /**
     * The order's consignment records, each carrying its own status and fulfilment list.
     */
    var consignment: List<OrderConsignment>? = null
}
