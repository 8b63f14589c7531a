/*
 * Runs the phone-number entry step for the registration, forgot-PIN and change-mobile flows.
 * setIntentPurpose and setPhoneCode should be called first: the purpose picks the flow flags, and
 * the calling code picks the validation regex and is sent by verifyPhone. Each RPC method shows
 * loading, delegates to IRegistrationMobileModel and then maps status codes to view actions in the
 * callback. Those actions include onLimit for "1002", toasts, OTP navigation and risk-contingency
 * pages, with some branches switched by remote config flags. Calling-code lists come either from
 * the model or from the BottomMenuBean defaults.
 */
package my.com.dorrevia.user.presenter

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.internal.StabilityInferred
import com.alibaba.fastjson.JSON
import javax.inject.Inject
import my.com.dorrevia.common.aliservice.amcs.HighRiskTransactionAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.DrabelioAmcsCenter
import my.com.dorrevia.common.aliservice.quake.CaptchaNotPassedException
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpResult
import my.com.dorrevia.common.model.isTimezoneError
import my.com.dorrevia.common.model.weakNetworkStatus
import my.com.dorrevia.common.presenter.BasePresenter
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.StringUtils
import my.com.dorrevia.common.widget.BottomMenuBean
import my.com.dorrevia.user.config.InternationalTouristConfig
import my.com.dorrevia.user.contract.IRegistrationMobileModel
import my.com.dorrevia.user.contract.IRegistrationMobilePresenter
import my.com.dorrevia.user.contract.IRegistrationMobileView
import my.com.dorrevia.user.model.RegistrationMobileModel
import my.com.dorrevia.user.model.ResponseModel
import my.com.dorrevia.user.rpc.RiskSyncRequest

