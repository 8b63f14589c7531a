/*
 * Verifies a one-time code sent to a phone number, then continues the flow named by the purpose
 * extra. onCreate copies the extras into fields and wires the pin view, the resend button and back
 * handling. It then either asks for a code or starts the resend countdown, depending on whether a
 * token id arrived. Each later code request replaces tokenId through onOtpRequestSuccess and
 * restarts the countdown, and verifyOtp sends that latest tokenId with the typed code. The
 * presenter answers through the IOtpVerificationView callbacks: success is routed by purpose, and
 * errors show under the pin or as a toast.
 */
package my.com.dorrevia.user.view

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import com.alibaba.fastjson.JSON
import com.torlador.uikitsdk.view.PinCodeView
import dagger.hilt.android.EntryPointAccessors
import my.com.dorrevia.common.aliservice.amcs.otpResendInterval
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpResult
import my.com.dorrevia.common.internal.setupOnBackPressed
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.model.ResultEvent
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.funding.transfers.dialogs.RiskCheckFailDialog
import my.com.dorrevia.transportation.rfid.di.RfidNavigatorEntryPoint
import my.com.dorrevia.user.contract.IOtpVerificationView
import my.com.dorrevia.user.databinding.UserActivityRegistrationOtpVerificationBinding
import my.com.dorrevia.user.model.MobileInfo
import my.com.dorrevia.user.model.UserInfoStorage
import my.com.dorrevia.user.multilang.OtpVerifyMultiLangProvider
import my.com.dorrevia.user.presenter.OtpVerificationPresenter
import my.com.dorrevia.user.router.UserRouter
import my.com.dorrevia.user.rpc.UpdatePhoneRequest
import my.com.dorrevia.user.rpc.VerifyOtpRequest
import org.greenrobot.eventbus.EventBus

/**
 * The OTP page UserOtpVerifyNavigator opens: the extras are the navigator's map (INTENT_PURPOSE,
 * PHONE_CODE, PHONE_NUMBER and, per purpose, OTP_TYPE, SESSION_ID, LOGIN_ID, SECURITY_ID,
 * VERIFICATION_TOKEN) plus the TOKEN_ID of the OTP the navigator already requested. Without a
 * TOKEN_ID (contingency mode) the page requests the OTP itself. Resend counts down the interval
 * after each code sent, and back asks before leaving. A full code is verified through
 * OtpVerificationPresenter, and success goes on by purpose.
 */
class UserOtpVerificationActivity : BaseActivity(), IOtpVerificationView {

    private val binding by lazy { UserActivityRegistrationOtpVerificationBinding.inflate(layoutInflater) }
    /**
     * Built when the activity is constructed, unlike the lazy members, which wait for onCreate
     * because the binding needs layoutInflater.
     */
    private val presenter = providePresenter(OtpVerificationPresenter())
    private val delegate by lazy { UserOtpVerificationActivityDelegate(this) }
    private val multiLangProvider = OtpVerifyMultiLangProvider()

