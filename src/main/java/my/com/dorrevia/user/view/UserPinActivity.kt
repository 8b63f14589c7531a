/*
 * Handles the PIN step of login and the login errors shared by screens. handleLoginCommonError
 * maps a login status code to a dialog, shows it, and reports whether one matched. UserPinActivity
 * reads the phone code and number from its intent and collects the PIN in a PinCodeView. A
 * finished PIN goes to the presenter's rpcLoginV3. On success the activity goes home; on error it
 * resets the PIN and shows an inline message when the shared handler matched no status.
 */
package my.com.dorrevia.user.view

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.torlador.uikitsdk.view.PinCodeView
import my.com.dorrevia.common.router.DeepLinkHelper
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.user.contract.IUserPinPresenter
import my.com.dorrevia.user.contract.IUserPinView
import my.com.dorrevia.user.multilang.LoginMultiLangProvider
import my.com.dorrevia.user.multilang.UserPinMultiLangProvider
import my.com.dorrevia.user.presenter.UserPinPresenter
import my.com.dorrevia.user.databinding.UserActivityPinBinding
import androidx.fragment.app.DialogFragment
import my.com.dorrevia.common.aliservice.amcs.ChatbotEntryAmcsCenter
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.ext.showWithLifecycle
import my.com.dorrevia.update.ui.AppVersionDialog
import my.com.dorrevia.user.contract.UserLoginErrorBean
import my.com.dorrevia.user.view.dialog.AuthTemporallyLockedDialog
import my.com.dorrevia.user.view.dialog.LoginErrorDialogFragment

/**
 * 登录通用异常处理
 */
@Throws(Exception::class)
fun AppCompatActivity.handleLoginCommonError(errorBean: UserLoginErrorBean): Boolean {
    // Statuses outside this table give null, and the caller falls back to its own message. Only
    // "AE" passes the bean's defaultMsg on to its dialog.
    val dialog: DialogFragment? = when (errorBean.status) {
        "A0" -> {
            LoginErrorDialogFragment.newInstance("TYPE_SYSTEM_ERROR")
        }
        "C0" -> {
            AppVersionDialog.newInstance(isForce = true, isLogin = false)
        }
        "27" -> { //用户账号挂起 弹窗
            LoginErrorDialogFragment.newInstance("TYPE_ACCOUNT_SUSPENDED")
        }
        "AE" -> { //账号暂时锁定 弹窗
            LoginErrorDialogFragment.newInstance(
                "TYPE_TEMP_LOCKED",
                errorBean.defaultMsg
            )
        }
        "RJ" -> { //RISK REJECT 弹窗
            LogUtils.d("show AuthTemporallyLockedDialog for RISK_REJECTED")
            // The RJ dialog is given whether the chatbot entry module is on.
            AuthTemporallyLockedDialog.newInstance(ChatbotEntryAmcsCenter.isChatbotEntryModuleOn())
        }
        "28" -> { //账号冻结 弹窗
            LoginErrorDialogFragment.newInstance("TYPE_ACCOUNT_BLOCKED")
        }
        "CUSTOMER.KILL_SWITCH.3001" -> { // 客户服务开关 kill-switch 3001
            LoginErrorDialogFragment.newInstance("TYPE_KILL_SWITCH")
        }
        else -> {
            null
        }
    }
    // The app-version dialog is shown with its own tag and an empty callback. Every other dialog
    // uses the "LoginErrorDialog" tag.
    if (dialog is AppVersionDialog) {
        dialog.showWithLifecycle(this, "LoginAppVersionUpdateDialog") {}
    } else {
        dialog?.showWithLifecycle(this, "LoginErrorDialog")
    }
    // True when any status matched and its dialog was shown, meaning the caller should not show
    // another message.
    return dialog != null
}

/**
 * The PIN step of the login: the number comes from the login screen, the 6-digit PIN is sent as
 * soon as it is typed, and a login goes home.
 */
class UserPinActivity : BaseActivity(), IUserPinView {

    companion object {
        const val EXTRA_PHONE_CODE = "PHONE_CODE"
        const val EXTRA_PHONE_NUMBER = "PHONE_NUMBER"
        const val EXTRA_FACE_2D_STATUS = "FACE_2D_STATUS"
    }

    /**
     * Inflated lazily on first access, which is the setContentView call in onCreate.
     */
    private val binding by lazy { UserActivityPinBinding.inflate(layoutInflater) }
    private val provider = UserPinMultiLangProvider()
    private val loginProvider = LoginMultiLangProvider()
    val presenter: IUserPinPresenter = providePresenter(UserPinPresenter())
    /**
     * Empty until onCreate, and still empty when the intent lacks the extra.
     */
    private var phoneCode = ""
    private var phoneNumber = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        phoneCode = intent.getStringExtra(EXTRA_PHONE_CODE).orEmpty()
        phoneNumber = intent.getStringExtra(EXTRA_PHONE_NUMBER).orEmpty()
        // The face 2D status is passed as read from the intent and may be null.
        presenter.initExtra(intent.getStringExtra(EXTRA_FACE_2D_STATUS))
        provider.setTitle(binding.ftvTitle)
        provider.setForgetPin(binding.btnForgotPin)
        provider.setRestNow(binding.resetPinBtn)
        provider.setBiometricHint(binding.biometricHintDesc)
        binding.ivBack.setOnClickListener {
            closeKeyboard()
            finish()
        }
        // The pin view is focused with the keyboard up, masks its digits, clears itself
        // automatically, and reports to pinCallback. pinCallback is initialized when the activity
        // is constructed, so it is set by the time onCreate runs.
        binding.pinPcv.run {
            requestFocus()
            showSoftKeyboard()
            setSecurePinCode(true)
            setAutoResetPin(true)
            setCallback(pinCallback)
        }
    }

    private val pinCallback = object : PinCodeView.Callback {
        override fun onPinCodeResponse(responsePin: String) {
            // Any non-empty partial input hides an earlier error, so the message clears as soon as
            // the user types again.
            if (responsePin.isNotEmpty()) {
                hideError()
            }
        }

        override fun onPinCodeInputFinished(pinCode: String) {
            login(pinCode)
        }
    }

    fun login(pin: String) {
        // Only an EMPTY_PIN result stops the login. Every other checkParams result goes on to the
        // request.
        if (presenter.checkParams(pin) == IUserPinPresenter.EMPTY_PIN) {
            showError(getString(my.com.dorrevia.user.R.string.user_login_error_pin_isempty))
            return
        }
        closeKeyboard()
        presenter.rpcLoginV3(phoneCode, phoneNumber, pin)
    }

    private fun showError(msg: String) {
        binding.userPinError.text = msg
        binding.userPinError.visibility = View.VISIBLE
    }

    private fun hideError() {
        binding.userPinError.visibility = View.GONE
    }

    override fun onRpcLoginV3Success() {
        hideLoading()
        // Finishing after navigation keeps Back from returning to the PIN screen.
        DeepLinkHelper.navigateToHome(this)
        finish()
    }

    override fun onRpcLoginV3Error(errorBean: UserLoginErrorBean) {
        hideLoading()
        // The PIN is cleared before any dialog or message, so the next attempt starts empty.
        binding.pinPcv.resetPin()
        if (!handleLoginCommonError(errorBean)) {
            // Falls back from msg to defaultMsg to the generic text. For example, an empty msg
            // with defaultMsg "Try later" shows "Try later".
            showError(errorBean.msg.ifEmpty { errorBean.defaultMsg.ifEmpty { loginProvider.genericError } })
        }
    }
}
