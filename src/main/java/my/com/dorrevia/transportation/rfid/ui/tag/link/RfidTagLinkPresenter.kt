/*
 * Passes each contract request to RfidRepository and sends the asynchronous result to the attached
 * view. The view shows loading on start and hides it on finish. A success goes to the matching
 * success callback. A failure goes to the matching error callback, or to onLimit when validate,
 * activate or wallet-reminder report status 1002. validateTag and activateTag use OpMpListener
 * objects that read mView at each callback. updateVehicle and walletReminder instead give
 * WeakOpMpListener the mView present at call time, and its callbacks receive a non-null view
 * parameter.
 */
package my.com.dorrevia.transportation.rfid.ui.tag.link

import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.common.internal.mpaascore.MpUserRequest
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpListener
import my.com.dorrevia.common.internal.opmpaasexpress.WeakOpMpListener
import my.com.dorrevia.common.presenter.BasePresenter
import my.com.dorrevia.transportation.common.data.source.WalletReminderResult
import my.com.dorrevia.transportation.rfid.data.model.VehicleInfo
import my.com.dorrevia.transportation.rfid.data.source.RfidRepository

/**
 * The repository defaults to the shared RfidRepository instance, so tests can pass another one.
 */
class RfidTagLinkPresenter(
    private val rfidRepository: RfidRepository = RfidRepository.getInstance()
) : BasePresenter<RfidTagLinkContract.View>(), RfidTagLinkContract.Presenter {

    override fun validateTag(
        sessionId: String,
        loginId: String,
        programCode: String,
        rfidTagID: String
    ) {
        // The listener reads mView inside every callback, so a view that detaches before the
        // response arrives is skipped by the safe call.
        rfidRepository.validateTag(sessionId, loginId, programCode, rfidTagID)
            .enqueue(object : OpMpListener<MpResult> {

                override fun onStart() {
                    mView?.showLoading()
                }

                override fun onFinish() {
                    mView?.hideLoading()
                }


                override fun onFailure(cause: OpMpException) {
                    // The constant comes first in the comparison, so a null status is simply false
                    // and falls to the error branch. For example, status "1002" calls only
                    // onLimit, while status "500" with message "bad" calls
                    // onValidateTagError("bad").
                    if ("1002" == cause.status) {
                        mView?.onLimit()
                    } else {
                        // A failure without a message is reported with an empty string.
                        mView?.onValidateTagError(cause.message ?: "")
                    }
                }

                override fun onSuccess(result: MpResult) {
                    mView?.onValidateTagSuccess(result)
                }
            })
    }

    override fun activateTag(
        sessionId: String,
        loginId: String,
        programCode: String,
        rfidTagID: String,
        vehicleRegNo: String,
        tokenID: String,
    ) {
        rfidRepository.activateTag(
            sessionId,
            loginId,
            programCode,
            rfidTagID,
            vehicleRegNo,
            tokenID
        )
            .enqueue(object : OpMpListener<MpResult> {

                override fun onStart() {
                    mView?.showLoading()
                }

                override fun onFinish() {
                    mView?.hideLoading()
                }


                // The 1002 routing is the same as in validateTag, and the results go straight to
                // view callbacks.
                override fun onFailure(cause: OpMpException) {
                    if ("1002" == cause.status) {
                        mView?.onLimit()
                    } else {
                        mView?.onActivateTagError(cause.message ?: "")
                    }
                }

                override fun onSuccess(result: MpResult) {
                    mView?.onActivateTagSuccess(result)
                }
            })

    }

    override fun updateVehicle(
        sessionId: String,
        loginId: String,
        programCode: String,
        actionType: String,
        vehicleInfo: VehicleInfo,
    ) {
        rfidRepository.updateVehicle(sessionId, loginId, programCode, actionType, vehicleInfo)
            .enqueue(object : WeakOpMpListener<RfidTagLinkContract.View, MpResult>(mView) {
                override fun onStart(view: RfidTagLinkContract.View) {
                    // Each override calls super first, so WeakOpMpListener runs its own handling
                    // before the view is updated.
                    super.onStart(view)
                    view.showLoading()
                }

                override fun onFinish(view: RfidTagLinkContract.View) {
                    super.onFinish(view)
                    view.hideLoading()
                }

                // There is no 1002 check here, so every updateVehicle failure, whatever its
                // status, reaches onUpdateVehicleError.
                override fun onFailure(view: RfidTagLinkContract.View, cause: OpMpException) {
                    super.onFailure(view, cause)
                    // A failure without a message is reported with an empty string.
                    view.onUpdateVehicleError(cause.message ?: "")
                }

                override fun onSuccess(view: RfidTagLinkContract.View, result: MpResult) {
                    super.onSuccess(view, result)
                    view.onUpdateVehicleSuccess(result)
                }
            })
    }

    override fun walletReminder(userId: String, sessionId: String, programCode: String) {
        // The three arguments are packed into one MpUserRequest, which is the single parameter the
        // repository's walletReminder takes.
        val mpUserRequest = MpUserRequest()
        mpUserRequest.userId = userId
        mpUserRequest.programCode = programCode
        mpUserRequest.sessionId = sessionId
        rfidRepository.walletReminder(mpUserRequest)
            .enqueue(object : WeakOpMpListener<RfidTagLinkContract.View, WalletReminderResult>(mView) {
                override fun onStart(view: RfidTagLinkContract.View) {
                    super.onStart(view)
                    view.showLoading()
                }

                override fun onFinish(view: RfidTagLinkContract.View) {
                    super.onFinish(view)
                    view.hideLoading()
                }

                override fun onFailure(view: RfidTagLinkContract.View, cause: OpMpException) {
                    super.onFailure(view, cause)
                    // The 1002 routing matches validateTag and activateTag, but here it uses the
                    // view the listener supplies.
                    if ("1002" == cause.status) {
                        view.onLimit()
                    } else {
                        view.onWalletReminderError(cause.message ?: "")
                    }
                }

                override fun onSuccess(view: RfidTagLinkContract.View, result: WalletReminderResult) {
                    super.onSuccess(view, result)
                    view.onWalletReminderSuccess(result)
                }
            })
    }
}
