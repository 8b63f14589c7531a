/*
 * Turns PIN change and PIN reset inputs into request objects, sends them through the model and
 * reports the outcome to the view. Each call builds its request first, shows loading, and in the
 * callback hides loading and passes either success or the status code, msg and defaultMsg straight
 * to the view, with no special status codes. A detached view drops the result.
 */
package my.com.dorrevia.user.presenter

import javax.inject.Inject
import my.com.dorrevia.common.presenter.BasePresenter
import my.com.dorrevia.user.config.InternationalTouristConfig
import my.com.dorrevia.user.contract.IPinResetModel
import my.com.dorrevia.user.contract.IPinResetPresenter
import my.com.dorrevia.user.contract.IPinResetView
import my.com.dorrevia.user.model.MobileInfo
import my.com.dorrevia.user.model.PinResetModel
import my.com.dorrevia.user.rpc.ChangePinRequest
import my.com.dorrevia.user.rpc.ResetPinRequest

class PinResetPresenter(private val mModel: IPinResetModel) :
    BasePresenter<IPinResetView>(), IPinResetPresenter {

    /**
     * The injectable no-argument constructor wires in PinResetModel; the primary constructor
     * accepts any IPinResetModel.
     */
    @Inject
    constructor() : this(PinResetModel())

    override fun changePin(oldPin: String, pin: String, loginId: String, sessionId: String) {
        val request = ChangePinRequest().apply {
            this.loginId = loginId
            this.oldPin = oldPin
            this.newPin = pin
            this.sessionId = sessionId
        }
        mView?.showLoading()
        mModel.changePin(request) { responseModel ->
            mView?.run {
                hideLoading()
                if (responseModel.isSuccess) {
                    onPinChangeSuccess()
                } else {
                    onPinChangeError(
                        responseModel.statusCode,
                        responseModel.msg,
                        responseModel.defaultMsg
                    )
                }
            }
        }
    }

    override fun resetPin(
        mobileInfo: MobileInfo,
        pin: String,
        securityId: String,
        eventLinkId: String,
        isLogin: Boolean,
        verificationToken: String?,
        bizSecurityId: String?
    ) {
        val request = ResetPinRequest()
        request.mobileCountryCode = mobileInfo.queryCountryCode()
        request.mobileNumber = mobileInfo.queryMobileNumber()
        request.pin = pin
        request.securityId = securityId
        request.eventLinkId = eventLinkId
        // accessCode is "FORGOT_PIN" only while the international tourist flag is on, otherwise
        // null.
        request.accessCode = if (InternationalTouristConfig.internationalTourist2Enable) "FORGOT_PIN" else null
        // The isLogin flag picks RESET_PIN_AFTER_LOGIN or RESET_PIN_BEFORE_LOGIN.
        request.setVerificationType(isLogin)
        // Only one of the two is set: a non-empty verificationToken wins, otherwise bizSecurityId
        // is copied even when it is null.
        if (!verificationToken.isNullOrEmpty()) {
            request.verificationToken = verificationToken
        } else {
            request.bizSecurityId = bizSecurityId
        }
        mView?.showLoading()
        mModel.resetPin(request) { responseModel ->
            mView?.run {
                hideLoading()
                if (responseModel.isSuccess) {
                    onPinResetSuccess()
                } else {
                    onPinResetError(
                        responseModel.statusCode,
                        responseModel.msg,
                        responseModel.defaultMsg
                    )
                }
            }
        }
    }
}
