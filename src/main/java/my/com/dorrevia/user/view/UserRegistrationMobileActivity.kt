/*
 * Collects a calling code and a number, checks the number locally, then passes it to
 * RegistrationPresenter for a server check whose outcome returns through the
 * IRegistrationMobileView callbacks. Three mutable fields stay in step: phoneCode (set from the
 * intent, the picker and the check's reply), input (the text as typed) and phone (the accepted
 * number). navigateToOtp, onRiskVerifySuccess and onToPinReset read these fields, not call
 * arguments. The purpose, read once from the intent, decides which trackers exist, which texts
 * show and which branch each success callback takes. For forgot PIN the chain can run: number
 * check, login option, remote verify, risk sync, then PIN reset.
 */
package my.com.dorrevia.user.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.VisibleForTesting
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import my.com.dorrevia.common.aliservice.verifier.UapVerifyCallback
import my.com.dorrevia.common.aliservice.verifier.UapWrapper
import my.com.dorrevia.common.aliservice.verifier.getEnvDataDefault
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.view.network.GeneralNetworkPopupEvent
import my.com.dorrevia.common.widget.BottomMenuBean
import my.com.dorrevia.funding.transfers.dialogs.RiskCheckFailDialog
import my.com.dorrevia.user.config.RegistrationMobilePageTracker
import my.com.dorrevia.user.config.RegistrationMobileProfilePageTracker
import my.com.dorrevia.user.config.RegistrationMobileRegisterFlowPageTracker
import my.com.dorrevia.user.contract.IRegistrationMobileView
import my.com.dorrevia.user.databinding.UserActivityRegistrationMobileBinding
import my.com.dorrevia.user.model.MobileInfo
import my.com.dorrevia.user.multilang.RegisterMultiLangProvider
import my.com.dorrevia.user.presenter.RegistrationPresenter
import my.com.dorrevia.user.router.UserRouter
import my.com.dorrevia.user.view.dialog.ChangeMobileConfirmDialog
import my.com.dorrevia.user.view.dialog.InvalidChangePhoneErrorDialog
import my.com.dorrevia.user.view.dialog.WafBlockErrorDialog

/**
 * The mobile number page of registration, forgot PIN and change phone; RegistrationMobileNavigator
 * opens it with INTENT_PURPOSE (change phone adds the SESSION_ID, LOGIN_ID, SECURITY_ID,
 * VERIFICATION_TOKEN and the current PHONE_CODE); the country opens the calling-code list. Continue checks the number through
 * RegistrationPresenter, and a number that passes goes on to its SMS code through the OTP
 * navigator, for the page's purpose (forgot PIN by the login option's remote check where that is
 * on; change phone once the new number is confirmed, and only to a calling code of the
 * change-mobile list, InvalidChangePhoneErrorDialog telling a Malaysian or Singaporean number apart
 * from an international one).
 */
@AndroidEntryPoint
class UserRegistrationMobileActivity : Hilt_UserRegistrationMobileActivity(), IRegistrationMobileView {

    /**
     * Hilt fills this during onCreate, so it must not be read before super.onCreate has run.
     */
    @Inject
    lateinit var mPresenter: RegistrationPresenter

    @Inject
    lateinit var multiLangProvider: RegisterMultiLangProvider

    private val binding by lazy { UserActivityRegistrationMobileBinding.inflate(layoutInflater) }

    /**
     * If the extra is absent, the page behaves as registration. Any purpose other than
     * registration or change phone falls to the else branches, which use the forgot PIN texts and
     * flow.
     */
    private val purpose by lazy { intent.getStringExtra(UserRouter.INTENT_PURPOSE) ?: UserRouter.INTENT_REGISTRATION }
    /**
     * The trackers are created only for their purpose: registration gets page and flow, and change
     * phone gets profile. Every call goes through ?., so other purposes record nothing.
     */
    private var pageTracker: RegistrationMobilePageTracker? = null
    private var flowTracker: RegistrationMobileRegisterFlowPageTracker? = null
    private var profileTracker: RegistrationMobileProfilePageTracker? = null

