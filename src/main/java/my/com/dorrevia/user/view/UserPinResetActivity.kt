/*
 * Lets the user type a new PIN twice and submit it, either as a reset or as a change of the old
 * PIN, depending on the purpose string passed in the intent. Intent extras fill the fields first,
 * and that purpose then picks the page tracker, the request sent and where closing the page leads.
 * Two PIN pads write into pin and pinConfirm, and checkPin enables submit only when both match.
 * Submit calls PinResetPresenter, which reports back through the IPinResetView success and error
 * callbacks here.
 */
package my.com.dorrevia.user.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.HighRiskTransactionAmcsCenter
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.model.weakNetworkStatus
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.strongerpin.StrengthenPinHintBottomSheetDialog
import my.com.dorrevia.common.strongerpin.StrengthenPinHintDialogI18n
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.common.util.ext.toVisibility
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.common.view.BaseBottomSheetDialogFragment
import my.com.dorrevia.common.view.contingency.HighRiskTransactionContingencyManager
import my.com.dorrevia.common.view.contingency.navigateToCommonContingencyActivity
import my.com.dorrevia.db.inbox.getInboxRepository
import my.com.dorrevia.ewallet.commonui.toast.TngToast
import my.com.dorrevia.home.api.IHomeNavigator
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IMobileInfoStorage
import my.com.dorrevia.user.R
import my.com.dorrevia.user.config.PinResetPageOldTracker
import my.com.dorrevia.user.config.PinResetPageTracker
import my.com.dorrevia.user.config.createPinResetTracker
import my.com.dorrevia.user.config.creaeteProfileChangePinResetPinTracker
import my.com.dorrevia.user.config.creaeteProfileForgotPinResetPinTracker
import my.com.dorrevia.user.contract.IPinResetView
import my.com.dorrevia.user.databinding.UserActivityPinResetBinding
import my.com.dorrevia.user.model.MobileInfo
import my.com.dorrevia.user.multilang.ResetPinMultiLangProvider
import my.com.dorrevia.user.presenter.PinResetPresenter
import my.com.dorrevia.user.router.UserRouter
import org.jetbrains.annotations.VisibleForTesting
import com.torlador.uikitsdk.view.PinCodeView
import javax.inject.Inject

/**
 * 重置 Pin 码
 */
@AndroidEntryPoint
class UserPinResetActivity : Hilt_UserPinResetActivity(), IPinResetView {

    /**
     * Inflated lazily on first use, which is setContentView in onCreate, so every later view
     * access shares this one binding.
     */
    val binding by lazy { UserActivityPinResetBinding.inflate(layoutInflater) }

    /**
     * Stays null for purposes that have no tracker, which is why every call on it goes through a
     * safe call.
     */
    private var pageTracker: PinResetPageTracker? = null

    /**
     * Created while the activity is constructed and used for every purpose, unlike pageTracker.
     */
    private val oldPageTracker: PinResetPageOldTracker = createPinResetTracker(this)

    /**
     * 判断本页面的功能
     */
    lateinit var intentPurpose: String

    /**
     * 从上页面获取的 SecurityId
     */
    lateinit var securityId: String

    /**
     * 从上页面获取的 eventLinkId
     */
    lateinit var eventLinkId: String

    /**
     * 从上页面获取的原 PIN 码
     */
    lateinit var oldPin: String

    /**
     * 从上页面获取，可能为空
     */
    lateinit var phone: String

    /**
     * When empty on a forgot-PIN submit, executeAction fills it and phone from the stored mobile
     * info.
     */
    lateinit var phoneCode: String

    /**
     * 用于存储第一次输入的 PIN 码
     */
    var pin = ""

    /**
     * 用于存储第二次输入的 PIN 码
     */
    var pinConfirm = ""

    @Inject
    lateinit var mPresenter: PinResetPresenter

    @Inject
    lateinit var strengthI18n: StrengthenPinHintDialogI18n

    /**
     * Assigned in initView; the first pad's finish callback focuses it, so initView has to run
     * before initPcv.
     */
    lateinit var pinResetConfirmPCV: PinCodeView
    lateinit var backBtn: View
    lateinit var closeBtn: View
    /**
     * Unlike the lateinit strings, this and bizSecurityId are read without toValidString and stay
     * null when the extra is missing.
     */
    private var verificationToken: String? = null
    var bizSecurityId: String? = null

    @Inject
    lateinit var multiLangProvider: ResetPinMultiLangProvider

