/*
 * Drives the RFID tag termination flow through the repository and reports each outcome to the
 * contract View. Login values are read once from login storage when the presenter is built, then
 * copied into every request. rpcTagTermination sends whatever bizSecurityId holds at that moment,
 * so it carries a verified id only after rpcRiskInitVerify has succeeded. Each RPC callback is
 * handed the view, and a failure with status 1002 goes to onLimit instead of an error message.
 */
package my.com.dorrevia.transportation.rfid.ui.terminal

import my.com.dorrevia.common.aliservice.amcs.DrabelioAmcsCenter
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.internal.mpaascore.MpLoginRequest
import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.common.internal.mpaascore.MpUserRequest
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.opmpaasexpress.WeakOpMpListener
import my.com.dorrevia.common.presenter.BaseCoroutinePresenter
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.transportation.card.data.source.remote.TerminationRequest
import my.com.dorrevia.transportation.common.data.source.WalletReminderResult
import my.com.dorrevia.transportation.rfid.data.model.ReasonsResult
import my.com.dorrevia.transportation.rfid.data.source.RfidRepository
import my.com.dorrevia.user.model.IUapVerifyExecutor

class RfidTerminalPresenter(private val rfidRepository: RfidRepository = RfidRepository.getInstance())
    : BaseCoroutinePresenter<RfidTerminalContract.View>(), RfidTerminalContract.Presenter {
    private val loginStorage: ILoginStorage = Hummingbird.provide(ILoginStorage::class.java)
    private val memberInfoStorage = Hummingbird.provide(IMemberInfoStorage::class.java)
    private val uapVerifyRepository = Hummingbird.provide(IUapVerifyExecutor::class.java)
    /**
     * These four values are read once at construction. A later session change in loginStorage does
     * not reach this presenter, whose requests keep sending the values it first read.
     */
    private val sessionId = loginStorage.getSessionId()
    private val loginId = loginStorage.getLoginId()
    private val userId = loginStorage.getAccountId()
    private val programCode = loginStorage.getProgramCode()
    /**
     * Set only by a successful rpcRiskInitVerify whose verifiedId is non-empty, and never cleared.
     * It stays null until then and is sent unchanged by rpcTagTermination.
     */
    private var bizSecurityId: String? = null

    /**
     * Requests the termination reasons for the current login and passes the result to
     * view.getReasons. Loading is shown in onStart and hidden in onFinish.
     */
    override fun getTerminateReasonList() {
        val terminateReasonsParam = MpLoginRequest()
        terminateReasonsParam.loginId = loginId
        terminateReasonsParam.programCode = programCode
        terminateReasonsParam.sessionId = sessionId

        val call = rfidRepository.terminalReasons(terminateReasonsParam)
        call.enqueue(object : WeakOpMpListener<RfidTerminalContract.View, ReasonsResult>(mView) {
            override fun onStart(view: RfidTerminalContract.View) {
                super.onStart(view)
                view.showLoading()
                LogUtils.d("LOADING getTerminateReasonList showLoading")
            }

            override fun onSuccess(view: RfidTerminalContract.View, result: ReasonsResult) {
                super.onSuccess(view, result)
                view.getReasons(result)
                LogUtils.d("LOADING getTerminateReasonList getReasons")
            }

            override fun onFailure(view: RfidTerminalContract.View, cause: OpMpException) {
                super.onFailure(view, cause)
                // Status 1002 opens a transparent onLimit without keeping the city name. Any other
                // failure shows its message through onWalletReminderError, and a null message
                // shows nothing at all.
                if ("1002" == cause.status) {
                    view.onLimit(isTransparent = true, retainCityName = false)
                } else {
                    cause.message?.let {
                        view.onWalletReminderError(it)
                    }
                }
            }

            override fun onFinish(view: RfidTerminalContract.View) {
                super.onFinish(view)
                view.hideLoading()
                LogUtils.d("LOADING getTerminateReasonList hideLoading")
            }
        })
    }

    /**
     * RPC uap认证
     */
    override fun rpcRiskInitVerify(resultListener: (() -> Unit)?) {
        // Face verification is offered only when DrabelioAmcsCenter.isRfidTerminalOpen() and the
        // cached member check's isFaceEnable() are both true.
        uapVerifyRepository.riskInitVerify(
                sceneType = "RFID_TAG_TERMINATION",
                faceEnable = DrabelioAmcsCenter.isRfidTerminalOpen() && memberInfoStorage.getMemberCheckAbleFromCache().isFaceEnable(),
                success = {
                    if (!it.verifiedId.isNullOrEmpty()) {
                        bizSecurityId = it.verifiedId
                        resultListener?.invoke()
                    }
                },
                fail = { code, message ->
                    if ("1002" == code) {
                        mView?.onLimit(isTransparent = false)
                    } else if ("1003" != code) {
                        mView?.onShowRpcError(message)
                    }
                }
        )
    }

    /**
     * Builds the termination request from the stored login values, bizSecurityId and the chosen
     * tag and reason, then reports success or failure to the view.
     */
    override fun rpcTagTermination(rfidTagId: String?, reasonCode: String?, remarks: String?) {
        val param = TerminationRequest()
        param.sessionId = sessionId
        param.loginId = loginId
        param.programCode = programCode
        param.bizSecurityId = bizSecurityId
        param.rfidTagId = rfidTagId
        param.terminationReasonId = reasonCode
        // Remarks are attached only when the reason code is "30". For any other code,
        // terminationRemarks stays unset even if the caller passes remarks.
        if ("30" == reasonCode) {
            param.terminationRemarks = remarks
        }
        val call = rfidRepository.rpcTagTermination(param)
        call.enqueue(object : WeakOpMpListener<RfidTerminalContract.View, MpResult>(mView) {
            override fun onStart(view: RfidTerminalContract.View) {
                super.onStart(view)
                view.showLoading()
            }

            override fun onFailure(view: RfidTerminalContract.View, cause: OpMpException) {
                super.onFailure(view, cause)
                // Unlike in the reason list, status 1002 here gives a non-transparent onLimit.
                // Other failures pass both status and message to onTerminationFailure.
                if (cause.status == "1002") {
                    view.onLimit(isTransparent = false)
                } else {
                    view.onTerminationFailure(cause.status, cause.message)
                }
            }

            override fun onSuccess(view: RfidTerminalContract.View, result: MpResult) {
                super.onSuccess(view, result)
                view.onTerminationSuccess()
            }

            override fun onFinish(view: RfidTerminalContract.View) {
                super.onFinish(view)
                view.hideLoading()
            }
        })
    }

    /**
     * Asks whether the user has a pending toll payment. If there is one, the pending dialog is
     * shown and listener is not called; otherwise listener is called.
     */
    override fun rpcWalletReminder(listener: () -> Unit) {
        val param = MpUserRequest()
        param.userId = userId
        param.programCode = programCode
        param.sessionId = sessionId
        val call = rfidRepository.walletReminder(param)
        call.enqueue(object : WeakOpMpListener<RfidTerminalContract.View, WalletReminderResult>(mView) {
            override fun onStart(view: RfidTerminalContract.View) {
                super.onStart(view)
                view.showLoading()
                LogUtils.d("LOADING rpcWalletReminder showLoading")
            }

            override fun onSuccess(view: RfidTerminalContract.View, result: WalletReminderResult) {
                super.onSuccess(view, result)
                // The loading indicator is hidden only here and in onFailure. When listener is
                // called instead, the indicator is still showing, so the next step starts under
                // it.
                if (result.hasPendingTollPayment) {
                    view.hideLoading()
                    view.showPendingDialog()
                } else {
                    listener.invoke()
                }
            }

            override fun onFailure(view: RfidTerminalContract.View, cause: OpMpException) {
                super.onFailure(view, cause)
                view.hideLoading()
                if ("1002" == cause.status) {
                    view.onLimit(isTransparent = true, retainCityName = false)
                } else {
                    // Uses defaultMsg here, where getTerminateReasonList uses message.
                    view.onWalletReminderError(cause.defaultMsg)
                }
            }

            // Only logs, despite the log text. Loading is hidden in the success and failure
            // branches above.
            override fun onFinish(view: RfidTerminalContract.View) {
                super.onFinish(view)
                LogUtils.d("LOADING rpcWalletReminder hideLoading")
            }
        })
    }
}
