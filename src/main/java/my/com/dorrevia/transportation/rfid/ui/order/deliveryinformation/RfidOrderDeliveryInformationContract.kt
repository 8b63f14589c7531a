/*
 * Pairs a view and a presenter to fetch a customer. The presenter's getCustomer reports back
 * through onGetCustomerSuccess with the result, or through onGetCustomerError with a code and an
 * optional message.
 */
package my.com.dorrevia.transportation.rfid.ui.order.deliveryinformation

import my.com.dorrevia.common.contract.IBase
import my.com.dorrevia.transportation.rfid.data.source.remote.GetCustomerResult

interface RfidOrderDeliveryInformationContract {
    interface View : IBase.View {
        fun onGetCustomerSuccess(result: GetCustomerResult)
        fun onGetCustomerError(code: String, message: String?)
    }

    interface Presenter : IBase.Presenter<View> {
        /**
         * Both fetch flags default to "1" unless the caller passes other values.
         */
        fun getCustomer(
            sessionId: String, loginId: String, programCode: String, fetchMasterData: String = "1",
            fetchMasterCustomer: String = "1"
        )
    }
}
