/*
 * Implements the registration form presenter by forwarding each request to RfidRepository and
 * routing its asynchronous outcome back to the view. Both requests enqueue a WeakOpMpListener
 * built from mView, whose callbacks receive the view as a parameter. onStart shows loading,
 * onSuccess and onFailure pass the result or an error text to the view, and onFinish hides
 * loading. Storage writes skip the repository and go straight to RfidStorage.
 */
package my.com.dorrevia.transportation.rfid.ui.tag.registervehicleform

import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.opmpaasexpress.WeakOpMpListener
import my.com.dorrevia.common.presenter.BasePresenter
import my.com.dorrevia.transportation.common.data.source.local.MasterDataStorage
import my.com.dorrevia.transportation.rfid.data.model.VehicleInfo
import my.com.dorrevia.transportation.rfid.data.source.RfidRepository
import my.com.dorrevia.transportation.rfid.data.source.RfidStorage
import my.com.dorrevia.transportation.rfid.data.source.local.RfidStorageRepository
import my.com.dorrevia.transportation.rfid.data.source.remote.VerifyVehicleResult

/**
 * Both collaborators have defaults, so callers can construct it without arguments or pass their
 * own repository and storage instead.
 */
class RfidRegisterVehicleFormPresenter(rfidRepository: RfidRepository = RfidRepository.getInstance(), rfidStorage: RfidStorage = RfidStorageRepository()) : BasePresenter<RfidRegisterVehicleFormContract.View>(), RfidRegisterVehicleFormContract.Presenter {

    private val rfidRepository = rfidRepository

    private val rfidStorage = rfidStorage

    /**
     * Sends the whole VehicleInfo and the actionType unchanged; the presenter does no checking of
     * its own and only reacts to the repository outcome.
     */
    override fun updateVehicle(sessionId: String, loginId: String, programCode: String, actionType: String, vehicleInfo: VehicleInfo) {
        rfidRepository
                .updateVehicle(sessionId, loginId, programCode, actionType, vehicleInfo)
                .enqueue(object : WeakOpMpListener<RfidRegisterVehicleFormContract.View, MpResult>(mView) {

                    override fun onStart(view: RfidRegisterVehicleFormContract.View) {
                        super.onStart(view)
                        // Paired with hideLoading in onFinish; the two together bracket the
                        // request, and verifyVehicle uses the same pairing.
                        view.showLoading()
                    }

                    override fun onSuccess(view: RfidRegisterVehicleFormContract.View, result: MpResult) {
                        super.onSuccess(view, result)
                        view.onUpdateVehicleSuccess(result)
                    }

                    override fun onFailure(view: RfidRegisterVehicleFormContract.View, cause: OpMpException) {
                        super.onFailure(view, cause)
                        // Falls back to defaultMsg if the failure carries no message, instead of
                        // passing null to the view.
                        view.onUpdateVehicleError(cause.message ?: cause.defaultMsg)
                    }

                    override fun onFinish(view: RfidRegisterVehicleFormContract.View) {
                        super.onFinish(view)
                        view.hideLoading()
                    }
                })
    }

    /**
     * Uses the same loading behaviour as updateVehicle but maps failures differently, because one
     * status goes to onLimit rather than producing an error message.
     */
    override fun verifyVehicle(sessionId: String, loginId: String, programCode: String, vehicleRegNo: String, vehicleOwnership: String, fetchMasterData: String) {
        rfidRepository
                .verifyVehicle(sessionId, loginId, programCode, vehicleRegNo, vehicleOwnership, fetchMasterData)
                .enqueue(object : WeakOpMpListener<RfidRegisterVehicleFormContract.View, VerifyVehicleResult>(mView) {

                    override fun onStart(view: RfidRegisterVehicleFormContract.View) {
                        super.onStart(view)
                        view.showLoading()
                    }

                    override fun onSuccess(view: RfidRegisterVehicleFormContract.View, result: VerifyVehicleResult) {
                        super.onSuccess(view, result)
                        view.onVerifyVehicleSuccess(result)
                    }

                    override fun onFailure(view: RfidRegisterVehicleFormContract.View, cause: OpMpException) {
                        super.onFailure(view, cause)

                        // Status "1002" reports the limit; "R2" shows the server message, others the default one
                        if("1002" == cause.status) {
                            view.onLimit()
                        }
                        else{
                            // The text depends only on the status: "R2" with message "abc" shows
                            // "abc", "R2" with a null message shows defaultMsg, and any other
                            // status shows defaultMsg even when a message is present.
                            view.onVerifyVehicleError(
                                (if (cause.status == "R2") {
                                    cause.message
                                } else cause.defaultMsg) ?: cause.defaultMsg
                            )
                        }
                    }

                    override fun onFinish(view: RfidRegisterVehicleFormContract.View) {
                        super.onFinish(view)
                        view.hideLoading()
                    }
                })
    }

    /**
     * Returns whatever MasterDataStorage putString gives back, so the caller receives the storage
     * result directly.
     */
    override fun storagePutString(key: String, value: String): MasterDataStorage {
        return rfidStorage.putString(key, value)
    }
}
