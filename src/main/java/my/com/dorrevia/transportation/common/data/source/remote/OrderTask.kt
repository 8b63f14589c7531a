/*
 * Declares the order operations for remote calls, binding each method by OperationType to a
 * private operation-name constant and marking it with SignCheck. The companion exposes those names
 * only through two lists.
 */
package my.com.dorrevia.transportation.common.data.source.remote

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck

import my.com.dorrevia.transportation.card.data.source.remote.GetCardOrderListResult

interface OrderTask : TransportationTask {
    @OperationType(value = OP_GET_CARD_ORDER_LIST)
    @SignCheck
    fun getCardOrderList(request: GetOrderListRequest): GetCardOrderListResult

    @OperationType(value = OP_GET_ORDER_FEES)
    @SignCheck
    fun getOrderFees(request: GetOrderFeesRequest): GetOrderFeesResult

    @OperationType(value = OP_GET_RFID_ORDER_LIST)
    @SignCheck
    fun getRfidOrderList(request: GetRfidOrderListRequest): GetRfidOrderListResult

    @OperationType(value = OP_QUERY_PRODUCT)
    @SignCheck
    fun queryProduct(request: QueryProductRequest): QueryProductResult

    /**
     * The constants are private, so these two lists are the only way to reach the names from
     * outside.
     */
    companion object {
        private const val OP_GET_CARD_ORDER_LIST = "com.abl.wallet.tngcard.orderList"

        private const val OP_GET_ORDER_FEES = "ap.tngdwallet.biz.bill.order.quote.calculate"

        private const val OP_GET_RFID_ORDER_LIST = "com.abl.wallet.rfid.orderList"

        private const val OP_QUERY_PRODUCT =
            "ap.tngdwallet.biz.bill.service.provider.product.query"

        /**
         * Holds only the RFID order-list name, a subset of mockList.
         */
        fun emptyList() = listOf(
            OP_GET_RFID_ORDER_LIST
        )

        /**
         * Holds all four operation names declared above.
         */
        fun mockList() = listOf(
            OP_GET_CARD_ORDER_LIST,
            OP_GET_RFID_ORDER_LIST,
            OP_QUERY_PRODUCT,
            OP_GET_ORDER_FEES
        )
    }
}
