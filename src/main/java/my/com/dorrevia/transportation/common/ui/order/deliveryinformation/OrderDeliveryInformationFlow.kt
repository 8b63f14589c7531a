/*
 * Selects the delivery information flow for a service provider code and gives it the repository
 * and storage to work with. Two flows, card and RFID, are built once in the companion list and
 * reused. valueOf finds one by code and writes the given dependencies into it before returning it.
 * Subclasses supply the customer RPC, the page tracker and the state filter.
 */
package my.com.dorrevia.transportation.common.ui.order.deliveryinformation

import my.com.dorrevia.transportation.card.ui.order.deliveryinformation.CardOrderDeliveryInformationFlow
import my.com.dorrevia.transportation.common.data.model.CustomerMasterData
import my.com.dorrevia.transportation.common.data.source.OrderRepository
import my.com.dorrevia.transportation.common.data.source.OrderStorage
import my.com.dorrevia.transportation.common.ui.order.OrderFlow
import my.com.dorrevia.transportation.rfid.ui.order.deliveryinformation.RfidOrderDeliveryInformationFlow

abstract class OrderDeliveryInformationFlow(serviceProviderCode: String) : OrderFlow(serviceProviderCode) {
    companion object {
        private val list: List<OrderDeliveryInformationFlow> = listOf(
            CardOrderDeliveryInformationFlow(),
            RfidOrderDeliveryInformationFlow()
        )

        fun valueOf(serviceProviderCode: String, orderRepository: OrderRepository, orderStorage: OrderStorage) : OrderDeliveryInformationFlow {
            // first throws NoSuchElementException when no flow matches the code. Because the
            // instances are shared, each call replaces the repository and storage that an earlier
            // caller set on the same flow.
            return list.first {it.serviceProviderCode == serviceProviderCode}.apply {
                this.orderRepository = orderRepository
                this.orderStorage = orderStorage
            }
        }
    }

    /**
     * Assigned in valueOf; reading either field before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var orderRepository: OrderRepository
    lateinit var orderStorage: OrderStorage
        protected set

    /**
     * fetchMasterData defaults to the string "1" for callers that omit it.
     */
    abstract fun rpcGetCustomer(view: OrderDeliveryInformationContract.View?, sessionId: String, loginId: String, programCode: String, fetchMasterData: String = "1")

    abstract fun provideTracker(page: Any) : OrderDeliveryInformationTracker

    //过滤掉卡和rfid不需要的州
    abstract fun filterStates(productCode: String?, states: List<CustomerMasterData>?): List<CustomerMasterData>?
}
