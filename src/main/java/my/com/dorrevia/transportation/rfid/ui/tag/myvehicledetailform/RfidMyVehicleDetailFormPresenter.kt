/*
 * Submits an edited vehicle through the repository and routes the asynchronous outcome back to the
 * attached view. updateVehicle gets an executor from the repository and enqueues a listener built
 * from mView. That listener wraps the request in showLoading and hideLoading and maps each failure
 * status to one of the view's outcome callbacks. String reads are passed straight to the injected
 * storage.
 */
package my.com.dorrevia.transportation.rfid.ui.tag.myvehicledetailform

import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.opmpaasexpress.WeakOpMpListener
import my.com.dorrevia.common.presenter.BasePresenter
import my.com.dorrevia.transportation.rfid.data.model.VehicleInfo
import my.com.dorrevia.transportation.rfid.data.source.RfidRepository
import my.com.dorrevia.transportation.rfid.data.source.RfidStorage
import my.com.dorrevia.transportation.rfid.data.source.local.RfidStorageRepository

/**
 * Both dependencies have defaults, so the screen can build it with no arguments while other
 * implementations can still be passed in.
 */
class RfidMyVehicleDetailFormPresenter(
    private val rfidRepository: RfidRepository = RfidRepository.getInstance(),
    private val rfidStorage: RfidStorage = RfidStorageRepository()
) : BasePresenter<RfidMyVehicleDetailFormContract.View>(),
    RfidMyVehicleDetailFormContract.Presenter {

    override fun updateVehicle(
        sessionId: String,
        loginId: String,
        programCode: String,
        actionType: String,
        vehicleInfo: VehicleInfo
    ) {
        val executor = rfidRepository.updateVehicle(
            sessionId, loginId, programCode, actionType,
            vehicleInfo
        )
        // Callbacks get the view from the listener instead of reading mView directly, and each
        // override runs super before its own step.
        executor.enqueue(
            object :
                WeakOpMpListener<RfidMyVehicleDetailFormContract.View, MpResult>(mView) {
                override fun onStart(view: RfidMyVehicleDetailFormContract.View) {
                    super.onStart(view)
                    view.showLoading()
                }

                override fun onFinish(view: RfidMyVehicleDetailFormContract.View) {
                    super.onFinish(view)
                    view.hideLoading()
                }

                override fun onSuccess(
                    view: RfidMyVehicleDetailFormContract.View,
                    result: MpResult
                ) {
                    super.onSuccess(view, result)
                    view.onUpdateVehicleSuccess(result)
                }

                override fun onFailure(
                    view: RfidMyVehicleDetailFormContract.View,
                    cause: OpMpException
                ) {
                    super.onFailure(view, cause)
                    // Status "1002" goes to onLimit. Status "79" shows the exception message, or
                    // defaultMsg if that message is null. Any other status, including a null one,
                    // shows defaultMsg.
                    if ("1002" == cause.status) {
                        view.onLimit()
                    } else if (cause.status == "79") {
                        val message = cause.message
                        view.onUpdateVehicleError(message ?: cause.defaultMsg)
                    } else {
                        view.onUpdateVehicleError(cause.defaultMsg)
                    }
                }
            }
        )
    }

    override fun storageGetString(key: String, default: String): String {
        return rfidStorage.getString(key, default)
    }

}
