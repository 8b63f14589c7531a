/*
 * Builds a login request from the sessionId, loginId and programCode that
 * AbsInitLoginInfoPresenter provides, and enqueues the station list call on RfidRepository. The
 * outcome reaches the view through a WeakOpMpListener constructed with mView. On success the view
 * gets the whole result; on failure it gets only the status of the OpMpException.
 */
package my.com.dorrevia.transportation.rfid.ui.fuel.list.station

import my.com.dorrevia.common.internal.mpaascore.MpLoginRequest
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.opmpaasexpress.WeakOpMpListener
import my.com.dorrevia.transportation.AbsInitLoginInfoPresenter
import my.com.dorrevia.transportation.rfid.data.source.RfidRepository
import my.com.dorrevia.transportation.rfid.data.source.remote.FuelGetFuelStationListResult

/**
 * Fetches the fuel stations for the logged-in user, as RfidFuelTagPresenter fetches the tags, and
 * hands them or the failure's status to the station list.
 */
class RfidFuelStationPresenter(
    private val rfidRepository: RfidRepository = RfidRepository.getInstance()
) : AbsInitLoginInfoPresenter<RfidFuelStationContract.View>(), RfidFuelStationContract.Presenter {

    /**
     * A new request is built on each call, so the ids are read when the call is made.
     */
    override fun rpcGetFuelStationList() {
        val request = MpLoginRequest()
        request.sessionId = sessionId
        request.loginId = loginId
        request.programCode = programCode
        rfidRepository.fuelGetFuelStationList(request)
            .enqueue(object : WeakOpMpListener<RfidFuelStationContract.View, FuelGetFuelStationListResult>(mView) {
                override fun onSuccess(view: RfidFuelStationContract.View, result: FuelGetFuelStationListResult) {
                    // In both callbacks the base listener's handling runs first, then the view's
                    // own method.
                    super.onSuccess(view, result)
                    view.onGetFuelStationListSuccess(result)
                }

                override fun onFailure(view: RfidFuelStationContract.View, cause: OpMpException) {
                    super.onFailure(view, cause)
                    view.onGetFuelStationListFailure(cause.status)
                }
            })
    }
}