@StabilityInferred(parameters = 0)
class RegistrationPresenter(private val mService: IRegistrationMobileModel) : BasePresenter<IRegistrationMobileView>(),
        IRegistrationMobilePresenter{

    /**
     * Injectable no-argument constructor that wires in the default RegistrationMobileModel.
     */
    @Inject
    constructor() : this(RegistrationMobileModel())

    /**
     * matches() tests the whole string, so exactly 8 digits are needed, for example "91234567".
     */
    private val sgRegex = Regex("[0-9]{8}")
    /**
     * A leading 1 and then 8 or 9 digits, so 9 to 10 digits in total; "0123456789" fails until
     * clipPhoneZeroStart turns it into "123456789".
     */
    private val myRegex = Regex("1[0-9]{8,9}")

    /**
     * Defaults to "60", so the Malaysian rules apply until setPhoneCode is called.
     */
    private var phoneCode: String = "60"
    /**
     * Until setIntentPurpose runs, none of isRegister, isForgetPin or isChangePhone is true.
     */
    private var purpose: String = ""
    private val prefix = "+"

    /**
     * With the forget-PIN-without-ABL flag on, the user gets a generic error; otherwise the flow
     * falls back to OTP.
     */
    private fun handleLoginOptionError() {
        mView?.apply {
            if (DrabelioAmcsCenter.isForgetPinWithoutABLOpen()) {
                showGenericError()
            } else {
                navigateToOtp()
            }
        }

    }

    private fun isMy(): Boolean {
        return "60" == phoneCode
    }

    override fun canVerifyByUap(): Boolean {
        return DrabelioAmcsCenter.run {
            isForgetPinOpen() || isForgetPinWithoutABLOpen()
        }
    }

    override fun checkPhoneValid(phone: String): Boolean {
        return (if (isMy()) myRegex else sgRegex).matches(phone)
    }

    override fun clipPhoneZeroStart(phone: String): String {
        // Strips a single leading zero, and only for code "60"; a lone "0" is kept, so the result
        // is never empty.
        return if (isMy() && "0" != phone && phone.startsWith("0"))
            phone.substring(1)
        else
            phone
    }

    /**
     * Forget PIN wins over register, which wins over change phone; with no matching purpose the
     * result is null.
     */
    fun getCallingCodeByType(): String? {
        return when {
            isForgetPin -> "FORGOT_PIN"
            isRegister -> "APP_REG"
            isChangePhone -> "CHG_MOBILE"
            else -> null
        }
    }

    override fun getCallingCodeList(
        accessCode: String,
        oldCallingCode: String?,
        callback: (List<BottomMenuBean>) -> Unit,
        failure: ((OpMpException) -> Unit)?,
    ) {
        mService.getCallingCodeList(accessCode, oldCallingCode, callback, failure)
    }

    override fun getChangeMobileCallingCode(callingCode: String?): BottomMenuBean? {
        return mService.getCallingCodeForChangeMobile(callingCode)
    }

    override val changeMobileCallingCodeList: List<BottomMenuBean> get() {
        return mService.callingCodeListForChangeMobile
    }

    override val defaultCallingCodeList: List<BottomMenuBean> get() {
        //注册和忘记PIN使用国际代码表
        if (isRegister || isForgetPin) {
            return BottomMenuBean.getDefaultListForInternational()
        }
        return BottomMenuBean.getDefaultList()
    }

    @Throws(IllegalAccessException::class, InstantiationException::class)
    override fun getLoginOption(
        accessCode: String?,
        callingCode: String?,
        phoneNumber: String,
        metaInfo: String
    ) {
        mView?.showLoading()

        // Stores the number on a shared static holder before the request goes out, so later
        // high-risk checks see this phone.
        HighRiskTransactionAmcsCenter.whiteListIdentifier = phoneNumber

        mService.getLoginOption(accessCode, callingCode, phoneNumber, metaInfo) { result ->
            mView?.also { view ->
                if (result.isSuccess) {
                    // Loading stays visible here; onCheckVerifyId hides it only when the response
                    // carries no verify id.
                    onCheckVerifyId(result)
                } else {
                    mView?.hideLoading()

                    // "1002" is checked before the weak-network codes, and any remaining failure
                    // goes to handleLoginOptionError.
                    when {
                        "1002" == result.statusCode -> {
                            view.onLimit()
                        }
                        weakNetworkStatus.contains(result.statusCode) -> {
                            mView?.showToast(result.msg)
                        }
                        else -> {
                            handleLoginOptionError()
                        }
                    }
                }
            }
        }
    }

    override val isChangePhone: Boolean get() {
        return "INTENT_CHANGE_PHONE_NO" == purpose
    }

    override val isForgetPin: Boolean get() {
        return "INTENT_FORGOT_PIN" == purpose
    }

    /**
     * Only status "45" counts as an existing phone.
     */
    override fun isPhoneExist(status: String): Boolean {
        return "45" == status
    }

    override val isRegister: Boolean get() {
        return "INTENT_REGISTRATION" == purpose
    }

    @VisibleForTesting
    fun onCheckVerifyId(it: ResponseModel) {
        // An empty or whitespace-only id counts as failure, even when the call itself succeeded.
        if (it.other.isBlank()) {
            mView?.hideLoading()
            handleLoginOptionError()
        } else {
            mView?.onLoginOptionSuccess(it.other)
        }
    }

    override fun onVerifyError(code: String) {
        // Code "1003" is ignored; any other code goes to the risk-contingency page or to OTP,
        // depending on the flag.
        if (!"1003".equals(code)) {
            mView?.apply {
                if (DrabelioAmcsCenter.isForgetPinWithoutABLOpen()) {
                    showRiskContingencyPage()
                } else {
                    navigateToOtp()
                }
            }
        }
    }

    override fun rpcRiskSyncRequest(phoneCode: String, phone: String, bizSecurityId: String?) {
        mView?.showLoading()
        // The request is always built for forgot-PIN, using the phoneCode parameter, which shadows
        // the field.
        val request = RiskSyncRequest.getRequestByForgetPin(phoneCode, phone, bizSecurityId)
        mService.riskSyncRequest(request) { result ->
            mView?.also { view ->
                view.hideLoading()

                if (result.isSuccess) {
                    // Reads securityId and eventLinkId from the JSON held in other.
                    val resultData = JSON.parseObject(result.other, OpMpResult::class.java)
                    view.onToPinReset(securityId = resultData.securityId, eventLinkId = resultData.eventLinkId)
                } else {
                    when (result.statusCode) {
                        "1002" -> {
                            view.onLimit()
                        }
                        "-5000" -> {
                            if (HighRiskTransactionAmcsCenter.isForgotPinOpen()) {
                                view.showRiskContingencyPage()
                            } else {
                                view.showToast(result.msg)
                            }
                        }
                        "RJ" -> {
                            view.onRiskReject()
                        }
                        else -> {
                            // Unlisted codes toast defaultMsg rather than msg.
                            view.showToast(result.defaultMsg)
                        }
                    }
                }
            }
        }
    }

    override fun setIntentPurpose(intentPurpose: String) {
        purpose = intentPurpose
    }

    override fun setPhoneCode(code: String) {
        // Removes one leading "+", so "+60" and "60" both store "60".
        phoneCode = if (!code.startsWith(prefix)) {
            code
        } else {
            code.substring(1)
        }
    }

    override fun verifyPhone(phone: String, accessCode: String?) {
        mView?.showLoading()

        // Sends the stored phoneCode field, so setPhoneCode must have been called earlier.
        mService.verifyPhone(phoneCode, phone, accessCode) { result ->
            mView?.also { view ->
                view.hideLoading()

                val statusCode = result.statusCode

                when {
                    // In forget PIN, success means the number already exists (status "45").
                    // Because this is checked before isSuccess, forget PIN never reaches the
                    // generic branches.
                    isForgetPin -> {
                        if (isPhoneExist(statusCode)) {
                            view.onVerifyPhoneSuccess(phoneCode, phone)
                        } else {
                            view.onVerifyPhoneError(statusCode, result.msg, result.defaultMsg)
                        }
                    }
                    result.isSuccess -> {
                        view.onVerifyPhoneSuccess(phoneCode, phone)
                    }
                    else -> {
                        // HTTP 405 is reported as "405". CaptchaNotPassedException gets no error
                        // callback. A timezone error also calls onTimezoneError, which may come
                        // after the error callback.
                        val internalError = result.error as? OpMpException?
                        if (internalError != null && 405 == internalError.httpStatusCode) {
                            view.onVerifyPhoneError("405", result.msg, result.defaultMsg)
                        } else if (result.error == null || result.error !is CaptchaNotPassedException){
                            view.onVerifyPhoneError(statusCode, result.msg, result.defaultMsg)
                        }
                        if (result.error != null && result.error!!.isTimezoneError()){
                            LogUtils.i("timezone_ssl: "+ result.error)
                            view.onTimezoneError()
                        }
                    }
                }
            }
        }
    }

    /**
     * check phone number validation.
     *
     * @param pattern phone number pattern.
     *
     * @param phone phone number to be validated.
     *
     * @return true if valid else false.
     */
    override fun checkPhoneValid(pattern: String?, phone: String): Boolean {
        // A null or empty pattern falls back to the default pattern from remote config.
        val validPattern = if (null == pattern || 0 == pattern.length) {
            InternationalTouristConfig.defaultPatternFromAmcs
        } else {
            pattern
        }

        LogUtils.d("@@@ checkPhoneValid: $validPattern")

        return StringUtils.validation(validPattern, phone)
    }
}