    /**
     * 由外层页面指定,点击重置PIN成功后，是否关闭本页面
     * */
    var isFinishCloseActivity = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        // initData must come before initPageTracker and the purpose checks below, because they
        // read the lateinit intentPurpose that it sets.
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        providePresenter(mPresenter)
        initData()
        initPageTracker()
        initView()
        initLanguage()
        // Runs after initView because the pad callbacks rely on pinResetConfirmPCV being assigned.
        initPcv()
        setNextBtnEnable(false)
        if ("INTENT_PROFILE_FORGOT_PIN" == intentPurpose) {
            // For a forgot-PIN flow started from the profile, only the close button is left to
            // leave the page.
            backBtn.visibility = View.GONE
        }
        if ("INTENT_PROFILE_FORGOT_PIN" == intentPurpose || "INTENT_PROFILE_CHANGE_PIN" == intentPurpose || "INTENT_HOME_CHANGE_PIN" == intentPurpose) {
            // INTENT_FORGOT_PIN is left out here, so that flow records no input exposure.
            oldPageTracker.onPinInputExpose()
        }
        // Last, because it needs backBtn and closeBtn from initView.
        autoMonitorSetup()
    }

    private fun initLanguage() {
        // Tapping the clickable span inside the hint text opens the strong-PIN hint sheet.
        strengthI18n.setHintContent(
            binding.userViewStrongPinHint.strongPinHintText,
            object : SpanStringUtils.Listener() {
                override fun onSpanClick(view: View) {
                    showPinHint()
                }
            }
        )

        // Replaces the injected provider with a fresh instance bound to this page's views;
        // onPinResetSuccess later reads newPinSetMsg from this instance.
        multiLangProvider = ResetPinMultiLangProvider().apply {
            setTitle(binding.enterNewpinTvTitle)
            setHolderSetPin(binding.enterNewpinPlaceholderSetpin)
            setHolderConfirm(binding.enterNewpinPlaceholderConfirmpin)
            setPinMustSameError(binding.pinResetPinErrorTv)
            setSubmit(binding.pinResetSubmitBtn)
        }
    }

    private fun showPinHint() {
        // The exposure is logged only when a purpose-specific tracker exists.
        pageTracker?.onStrongPinHintExposure()
        val dialog: BaseBottomSheetDialogFragment = StrengthenPinHintBottomSheetDialog()
        dialog.show(supportFragmentManager, null)
    }

    private fun autoMonitorSetup() {
        oldPageTracker.run {
            setPinResetBackBtnTraceId(backBtn)
            setPinResetCloseBtnTraceId(closeBtn)
            setPinResetSubmitBtnTraceId(binding.pinResetSubmitBtn)
        }
    }

    private fun initPageTracker() {
        // Both forgot purposes share one tracker factory and both change purposes share the other;
        // any other purpose gets null.
        pageTracker =
            when (intentPurpose) {
                "INTENT_FORGOT_PIN" -> creaeteProfileForgotPinResetPinTracker(this)
                "INTENT_PROFILE_FORGOT_PIN" -> creaeteProfileForgotPinResetPinTracker(this)
                "INTENT_PROFILE_CHANGE_PIN" -> creaeteProfileChangePinResetPinTracker(this)
                "INTENT_HOME_CHANGE_PIN" -> creaeteProfileChangePinResetPinTracker(this)
                else -> {
                    null
                }
            }
        // The purpose tracker is registered only when present, while oldPageTracker is always
        // registered.
        pageTracker?.let { pageTrackerObserver.add(it) }
        pageTrackerObserver.add(oldPageTracker)
    }

    private fun initData() {
        intent.run {
            // toValidString keeps these lateinit fields non-null even when an extra is absent.
            intentPurpose = getStringExtra("INTENT_PURPOSE").toValidString()
            oldPin = getStringExtra("OLD_PIN").toValidString()
            securityId = getStringExtra("SECURITY_ID").toValidString()
            eventLinkId = getStringExtra("EVENT_LINK_ID").toValidString()
            phone = getStringExtra("PHONE_NUMBER").toValidString()
            phoneCode = getStringExtra("PHONE_CODE").toValidString()
            verificationToken = getStringExtra("VERIFICATION_TOKEN")
            bizSecurityId = getStringExtra("bizSecurityId")
            // Defaults to false, so profile flows navigate to the profile page instead of just
            // finishing.
            isFinishCloseActivity = getBooleanExtra("INTENT_FINISH_CLOSE_ACTIVITY", false)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        pinResetConfirmPCV = binding.pinResetPinConfirmPcv

        backBtn = binding.titleArea.findViewById(my.com.dorrevia.ewallet.library.ui.R.id.title_back_btn)
        backBtn.setOnClickListener {
            closeActivity()
        }
        closeBtn = binding.titleArea.findViewById(my.com.dorrevia.ewallet.library.ui.R.id.title_close_btn)
        closeBtn.setOnClickListener {
            closeActivity()
        }

        binding.pinResetSubmitBtn.setOnClickListener {
            oldPageTracker.onPinSetSubmitClick()
            pageTracker?.onSubmitBtnClick()
            // Both trackers log the click before the request starts.
            executeAction()
        }
        // Returning false leaves the touch unconsumed, so the layout still handles it after the
        // keyboard closes.
        binding.mainLayout.setOnTouchListener { _, _ ->
            closeKeyboard()
            false
        }
    }

    private fun initPcv() {
        binding.pinResetPinPcv.run {
            setPcv(this)
            requestFocus()
            showSoftKeyboard()
            setCallback(object : PinCodeView.Callback {
                override fun onPinCodeResponse(responsePin: String) {
                    // Called on every edit, so any change disables submit and clears the mismatch
                    // error until checkPin approves again.
                    pin = responsePin
                    setNextBtnEnable(false)
                    showPinInputError(false)
                    showErrorTv(false)
                }

                override fun onPinCodeInputFinished(pinCode: String) {
                    pin = pinCode
                    // Finishing the first PIN moves focus to the confirmation pad; checkPin then
                    // returns early while pinConfirm is still empty.
                    pinResetConfirmPCV.requestFocus()
                    checkPin()
                }
            })
        }
        binding.pinResetPinConfirmPcv.run {
            setPcv(this)
            setCallback(object : PinCodeView.Callback {
                override fun onPinCodeResponse(responsePin: String) {
                    pinConfirm = responsePin
                    setNextBtnEnable(false)
                    showPinInputError(false)
                    showErrorTv(false)
                }

                override fun onPinCodeInputFinished(pinCode: String) {
                    pinConfirm = pinCode
                    checkPin()
                }
            })
        }
        setNextBtnEnable(false)
    }

    private fun setPcv(pcv: PinCodeView) {
        pcv.setSecurePinCode(true)
        // Both pads mask digits and reset automatically, through the same helper.
        pcv.setAutoResetPin(true)
    }

    /**
     * [pin] 是否一致
     */
    private fun checkPin() {
        // Nothing changes until both PINs are filled, for example pin "123456" with pinConfirm "".
        if (pin.isEmpty() || pinConfirm.isEmpty()) return
        // With "123456" and "123457", submit stays disabled and the mismatch error shows on both
        // the pad and the text view.
        val isPinSame = pin == pinConfirm

        setNextBtnEnable(isPinSame)
        showPinInputError(!isPinSame)
        showErrorTv(!isPinSame)
        if (isPinSame) closeKeyboard()
    }

    private fun showErrorTv(
        isShow: Boolean,
        msg: String = "",
        isNetError: Boolean = false
    ) {
        binding.pinResetPinErrorTv.visibility = isShow.toVisibility(true)
        // With isNetError false, msg is ignored and the translated mismatch text is shown;
        // checkPin relies on the defaults for this.
        binding.pinResetPinErrorTv.text =
            if (isNetError.not()) {
                "enternewpin.text.placeholder.errormsg".translate(R.string.profile_pin_reset_error_msg)
            } else {
                msg
            }
    }

    private fun showPinInputError(isError: Boolean) {
        pinResetConfirmPCV.setShowError(isError)
    }

    /**
     * 设置 “下一步” 按钮的可用性。 TRUE 为可用，FALSE 为不可用
     */
    private fun setNextBtnEnable(isEnable: Boolean) {
        binding.pinResetSubmitBtn.isEnabled = isEnable
    }

    private fun executeAction() {
        // Disabled before the request so repeated taps cannot send it twice; the error callbacks
        // restore it through refreshNextBtnStatus.
        setNextBtnEnable(false)
        LogUtils.i("PinResetActivity.executeAction.intentPurpose: $intentPurpose")
        when (intentPurpose) {
            "INTENT_FORGOT_PIN", "INTENT_PROFILE_FORGOT_PIN" -> {
                val mobileInfoService = provider<IMobileInfoStorage>()
                // Both phone and phoneCode are overwritten from storage, but only when phoneCode
                // came in empty.
                if (phoneCode.isEmpty()) {
                    mobileInfoService.mobileInfo.run {
                        phoneCode = queryCountryCode()
                        phone = queryMobileNumber()
                    }
                }
                // The boolean is true only for INTENT_PROFILE_FORGOT_PIN, so the two forgot
                // purposes share this call but differ in that flag.
                mPresenter.resetPin(
                    MobileInfo(phoneCode, phone), pin, securityId, eventLinkId,
                    "INTENT_PROFILE_FORGOT_PIN" == intentPurpose, verificationToken, bizSecurityId
                )
            }
            "INTENT_PROFILE_CHANGE_PIN", "INTENT_HOME_CHANGE_PIN" -> {
                val loginStorage = provider<ILoginStorage>()
                // The change path sends the old PIN from the intent together with the stored login
                // and session ids.
                mPresenter.changePin(oldPin, pin, loginStorage.getLoginId(), loginStorage.getSessionId())
            }
        }
    }

    override fun onPinResetSuccess() {
        // Closing waits for the toast to dismiss, and closeActivity then routes by purpose.
        TngToast
            .makeText(this, multiLangProvider.newPinSetMsg)
            .onDismiss {
                closeActivity()
            }.show()
        pageTracker?.onSuccessToastExposure()
    }

    private fun onWeakPinError() {
        resetInputStatus()
        // The inputs are cleared before navigating, so the pads are empty when the user returns.
        UserRouter.navigateToResetPinSecureActivity(this, intentPurpose)
    }

    // 清空输入状态
    private fun resetInputStatus() {
        binding.run {
            pinResetPinPcv.setText("")
            pinResetPinPcv.requestFocus()
            pinResetPinConfirmPcv.setText("")
            pin = ""
            pinConfirm = ""
        }
        // After clearing, both pads are shorter than the max length, so submit ends up disabled.
        refreshNextBtnStatus()
    }

    override fun onPinResetError(statusCode: String, msg: String, defaultMsg: String) {

        // Runs before the status checks, so submit reflects the pad contents whatever the outcome.
        refreshNextBtnStatus()
        if ("W01" == statusCode) {
            onWeakPinError()
        } else if ("1002" == statusCode) {
            showLimitDialog()
        } else {
            // Codes in weakNetworkStatus show a toast; of the rest, "RJ" shows the server msg
            // inline and others show defaultMsg.
            if (weakNetworkStatus.contains(statusCode)) {
                showToast(msg)
            } else {
                if (statusCode == "RJ") {
                    showErrorTv(true, msg, true)
                } else {
                    showErrorTv(true, defaultMsg, true)
                }
            }
        }
        // The failure exposure is logged for every reset error, but onPinChangeError logs none.
        oldPageTracker.onPinResetFailExpose()
    }

    override fun onPinChangeSuccess() {
        // The inbox entry is added before the shared success toast and close.
        getInboxRepository().insertMessage(this, "6-Digit Pin Changed", "Your PIN has been changed.")
        onPinResetSuccess()
    }

    override fun onPinChangeError(statusCode: String, msg: String, defaultMsg: String) {
        refreshNextBtnStatus()
        // "-5000" goes to the contingency page only while the change-PIN switch is open; otherwise
        // it falls through and ends in the defaultMsg branch.
        if (statusCode == "-5000" && HighRiskTransactionAmcsCenter.isChangePinOpen()) {
            navigateToCommonContingencyActivity(
                ClientHelper.client.context,
                HighRiskTransactionContingencyManager()
            )
        } else if ("W01" == statusCode) {
            onWeakPinError()
        } else if ("1002" == statusCode) {
            showLimitDialog()
        } else if (weakNetworkStatus.contains(statusCode)) {
            showToast(msg)
        } else if (statusCode == "RJ") {
            showErrorTv(true, msg, true)
        } else {
            showErrorTv(true, defaultMsg, true)
        }
    }

    private fun closeActivity() {
        closeKeyboard()
        // The back and close buttons land here too, so the success exposures below also fire on a
        // plain exit; an unknown purpose only closes the keyboard.
        when (intentPurpose) {
            "INTENT_FORGOT_PIN" -> UserRouter.navigateToLogin(this)
            "INTENT_PROFILE_FORGOT_PIN", "INTENT_PROFILE_CHANGE_PIN" -> {
                oldPageTracker.onPinResetSuccessExpose()
                if (isFinishCloseActivity) {
                    // Finishes only when the caller asked for it through
                    // INTENT_FINISH_CLOSE_ACTIVITY.
                    finish()
                } else {
                    UserRouter.navigateToNewProfile(this)
                }
            }
            "INTENT_HOME_CHANGE_PIN" -> {
                oldPageTracker.onPinResetSuccessExpose()
                provider<IHomeNavigator>().navigateToHomePage(this)
                // Finishes after starting the home page so this page is not left in the back
                // stack.
                finish()
            }
        }
    }

    @VisibleForTesting
    fun refreshNextBtnStatus() {
        // With a max length of 6, "123456" and "12345" disable submit, and "123456" twice enables
        // it.
        val pinLength = binding.pinResetPinPcv.maxPinCodeLength
        // Reads the pad text instead of the pin fields, so it matches what is shown even after the
        // pads reset themselves.
        val pin = binding.pinResetPinPcv.text?.toString()?.trim() ?: ""
        val confirmPin = binding.pinResetPinConfirmPcv.text?.toString()?.trim() ?: ""

        if (pin.length < pinLength || confirmPin.length < pinLength) {
            binding.pinResetSubmitBtn.isEnabled = false
        } else {
            binding.pinResetSubmitBtn.isEnabled = pin == confirmPin
        }
    }
}
