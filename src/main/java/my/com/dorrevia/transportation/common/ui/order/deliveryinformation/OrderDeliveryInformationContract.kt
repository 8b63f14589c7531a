/*
 * MVP contract for the delivery information step. The presenter exposes the order storage and
 * repository. The view receives either the customer result together with the storage, or an error
 * code with an optional message.
 */
package my.com.dorrevia.transportation.common.ui.order.deliveryinformation

import my.com.dorrevia.common.contract.IBase
import my.com.dorrevia.transportation.common.data.source.OrderRepository
import my.com.dorrevia.transportation.common.data.source.OrderStorage
import my.com.dorrevia.transportation.common.data.source.remote.GetCustomerResult

interface OrderDeliveryInformationContract {
    interface View : IBase.View {
        fun onGetCustomerSuccess(result: GetCustomerResult, orderStorage: OrderStorage)
        fun onGetCustomerError(code: String, message: String?)
    }

    interface Presenter : IBase.Presenter<View> {
        fun storage() : OrderStorage
        fun repository() : OrderRepository
    }
}
