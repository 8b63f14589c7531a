/*
 * Defines the presenter and view pair for the RFID user activation form. The presenter starts
 * three remote operations: fetching the customer, updating a vehicle and updating the customer.
 * For each operation the view gets a success callback and an error callback. The presenter calls
 * onLimit instead of the error callback when a request fails with status "1002". Loading
 * indicators come from the base IBase.View and are driven by the presenter around each call.
 */
package my.com.dorrevia.transportation.rfid.ui.tag.useractivationform

import my.com.dorrevia.common.contract.IBase
import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.transportation.common.data.source.remote.GetRfidCustomerResult
import my.com.dorrevia.transportation.rfid.data.model.CustomerInfo
import my.com.dorrevia.transportation.rfid.data.model.VehicleInfo
import my.com.dorrevia.transportation.rfid.data.source.RfidStorage

interface RfidUserActivationFormContract {

    interface Presenter : IBase.Presenter<View> {

        fun getCustomer(
            sessionId: String,
            loginId: String,
            programCode: String,
            fetchMasterData: String,
            fetchMasterCustomer: String
        )


        fun updateVehicle(
            sessionId: String,
            loginId: String,
            programCode: String,
            actionType: String,
            vehicleInfo: VehicleInfo
        )

        fun updateCustomer(
            sessionId: String,
            loginId: String,
            programCode: String,
            customerInfo: CustomerInfo
        )
    }

    interface View : IBase.View {

        /**
         * Along with the result, this callback also receives the presenter's own RfidStorage
         * instance.
         */
        fun onGetCustomerSuccess(result: GetRfidCustomerResult, rfidStorage: RfidStorage)

        fun onGetCustomerError(error: String)

        fun onUpdateVehicleSuccess(result: MpResult)

        fun onUpdateVehicleError(error: String)

        fun onUpdateCustomerSuccess(result: MpResult)

        fun onUpdateCustomerError(error: String)

        /**
         * RfidUserActivationFormPresenter passes false from getCustomer and true from
         * updateCustomer. The updateVehicle path never calls this method.
         */
        fun onLimit(isStay: Boolean = false)

    }

}
