/*
 * Screen that has the user re-enter their current PIN, sends it with the stored session and login
 * ids to PinVerifyPresenter, and on success opens the change-PIN screen carrying that PIN.
 * onCreate runs data loading, view wiring, texts, then trackers; initTracker must follow initView
 * because closeView, a lateinit, is only assigned there and reading it earlier throws. PinCodeView
 * callbacks keep the `pin` field and the Next button in step. Presenter results return through the
 * IPinVerifyView methods, which either navigate and finish or show a toast or dialog. A forgot-PIN
 * link starts a separate request that leads to the PIN reset screen.
 */
package my.com.dorrevia.user.view

import my.com.dorrevia.member.getMobileInfo
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View

import com.torlador.uikitsdk.view.PinCodeView

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.EdgeToEdgeConfig
import my.com.dorrevia.common.aliservice.amcs.HighRiskTransactionAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.isGeneralMadaniFixContingency
import my.com.dorrevia.common.dialogs.LimitDialogProvider
import my.com.dorrevia.common.model.weakNetworkStatus
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.common.view.DialogHelperLoadingCreator
import my.com.dorrevia.common.view.LoadingCreator
import my.com.dorrevia.common.view.contingency.HighRiskTransactionContingencyManager
import my.com.dorrevia.common.view.contingency.navigateToCommonContingencyActivity
import my.com.dorrevia.user.config.PinVerifyPageOldTracker
import my.com.dorrevia.user.config.PinVerifyPageTracker
import my.com.dorrevia.user.contract.IPinVerifyView
import my.com.dorrevia.user.databinding.UserActivityPinVerifyBinding
import my.com.dorrevia.user.model.MobileInfo
import my.com.dorrevia.user.model.UserInfoStorage
import my.com.dorrevia.user.multilang.PinVerifyI18nProvider
import my.com.dorrevia.user.multilang.RiskRejectMultiLangProvider
import my.com.dorrevia.user.presenter.PinVerifyPresenter
import my.com.dorrevia.user.router.UserRouter

class UserPinVerifyActivity : BaseActivity(), IPinVerifyView {

    private val binding by lazy {
        UserActivityPinVerifyBinding.inflate(layoutInflater)
    }
    private val oldTracker by lazy { PinVerifyPageOldTracker(this) }
    private val tracker = PinVerifyPageTracker(this)
    private lateinit var closeView: View

    var intentPurpose: String = ""
    val storage = UserInfoStorage()
    val provider = PinVerifyI18nProvider()
    var presenter = providePresenter(PinVerifyPresenter())
    var phoneCode = ""
    var phoneNumber = ""
    var sessionId = ""
    var loginId = ""

    var pin = ""

