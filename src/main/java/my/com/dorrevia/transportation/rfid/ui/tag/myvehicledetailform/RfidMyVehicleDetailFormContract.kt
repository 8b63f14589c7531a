/*
 * Defines the contract between the vehicle detail form screen and its presenter: the presenter
 * submits a vehicle update and reads stored strings, and the view receives a success, error or
 * limit outcome.
 */
package my.com.dorrevia.transportation.rfid.ui.tag.myvehicledetailform

import my.com.dorrevia.common.contract.IBase
import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.transportation.rfid.data.model.VehicleInfo

interface RfidMyVehicleDetailFormContract {

    interface Presenter : IBase.Presenter<View> {

        fun updateVehicle(
            sessionId: String, loginId: String,
            programCode: String, actionType: String,
            vehicleInfo: VehicleInfo
        )

        fun storageGetString(key: String, defaultValue: String = ""): String
    }

    interface View : IBase.View {
        fun onUpdateVehicleSuccess(result: MpResult)

        fun onUpdateVehicleError(error: String)

        fun onLimit()
    }
}
