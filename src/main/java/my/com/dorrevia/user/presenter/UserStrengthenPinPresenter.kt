/*
 * Validates the phone, token and PIN inputs of the PIN step, then builds a RegistrationRequest
 * from a RegistrationBean and sends it through identityModel. requestRegistration copies the bean
 * fields and adds the birth date, device-link and consent fields only when their conditions hold.
 * It also records a tracking event, shows loading on the attached view, and reports success or
 * error back to that view from the completeRegister callback. The view is reached only through the
 * nullable mView, so nothing is shown when no view is attached.
 */
package my.com.dorrevia.user.presenter

import my.com.dorrevia.common.aliservice.amcs.isEkycYouthConsentContingency
import my.com.dorrevia.common.presenter.BasePresenter
import my.com.dorrevia.common.util.SecureTapUtil
import my.com.dorrevia.user.config.IdentityRegisterFlowPageTracker
import my.com.dorrevia.user.contract.IIdentityModel
import my.com.dorrevia.user.contract.IUserStrengthenPinPresenter
import my.com.dorrevia.user.contract.IUserStrengthenPinView
import my.com.dorrevia.user.model.IdentityModel
import my.com.dorrevia.user.model.LoginModel
import my.com.dorrevia.user.model.LoginModelImpl
import my.com.dorrevia.user.model.RegistrationBean
import my.com.dorrevia.user.rpc.RegistrationRequest

class UserStrengthenPinPresenter(
    /** 接口请求 **/
    val service: LoginModel = LoginModelImpl(),
    private val identityModel: IIdentityModel = IdentityModel()
) : BasePresenter<IUserStrengthenPinView>(), IUserStrengthenPinPresenter {

    /**
     * True only when all three values are non-empty; strings made only of spaces still pass.
     */
    override fun checkParams(phoneCode: String, phone: String, tokenId: String): Boolean {
        return phone.isNotEmpty() && phoneCode.isNotEmpty() && tokenId.isNotEmpty()
    }

    /**
     * Requires exactly six characters and an exact match. So "123456" with "123456" passes, while
     * "12345" twice or "123456" with "123457" fails. The characters are not checked to be digits.
     */
    override fun checkPin(mPin: String, mConfirmPin: String): Boolean {
        return (mPin.length == 6 && mPin == mConfirmPin)
    }

    override fun requestRegistration(bean: RegistrationBean) {
        val request = RegistrationRequest()
        request.name = bean.name
        request.nationality = bean.nationality
        request.idType = bean.idType
        request.idNumber = bean.idNumber
        request.email = bean.email
        request.mobileCountryCode = bean.phoneCode
        request.mobileNumber = bean.phone
        request.securityQuestion = bean.question
        request.securityAnswer = bean.answer
        request.pin = bean.pin
        request.tokenId = bean.tokenId
        // The birth date stays unset on the request whenever isEkycYouthConsentContingency is
        // true.
        if (!isEkycYouthConsentContingency) {
            request.dateOfBirth = bean.dateOfBirth
        }
        // ===========埋点============
        val navigationTracker = IdentityRegisterFlowPageTracker(this)
        // The tracker gets the same flag negated, along with the raw birth date even when the
        // request leaves it out.
        navigationTracker.registrationClickParam(
            !isEkycYouthConsentContingency,
            bean.dateOfBirth,
            bean.idNumber,
            bean.nationality,
            UserStrengthenPinPresenter::class.java.simpleName,
            bean.idType
        )
        // ===========埋点end============
        val needToRegisterDevice =
            SecureTapUtil.isRegisterLinkDeviceEnable()
        // Sent as the text "true" or "false"; the device fields below are filled only in the true
        // case.
        request.isNeedLinkDevice = needToRegisterDevice.toString()
        if (needToRegisterDevice) {
            request.deviceId = SecureTapUtil.getSecureTapDeviceId()
            request.apdidToken = SecureTapUtil.getSecureTapApdIdToken()
            request.deviceName = SecureTapUtil.getSecureTapDeviceName()
            request.deviceBrand = SecureTapUtil.getSecureTapDeviceBrand()
            request.deviceModel = SecureTapUtil.getSecureTapDeviceModel()
        }
        // A null or false declaration flag leaves every consent field, marketing consent included,
        // unset on the request.
        if (bean.newUserDeclarationInd == true) {
            request.newUserDeclarationInd = bean.newUserDeclarationInd.toString()
            request.tncConsent = bean.tncConsent
            request.singleAccConsent = bean.singleAccConsent
            request.pdpaConsent = bean.pdpaConsent
            request.pdsConsent = bean.pdsConsent
            request.subscribedNews = bean.subscribedNews
            // 复选框 / 近期活动优惠通知
            request.marketingConsent = bean.marketingConsent
        }
        mView?.showLoading()
        // Loading is hidden before the branch, so both outcomes clear it; if mView is null when
        // the callback runs, the result is dropped.
        identityModel.completeRegister(request) { model ->
            mView?.apply {
                hideLoading()
                if (model.isSuccess) {
                    onRegisterSuccess(model.other)
                } else {
                    onRegisterError(model.statusCode, model.msg, model.defaultMsg)
                }
            }
        }
    }
}
