/*
 * Defines the view and presenter sides of a vehicle registration form. The presenter starts
 * updateVehicle and verifyVehicle requests, and the view receives their outcomes through the
 * matching success and error callbacks, plus onLimit for verification. storagePutString writes one
 * key and value through the presenter's storage.
 */
package my.com.dorrevia.transportation.rfid.ui.tag.registervehicleform

import my.com.dorrevia.common.contract.IBase
import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.transportation.common.data.source.local.MasterDataStorage
import my.com.dorrevia.transportation.rfid.data.model.VehicleInfo
import my.com.dorrevia.transportation.rfid.data.source.remote.VerifyVehicleResult

interface RfidRegisterVehicleFormContract {

    interface View : IBase.View {
        fun onUpdateVehicleError(error: String)

        fun onUpdateVehicleSuccess(result: MpResult)

        fun onVerifyVehicleError(error: String)

        fun onVerifyVehicleSuccess(result: VerifyVehicleResult)

        /**
         * The presenter calls this instead of onVerifyVehicleError, not alongside it, when
         * verification fails with one specific status.
         */
        fun onLimit()
    }

    interface Presenter : IBase.Presenter<View> {
        fun updateVehicle(sessionId: String, loginId: String, programCode: String, actionType: String, vehicleInfo: VehicleInfo)

        fun verifyVehicle(sessionId: String, loginId: String, programCode: String, vehicleRegNo: String, vehicleOwnership: String, fetchMasterData: String)

        fun storagePutString(key: String, value: String): MasterDataStorage
    }
}
