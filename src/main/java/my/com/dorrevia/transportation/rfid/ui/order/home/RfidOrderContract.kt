/*
 * Pairs a view and a presenter for the RFID order screen, which makes two requests. getOrderFees
 * is answered by onGetOrderFeesSuccess or onGetOrderFeesError, and queryProduct by
 * onQueryProductSuccess or onQueryProductError.
 */
package my.com.dorrevia.transportation.rfid.ui.order.home

import my.com.dorrevia.common.contract.IBase
import my.com.dorrevia.transportation.rfid.data.source.remote.GetOrderFeesResult
import my.com.dorrevia.transportation.rfid.data.source.remote.QueryProductResult

interface RfidOrderContract {
    interface View : IBase.View {
        fun onGetOrderFeesSuccess(result: GetOrderFeesResult)

        fun onGetOrderFeesError(code: String, message: String?)

        fun onQueryProductSuccess(result: QueryProductResult)
        fun onQueryProductError(code: String, message: String?)
    }

    interface Presenter : IBase.Presenter<View> {
        /**
         * quotationId is the only nullable argument, so fees can be requested without a quotation.
         */
        fun getOrderFees(
            quantity: Long,
            productCode: String,
            serviceProviderCode: String,
            quotationId: String?
        )

        fun queryProduct(serviceProviderCode: String)
    }
}