    override val defaultEdgeConfig: EdgeToEdgeConfig get() =
        EdgeToEdgeConfig(setTopInset = false, setBottomInset = true, statusBarDarkIcon = false)

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Returning false leaves the touch unconsumed, so tapping the background only hides the
        // keyboard.
        binding.root.setOnTouchListener { v, event ->
            closeKeyboard()
            false
        }
        initData()
        initView()
        initLanguage()
        initTracker()
    }

    private fun initData() {
        intentPurpose = intent.getStringExtra("INTENT_PURPOSE").toValidString()

        // Country code and mobile number are used only by the forgot-PIN request and the reset
        // navigation.
        val mobileInfo = storage.getMobileInfo()
        phoneCode = mobileInfo.queryCountryCode()
        phoneNumber = mobileInfo.queryMobileNumber()

        // Both ids go with the PIN to verification and are forwarded to the change-PIN screen on
        // success.
        sessionId = storage.getSessionId()
        loginId = storage.getLoginId()
    }

    private fun initLanguage() {
        provider.run {
            setTitleChangePin(binding.changepinTvTitle)
            setChangePinContent(binding.changepinTvContent)
            setCurrentPinText(binding.changepinTvPlaceholder)
            setSubmitBtn(binding.pinChangeNextBtn)
            setBiometricHint(binding.cpBiometricHintDesc)
        }
        binding.run {
            pinChangeForgotPinBtn.setContentText(provider.forgotPinLink)
        }
    }

    private fun initTracker() {
        oldTracker.run {
            setCloseTraceId(closeView)
            setNextTraceId(binding.pinChangeNextBtn)
            setForgetPinTraceId(binding.pinChangeForgotPinBtn)
        }
        // The newer tracker is registered with the base class observer list, while the old tracker
        // is bound to individual views above.
        pageTrackerObserver.add(tracker)
    }

    private fun initView() {
        binding.run {
            pinChangePcv.run {
                requestFocus()
                showSoftKeyboard()
                setSecurePinCode(true)
                setAutoResetPin(true)
                setCallback(pinChangeCallback)
            }

            pinChangeForgotPinBtn.run {
                setIcon(0)
                setOnClickListener {
                    forgotPin()
                }
            }

            layoutTitleBack.run {
                val menuView: View = findViewById(my.com.dorrevia.common.R.id.title_menu_view)
                updateTopMarginDisplayCutout(menuView)
                // 去除后退按钮
                findViewById<View>(my.com.dorrevia.ewallet.library.ui.R.id.title_back_btn).visibility = View.GONE
                // 关闭按钮判定
                closeView = findViewById(my.com.dorrevia.ewallet.library.ui.R.id.title_close_btn)
                // Closing hides the keyboard and finishes without verifying anything.
                closeView.setOnClickListener {
                    closeKeyboard()
                    finish()
                }
            }

            pinChangeNextBtn.setOnClickListener {
                verifyPin()
            }

            // Next stays disabled until a PinCodeView callback reports input.
            setNextEnable(false)

            // The biometric hint is made visible only when this check returns true; otherwise it
            // keeps its layout visibility.
            if (HighRiskTransactionAmcsCenter.isChangePinOpen()) {
                cpBiometricHintWrapper.visibility = View.VISIBLE
            }
        }
    }

    private val pinChangeCallback = object : PinCodeView.Callback {
        override fun onPinCodeResponse(responsePin: String) {
            // An empty response keeps the previous `pin` but disables Next, so the button cannot
            // submit the stale value; e.g. after typing 123456 and clearing, `pin` stays "123456"
            // with Next off.
            val inputtedPin = responsePin.length > 0
            if (inputtedPin) {
                pin = responsePin
            } // else using pin followed by the last value
            setNextEnable(inputtedPin)
        }

        // Completed input stores the PIN, enables Next and hides the keyboard so the button is
        // reachable.
        override fun onPinCodeInputFinished(pinCode: String) {
            pin = pinCode
            setNextEnable(true)
            closeKeyboard()
        }
    }

    private fun forgotPin() {
        oldTracker.onForgetPinClick()
        presenter.forgetPin(phoneCode, phoneNumber)
    }

    /**
     * Next is enabled only when the field's trimmed text is exactly maxPinCodeLength long; with a
     * maximum of 6, six digits enable it, four or null text disable it.
     */
    private fun refreshNextBtnStatus() {
        val doneLength = binding.pinChangePcv.maxPinCodeLength
        val inputPin = binding.pinChangePcv.text?.toString()?.trim() ?: ""
        val isEnable = inputPin.length == doneLength
        setNextEnable(isEnable)
    }

    private fun setNextEnable(enable: Boolean) {
        binding.pinChangeNextBtn.isEnabled = enable
    }

    private fun verifyPin() {
        oldTracker.onVerifyPinClick()
        tracker.onVerifyPinClick()
        // Disabling before the request stops repeat taps from sending duplicate verifications;
        // onPinVerifyFail re-enables it through refreshNextBtnStatus.
        setNextEnable(false)
        presenter.verifyPin(pin, sessionId, loginId)
    }

    override fun onPinVerifySuccess() {
        // Finishing removes this screen so back navigation does not return to verification.
        UserRouter.navigateToChangePin(this, intentPurpose, pin, sessionId, loginId)
        finish()
    }

    override fun onPinVerifyFail(code: String, msg: String, defaultMsg: String) {
        // Restores Next from the field contents, since verifyPin disabled it.
        refreshNextBtnStatus()
        // Only "22" shows the server message; other unmatched codes show defaultMsg, "1002" opens
        // the limit dialog and "14" routes to login as suspended.
        when (code) {
            "1002" -> {
                showLimitDialog()
            }
            "22" -> {
                showToast(msg)
            }
            "14" -> {
                UserRouter.navigateToLoginBySuspend(this, msg, true)
            }
            else -> {
                showToast(defaultMsg)
            }
        }
    }

    override fun onForgetPinFail(code: String, msg: String, defaultMsg: String) {
        // Branches are tried in order: "1002" reaches the limit dialog only while
        // isGeneralMadaniFixContingency is false, otherwise it falls through to the weak-network
        // check and then to defaultMsg.
        when {
            code == "RJ" -> {
                val provider = RiskRejectMultiLangProvider()
                showToastWithTitleCard(provider.riskRJTitle, provider.riskRJContent)
            }
            code == "-5000" -> {
                if (HighRiskTransactionAmcsCenter.isForgotPinOpen()) {
                    navigateToCommonContingencyActivity(ClientHelper.client.context,
                        HighRiskTransactionContingencyManager())
                    // Returning here skips the toast, so the contingency screen is the only
                    // response.
                    return
                }
                showToast(msg)
            }
            code == "1002" && !isGeneralMadaniFixContingency -> {
                LimitDialogProvider.showLimit(this)
            }
            code in weakNetworkStatus -> {
                showToast(msg)
            }
            else -> {
                showToast(defaultMsg)
            }
        }
    }

    override fun onForgotPinSuccess(securityId: String, eventLinkId: String) {
        // Uses a fixed purpose string rather than intentPurpose, and rebuilds MobileInfo from the
        // values loaded in initData.
        UserRouter.navigateToPinReset(
            this, MobileInfo(phoneCode, phoneNumber), "INTENT_PROFILE_FORGOT_PIN",
            securityId, eventLinkId
        )
        finish()
    }

    override fun provideLoadingCreator(): LoadingCreator = DialogHelperLoadingCreator(false)

}