    /**
     * This default holds when no non-empty PHONE_CODE extra arrives.
     */
    private var phoneCode = "60"
    /**
     * The text watcher keeps this equal to the field's text. onContinue trims it.
     */
    private var input = ""
    /**
     * Holds the number that passed checkPhoneValid. onVerifyPhoneSuccess then replaces it with the
     * number in the server's reply.
     */
    private var phone = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        providePresenter(mPresenter)
        // The presenter gets the purpose here, before any user action can reach a presenter
        // method.
        mPresenter.setIntentPurpose(purpose)
        // An extra "+65" becomes "65". An empty extra is ignored and the default stays.
        intent.getStringExtra(UserRouter.PHONE_CODE)?.takeIf { it.isNotEmpty() }?.let { phoneCode = it.removePrefix("+") }
        initTracker()
        initLanguage()
        // Goes through showPhoneCode so the presenter and the label start with the same code.
        showPhoneCode(phoneCode)
        binding.layoutCountrySelect.llCountry.setOnClickListener { pickPhoneCode() }
        binding.layoutCountrySelect.tngdInputPhone.setTextWatcher {
            input = it
            binding.userRegisterErrorMessage.visibility = View.GONE
        }
        binding.ivBack.setOnClickListener {
            pageTracker?.onBackClick()
            finish()
        }
        binding.userRegisterContinueBtn.setOnClickListener { onContinue(input) }
    }

    /**
     * Keeps the field, the presenter and the label together. A code "65" shows as "+65".
     */
    private fun showPhoneCode(code: String) {
        phoneCode = code
        mPresenter.setPhoneCode(code)
        binding.layoutCountrySelect.ivCountryFailedFlag.text = "+$code"
    }

    /** The calling-code list (UserSearchCallingCodeActivity), opened on the page's code. */
    @VisibleForTesting
    fun pickPhoneCode() {
        pageTracker?.onCountryCodeClick()
        val picker = Intent(this, UserSearchCallingCodeActivity::class.java).putExtra(UserRouter.SELECT_COUNTRY_KEY, phoneCode)
        // A cancelled result or an empty "selectCountryCode" leaves the current code unchanged.
        startForResult(picker) { resultCode, data ->
            val code = data?.getStringExtra("selectCountryCode")
            if (resultCode == RESULT_OK && !code.isNullOrEmpty()) {
                pageTracker?.onCountryCodeSelect(code)
                // In change phone, a picked code the presenter cannot map to a change-mobile
                // calling code is refused. The dialog's flag is tested against the current
                // phoneCode, not the picked one, and the current code stays.
                if (mPresenter.isChangePhone && mPresenter.getChangeMobileCallingCode(code) == null) {
                    InvalidChangePhoneErrorDialog.newInstance(BottomMenuBean.getDefaultList().any { it.countryCode == phoneCode })
                        .show(supportFragmentManager, null)
                } else {
                    showPhoneCode(code)
                }
            }
        }
    }

    private fun initTracker() {
        when (purpose) {
            UserRouter.INTENT_REGISTRATION -> {
                pageTracker = RegistrationMobilePageTracker(this)
                flowTracker = RegistrationMobileRegisterFlowPageTracker(this)
                // The !! cannot fail, because both trackers were assigned just above.
                pageTrackerObserver.add(pageTracker!!).add(flowTracker!!)
            }
            UserRouter.INTENT_CHANGE_PHONE_NO -> {
                profileTracker = RegistrationMobileProfilePageTracker(this)
                pageTrackerObserver.add(profileTracker!!)
            }
        }
    }

    private fun initLanguage() {
        // The step dots start hidden. Only registration shows them, with the first dot (0)
        // selected. The six-PIN page selects dot 2.
        binding.registrationPdl.visibility = View.GONE
        when (purpose) {
            UserRouter.INTENT_REGISTRATION -> {
                multiLangProvider.setSignUp(binding.ftvRegisterTitle)
                multiLangProvider.setNewMobileContent(binding.ftvRegisterContent)
                multiLangProvider.setContinue(binding.userRegisterContinueBtn)
                multiLangProvider.setBottomMsg(binding.layoutBottom.ftvBottomMsg)
                multiLangProvider.setLogIn(binding.layoutBottom.ftvBottomClickText)
                multiLangProvider.setNeedHelpSignUp(binding.layoutBottomHelp.userNeedHlpBtn)
                binding.layoutBottomHelp.userNeedHlpBtn.visibility = View.VISIBLE
                binding.layoutBottomHelp.userNeedHlpBtn.setOnClickListener {
                    pageTracker?.onNeedHelpRegisterCtaClick()
                    UserRouter.navigateToLoginCommonIssue(this, UserRouter.REGISTER)
                }
                binding.layoutBottom.ftvBottomClickText.setOnClickListener {
                    pageTracker?.onLoginClick()
                    // After opening login, this page closes.
                    UserRouter.navigateToLogin(this)
                    finish()
                }
                binding.registrationPdl.visibility = View.VISIBLE
                binding.registrationPdl.setSelectedDot(0)
            }
            UserRouter.INTENT_CHANGE_PHONE_NO -> {
                multiLangProvider.setChangeMobileTitle(binding.ftvRegisterTitle)
                // Shows the current number, built from phoneCode (possibly taken from the intent)
                // and the PHONE_NUMBER extra, for example "+60 123456789".
                binding.ftvRegisterContent.text = multiLangProvider.getChangeMobileContent(
                    "+$phoneCode ${intent.getStringExtra(UserRouter.PHONE_NUMBER).toValidString()}")
                multiLangProvider.setNextBtn(binding.userRegisterContinueBtn)
            }
            else -> {
                multiLangProvider.setMobileTitle(binding.ftvRegisterTitle)
                multiLangProvider.setMobileForgotPinContent(binding.ftvRegisterContent)
                multiLangProvider.setNextBtn(binding.userRegisterContinueBtn)
            }
        }
    }

    /** Continue, with the number entered. */
    @VisibleForTesting
    fun onContinue(input: String) {
        // All three tracker calls are made, but only the trackers created for this purpose record
        // the click.
        pageTracker?.onNextClick()
        flowTracker?.onNextButtonClick()
        profileTracker?.onNextClick()
        // The trimmed input goes through clipPhoneZeroStart. That clipped value is what gets
        // validated, stored in phone and sent.
        val number = mPresenter.clipPhoneZeroStart(input.trim())
        // An invalid number shows the error and returns. phone is left as it was and no request is
        // made.
        if (!mPresenter.checkPhoneValid(number)) {
            showError(multiLangProvider.numberInvalidError)
            return
        }
        // phone is set before the reply arrives. onVerifyPhoneSuccess overwrites it with the
        // server's value.
        phone = number
        closeKeyboard()
        // The calling code sent comes from the presenter's getCallingCodeByType, not straight from
        // phoneCode.
        mPresenter.verifyPhone(number, mPresenter.getCallingCodeByType())
    }

    private fun showError(message: String) {
        binding.userRegisterErrorMessage.text = message
        binding.userRegisterErrorMessage.visibility = View.VISIBLE
        // Besides the message, the input field is put in its error state.
        binding.layoutCountrySelect.tngdInputPhone.showError()
    }

    override fun onVerifyPhoneSuccess(code: String, phone: String) {
        // The reply's code and number replace the local ones, so every later step uses the
        // server's values.
        phoneCode = code
        this.phone = phone
        flowTracker?.onPhoneCheckSuccess()
        when (purpose) {
            UserRouter.INTENT_REGISTRATION -> UserRouter.navigateToOtpVerificationForRegistration(this, code, phone)
            UserRouter.INTENT_CHANGE_PHONE_NO -> {
                // The listener is registered before the dialog is shown, so its result is not
                // missed. Only a RETRY event in the result opens the change-phone OTP page.
                // Registering again under the same key replaces the earlier listener.
                supportFragmentManager.setFragmentResultListener("REQUEST_KEY", this) { _, result ->
                    if (result.get("EVENT") == GeneralNetworkPopupEvent.RETRY) UserRouter.navigateToOtpVerificationForChangePhone(
                        this, code, phone,
                        intent.getStringExtra(UserRouter.SESSION_ID).toValidString(),
                        intent.getStringExtra(UserRouter.LOGIN_ID).toValidString(),
                        intent.getStringExtra(UserRouter.SECURITY_ID).toValidString(),
                        intent.getStringExtra(UserRouter.VERIFICATION_TOKEN).toValidString()
                    )
                }
                // The dialog shows the reply's number, for example "+60 123456789".
                ChangeMobileConfirmDialog.newInstance("+$code $phone").show(supportFragmentManager, null)
            }
            else -> if (mPresenter.canVerifyByUap()) {
                // The result arrives in onLoginOptionSuccess.
                mPresenter.getLoginOption(mPresenter.getCallingCodeByType(), code, phone,
                    UapWrapper.getInstance().getEnvDataDefault(this))
            } else {
                // Without the remote check, forgot PIN goes straight to its OTP page with the
                // fields just set.
                navigateToOtp()
            }
        }
    }

    override fun onVerifyPhoneError(status: String, msg: String, defaultMsg: String) {
        flowTracker?.onPhoneCheckError(status)
        // The first matching arm wins, so the forgot PIN "00" case is checked before the
        // number-exists cases. Anything unmatched toasts msg, or defaultMsg when msg is empty.
        when {
            // Forgot PIN's check passes only a registered number: a free one ("00") is not an account.
            mPresenter.isForgetPin && status == "00" -> showError(multiLangProvider.numberNotExistError)
            mPresenter.isPhoneExist(status) && mPresenter.isRegister -> showError(multiLangProvider.registerMobileExistError)
            mPresenter.isPhoneExist(status) && mPresenter.isChangePhone -> showError(multiLangProvider.changeMobileNumberExistError)
            // The web firewall's block, as the registration's SMS code request shows it.
            status == "405" && mPresenter.isRegister -> WafBlockErrorDialog().showWithLifecycle(this, "WafBlockDialog")
            else -> showToast(msg.ifEmpty { defaultMsg })
        }
    }

    override fun navigateToOtp() {
        // Uses the fields, which onVerifyPhoneSuccess last set from the server's reply.
        UserRouter.navigateToOtpVerificationForForgetPin(this, phoneCode, phone)
    }

    /** The login option's remote check for [verifyId]; a passed check runs the risk sync with it. */
    override fun onLoginOptionSuccess(verifyId: String) {
        // The loading indicator is hidden before the verify screen takes over.
        hideLoading()
        UapWrapper.getInstance().startVerify(this, verifyId, object : UapVerifyCallback {
            override fun onSuccess() {
                onRiskVerifySuccess(verifyId)
            }

            override fun onAccountLock(msg: String) {
                // An account lock only shows its message. No risk sync runs.
                showToast(msg)
            }
        })
    }

    override fun onRiskVerifySuccess(verifyId: String) {
        // The risk sync uses the stored code and number together with the id from the passed
        // verify.
        mPresenter.rpcRiskSyncRequest(phoneCode, phone, verifyId)
    }

    override fun onToPinReset(securityId: String, eventLinkId: String) {
        UserRouter.navigateToPinReset(this, MobileInfo(phoneCode, phone), purpose, securityId, eventLinkId)
        // The page closes after opening PIN reset, so back does not return to the number entry.
        finish()
    }

    override fun showRiskContingencyPage() {
        showGenericError()
    }

    override fun onRiskReject() {
        RiskCheckFailDialog.newInstance().show(supportFragmentManager, null)
    }

    override fun showGenericError() {
        // Forgot PIN gets its own reset message. Every other purpose gets the general RPC error
        // text.
        showToast(if (mPresenter.isForgetPin) multiLangProvider.resetPinGenericError else multiLangProvider.rpcErrorContent)
    }

    override fun onLimit() {
        showLimitDialog()
    }

    override fun onTimezoneError() {
        showToast(multiLangProvider.rpcErrorContent)
    }
}
