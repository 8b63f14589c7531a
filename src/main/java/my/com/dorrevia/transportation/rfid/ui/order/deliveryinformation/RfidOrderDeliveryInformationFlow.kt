/*
 * Supplies the RFID-specific parts of the shared delivery-information flow: a page tracker, the
 * remote customer lookup and a filter on delivery states. The base flow, built with a fixed
 * program code, calls these overrides. rpcGetCustomer builds a request from the caller's session
 * values and enqueues it. The view sees a loading indicator from start to finish, then either the
 * result with the inherited order storage or an error status and message. States are narrowed
 * using a disabled-states setting read from TransportationAmcsCenter.
 */
package my.com.dorrevia.transportation.rfid.ui.order.deliveryinformation

import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpListener
import my.com.dorrevia.common.internal.opmpaasexpress.handleSpecialStatus
import my.com.dorrevia.transportation.common.TransportationAmcsCenter
import my.com.dorrevia.transportation.common.data.model.CustomerMasterData
import my.com.dorrevia.transportation.common.data.source.remote.GetRfidCustomerRequest
import my.com.dorrevia.transportation.common.data.source.remote.GetRfidCustomerResult
import my.com.dorrevia.transportation.common.ui.order.deliveryinformation.OrderDeliveryInformationContract
import my.com.dorrevia.transportation.common.ui.order.deliveryinformation.OrderDeliveryInformationFlow
import my.com.dorrevia.transportation.common.ui.order.deliveryinformation.OrderDeliveryInformationTracker
import my.com.dorrevia.transportation.common.util.MasterDataUtil

class RfidOrderDeliveryInformationFlow : OrderDeliveryInformationFlow("BSPR00000034") {

    override fun provideTracker(page: Any): OrderDeliveryInformationTracker {
        return RfidOrderDeliveryInformationTracker(page)
    }

    /**
     * The view may be null; every callback uses a safe call, so the request still runs but nothing
     * is shown.
     */
    override fun rpcGetCustomer(view: OrderDeliveryInformationContract.View?, sessionId: String, loginId: String, programCode: String, fetchMasterData: String) {
        orderRepository.getRfidCustomer(
            GetRfidCustomerRequest().apply {
                this.sessionId = sessionId
                this.loginId = loginId
                this.programCode = programCode
                this.fetchMasterData = fetchMasterData
                // Unlike the other fields, which come from the caller, the master-customer flag is
                // always set to "1".
                this.fetchMasterCustomer = "1"
            }
        ).enqueue(object : OpMpListener<GetRfidCustomerResult> {

            override fun onStart() {
                view?.showLoading()
            }

            override fun onFinish() {
                view?.hideLoading()
            }

            override fun onSuccess(result: GetRfidCustomerResult) {
                view?.onGetCustomerSuccess(result, orderStorage)
            }

            override fun onFailure(cause: OpMpException) {
                // status "67" carries a message meant for the user
                val errorMsg = if (cause.status == "67") {
                    cause.message
                } else {
                    cause.defaultMsg
                }
                view?.onGetCustomerError(cause.status, errorMsg)
            }

            override fun onSpecialStatus(e: OpMpException) {
                // Special statuses go to the shared handler with this listener instead of reaching
                // onFailure.
                handleSpecialStatus(this, e)
            }

        })
    }

    override fun filterStates(productCode: String?, states: List<CustomerMasterData>?): List<CustomerMasterData>? {
        // productCode is ignored; the result depends only on the given list and the disabled
        // setting.
        return MasterDataUtil.filterCustomer(states, TransportationAmcsCenter.getRfidOrderDeliveryStatesDisabled())
    }

}
