/*
 * Sends PIN verification and forgot-PIN calls through the model and reports results to the view.
 * forgetPin takes separate success and failure lambdas instead of one response model, so each
 * lambda hides loading itself; verifyPin shows loading, then branches on isSuccess in the
 * callback.
 */
package my.com.dorrevia.user.presenter

import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.presenter.BasePresenter
import my.com.dorrevia.user.contract.IPinVerifyModel
import my.com.dorrevia.user.contract.IPinVerifyPresenter
import my.com.dorrevia.user.contract.IPinVerifyView
import my.com.dorrevia.user.model.PinVerifyModel
import my.com.dorrevia.user.rpc.VerifyPinRequest

class PinVerifyPresenter constructor(
    private val model: IPinVerifyModel = PinVerifyModel()
) : BasePresenter<IPinVerifyView>(), IPinVerifyPresenter {

    override fun forgetPin(phoneCode: String, phoneNumber: String) {
        mView?.showLoading()
        model.forgetPin(
            phoneCode,
            phoneNumber,
            { result ->
                mView?.hideLoading()
                // Only securityId and eventLinkId from the result reach the view.
                mView?.onForgotPinSuccess(result.securityId, result.eventLinkId)
            },
            { statusCode, msg, defaultMsg ->
                mView?.hideLoading()
                // msg goes through toValidString before reaching the view; statusCode and
                // defaultMsg pass as received.
                mView?.onForgetPinFail(statusCode, msg.toValidString(), defaultMsg)
            }
        )
    }

    /**
     * Builds the request before showing loading; a detached view skips both hideLoading and the
     * result callback.
     */
    override fun verifyPin(pin: String, sessionId: String, loginId: String) {
        val req = VerifyPinRequest().apply {
            this.pin = pin
            this.loginId = loginId
            this.sessionId = sessionId
        }
        mView?.showLoading()
        model.verifyPin(req) { responseModel ->
            mView?.run {
                hideLoading()
                if (responseModel.isSuccess) {
                    onPinVerifySuccess()
                } else {
                    onPinVerifyFail(
                        responseModel.statusCode,
                        responseModel.msg,
                        responseModel.defaultMsg
                    )
                }
            }
        }
    }
}