    /**
     * These four are set once in onCreate through toValidString, so later code reads them as
     * non-null strings; only tokenId changes afterwards, in onOtpRequestSuccess.
     */
    private var purpose = ""
    private var phoneCode = ""
    private var phoneNumber = ""
    private var tokenId = ""
    /**
     * Kept so that starting a new countdown cancels the old one, and so that onDestroy can stop
     * ticks that would write to a finished page.
     */
    private var resendTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        purpose = intent.getStringExtra("INTENT_PURPOSE").toValidString()
        phoneCode = intent.getStringExtra("PHONE_CODE").toValidString()
        phoneNumber = intent.getStringExtra("PHONE_NUMBER").toValidString()
        tokenId = intent.getStringExtra("TOKEN_ID").toValidString()
        multiLangProvider.setOtpTitle(binding.otpTitleEnterOtp)
        multiLangProvider.setOtpHintText(binding.otpTvHittext)
        binding.registrationOtpVerificationResendBtn.text = multiLangProvider.getResentOtp()
        // The full number is built from code and number first, then masked by hidePhoneNo before
        // it is shown.
        binding.registrationOtpVerificationSubTv.text =
            presenter.hidePhoneNo(presenter.generateFullPhoneNumber(phoneCode, phoneNumber))
        binding.registrationOtpVerificationPcv.setCallback(object : PinCodeView.Callback {
            override fun onPinCodeInputFinished(pinCode: String) {
                // Clears the error look of a previous wrong attempt before the new code goes out;
                // the error callbacks set it again if this one fails.
                binding.registrationOtpVerificationPcv.setShowError(false)
                verifyOtp(pinCode)
            }

            override fun onPinCodeResponse(responsePin: String) {}
        })
        // Resend uses the same request path as the no-token case, and the button stays disabled
        // during the countdown, so it cannot fire again within the interval.
        binding.registrationOtpVerificationResendBtn.setOnClickListener { requestOtp() }
        setupOnBackPressed { confirmLeave() }
        // The navigator has just sent the code it passes; resend waits out the interval.
        if (tokenId.isEmpty()) {
            // An empty tokenId means no code has been sent yet; the countdown then starts only
            // after the request succeeds.
            requestOtp()
        } else {
            startResendCountdown()
        }
    }

    override fun onDestroy() {
        // Cancelled before super so that no onTick or onFinish touches the button once the page is
        // gone.
        resendTimer?.cancel()
        super.onDestroy()
    }

    /** Resend stays off while it counts down the interval between codes. */
    private fun startResendCountdown() {
        val resend = binding.registrationOtpVerificationResendBtn
        // Cancelling first leaves a single live timer when this is called again, for example from
        // a later onOtpRequestSuccess.
        resendTimer?.cancel()
        resend.isEnabled = false
        // otpResendInterval() is in seconds, so it is scaled to milliseconds, with one tick per
        // second.
        resendTimer = object : CountDownTimer(otpResendInterval() * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds the remaining milliseconds up to whole seconds: 4001 ms gives (4001 +
                // 999) / 1000 = 5, and 1 ms still shows 1, so the label never reads 0 while the
                // button is off.
                resend.text = TNGLangPlaceHolderBuilder(((millisUntilFinished + 999) / 1000).toString())
                    .build(multiLangProvider.getResentOtpIn())
            }

            override fun onFinish() {
                resend.isEnabled = true
                resend.text = multiLangProvider.getResentOtp()
            }
        }.start()
    }

    /** Back asks first: wait keeps the page, leave anyway closes it. */
    private fun confirmLeave() {
        // The empty lambda is the wait action, which only closes the dialog; leave anyway is the
        // one path that finishes the page.
        showStandardizeDialog(multiLangProvider.getLeaveNowTitle(), multiLangProvider.getLeaveNowMsg(),
            multiLangProvider.getPopupWait(), {}, multiLangProvider.getLeaveAnyway()) { finish() }
    }

    /** The same request the navigator sends, from the extras it put. */
    private fun requestOtp() {
        // Copies every extra into a string map, TOKEN_ID included when present; getStringExtra
        // returns null for an extra that is not a String, so such keys map to null.
        val map = intent.extras?.keySet()?.associateWith { intent.getStringExtra(it) }.orEmpty()
        delegate.sendOtpRequest(map) { onOtpRequestSuccess(it) }
    }

    private fun verifyOtp(otpCode: String) {
        val request = VerifyOtpRequest().apply {
            mobileCountryCode = phoneCode
            mobileNumber = phoneNumber
            // OTP_TYPE may be absent, so an empty string is passed and getOtpType gets the purpose
            // alongside it.
            otpType = presenter.getOtpType(intent.getStringExtra("OTP_TYPE").orEmpty(), purpose)
            otp = otpCode
            // Qualified because inside apply the bare name would mean the request's own tokenId
            // property.
            tokenId = this@UserOtpVerificationActivity.tokenId
            verificationToken = intent.getStringExtra("VERIFICATION_TOKEN")
            bizSecurityId = intent.getStringExtra("SECURITY_ID")
            // The account id is read from a new UserInfoStorage at the moment of verification.
            userId = UserInfoStorage().getAccountId()
        }
        presenter.verifyOtp(purpose, request)
    }

    override fun onOtpRequestSuccess(tokenId: String) {
        // Verification and the registration, retrieve and risk-challenge routes all send this
        // newest token, not the one from the extras.
        this.tokenId = tokenId
        // Hides a wrong-code message left over from the previous code.
        binding.registrationOtpVerificationErrorTv.visibility = View.INVISIBLE
        startResendCountdown()
    }

    override fun onOtpRequestError(status: String, msg: String, defaultMsg: String) {
        binding.registrationOtpVerificationPcv.setShowError(true)
        showToast(msg)
    }

    override fun onOtpVerifySuccess(verifyToken: String) {
        // An unmatched purpose does nothing and the page stays open. Change phone and forgot pin
        // also stay open here, and finish later in onChangePhoneSuccess or onRiskSyncSuccess.
        when (purpose) {
            UserRouter.INTENT_REGISTRATION -> {
                UserRouter.navigateToSixDigitPin(this, phoneCode, phoneNumber, tokenId)
                finish()
            }
            UserRouter.INTENT_ACCOUNT_RETRIEVE -> {
                UserRouter.navigateToRetrieveAccountIdentity(this, phoneNumber, phoneCode, verifyToken, tokenId)
                finish()
            }
            UserRouter.INTENT_CHANGE_PHONE_NO -> presenter.changePhone(UpdatePhoneRequest().apply {
                mobileCountryCode = phoneCode
                mobileNumber = phoneNumber
                loginId = intent.getStringExtra("LOGIN_ID").toValidString()
                bizSecurityId = intent.getStringExtra("SECURITY_ID")
                verificationToken = verifyToken
            })
            UserRouter.INTENT_FORGOT_PIN -> presenter.riskSyncRequest(phoneCode, phoneNumber)
            UserRouter.INTENT_RISK_CHALLENGE -> {
                EntryPointAccessors.fromApplication(this, RfidNavigatorEntryPoint::class.java).rfidNavigator()
                    .navigateToTagLink(this, null, tokenId)
                finish()
            }
            "INTENT_OTP_CHALLENGE" -> {
                // The OTP challenge's opener (TNGShowOtpBridge) answers its page from this sticky event.
                EventBus.getDefault().postSticky(ResultEvent().apply { enabled = true })
                finish()
            }
        }
    }

    override fun onOtpVerifyError(status: String, msg: String, defaultMsg: String) {
        binding.registrationOtpVerificationPcv.setShowError(true)
        // "21" is a wrong code: said under the PIN; any other failure as a toast.
        if (status == "21") {
            binding.registrationOtpVerificationErrorTv.text = msg
            binding.registrationOtpVerificationErrorTv.visibility = View.VISIBLE
        } else {
            showToast(msg)
        }
    }

    override fun onChangePhoneSuccess() {
        // The number changed: the session ends and login starts again clean.
        UserRouter.navigateToLoginWithCleanState(this)
        finish()
    }

    override fun onChangePhoneError(msg: String) {
        showToast(msg)
    }

    override fun onLimit(screen: String) {
        showLimitDialog()
    }

    override fun onRiskSyncSuccess(response: String) {
        // Parses the risk sync response with fastjson; securityId and eventLinkId go through
        // toValidString before they are passed on.
        val result = JSON.parseObject(response, OpMpResult::class.java)
        UserRouter.navigateToPinReset(this, MobileInfo(phoneCode, phoneNumber), purpose,
            result.securityId.toValidString(), result.eventLinkId.toValidString())
        finish()
    }

    override fun onRiskSyncError(msg: String) {
        showToast(msg)
    }

    override fun onRiskReject() {
        // Only shows the dialog; the page stays open for another try.
        RiskCheckFailDialog.newInstance().show(supportFragmentManager, null)
    }
}
