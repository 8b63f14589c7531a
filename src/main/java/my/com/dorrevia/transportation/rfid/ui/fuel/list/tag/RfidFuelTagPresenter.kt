/*
 * Loads the RFID fuel tag list for the logged-in user and sends the outcome to the view.
 * rpcGetFuelList builds a login request from the session, login and program values inherited from
 * the base presenter, then enqueues it through the repository with a listener built around the
 * current view. The listener shows loading on start and hides it on finish. A successful load
 * either hands over the tags or falls back to the welcome page. The first-time flag lives in local
 * storage: it is read during a successful load and written by setFirstTimeEnterFuel.
 */
package my.com.dorrevia.transportation.rfid.ui.fuel.list.tag

import my.com.dorrevia.common.internal.mpaascore.MpLoginRequest
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.opmpaasexpress.WeakOpMpListener
import my.com.dorrevia.transportation.AbsInitLoginInfoPresenter
import my.com.dorrevia.transportation.rfid.data.source.RfidRepository
import my.com.dorrevia.transportation.rfid.data.source.RfidStorage
import my.com.dorrevia.transportation.rfid.data.source.local.RfidStorageRepository
import my.com.dorrevia.transportation.rfid.data.source.remote.FuelGetFuelListResult

class RfidFuelTagPresenter(
    private val rfidRepository: RfidRepository = RfidRepository.getInstance(),
    private val rfidStorage: RfidStorage = RfidStorageRepository()
) : AbsInitLoginInfoPresenter<RfidFuelTagContract.View>(), RfidFuelTagContract.Presenter {

    override fun rpcGetFuelList() {
        val request = MpLoginRequest()
        request.sessionId = sessionId
        request.loginId = loginId
        request.programCode = programCode
        rfidRepository.fuelGetFuelList(request)
            .enqueue(object : WeakOpMpListener<RfidFuelTagContract.View, FuelGetFuelListResult>(mView) {
                override fun onStart(view: RfidFuelTagContract.View) {
                    super.onStart(view)
                    view.showLoading()
                }

                override fun onSuccess(view: RfidFuelTagContract.View, result: FuelGetFuelListResult) {
                    super.onSuccess(view, result)
                    // A missing flag from the server counts as no pending transactions.
                    val hasPendingTransactions = result.hasPendingTransactions ?: false
                    // A null tag list and an empty tag list both lead to the welcome page instead
                    // of the list.
                    if (!result.fuelTags.isNullOrEmpty()) {
                        view.onGetFuelListSuccess(result, hasPendingTransactions, rfidStorage.isFirstTimeEnterFuel(true))
                    } else {
                        view.showWelcomePage()
                    }
                }

                override fun onFailure(view: RfidFuelTagContract.View, cause: OpMpException) {
                    super.onFailure(view, cause)
                    // Only the status of the failure is passed on, not the whole exception.
                    view.onGetFuelListFailure(cause.status)
                }

                override fun onFinish(view: RfidFuelTagContract.View) {
                    super.onFinish(view)
                    view.hideLoading()
                }
            })
    }

    override fun setFirstTimeEnterFuel(value: Boolean) {
        rfidStorage.setFirstTimeEnterFuel(value)
    }
}
