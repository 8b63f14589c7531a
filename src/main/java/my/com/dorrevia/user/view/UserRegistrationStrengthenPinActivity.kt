/*
 * Takes a replacement PIN twice, checks locally that the entries match, writes the PIN into the
 * RegistrationBean received from the intent, and sends the whole bean through the presenter. The
 * presenter answers through onRegisterSuccess or onRegisterError. On success, the reply's JSON is
 * parsed and must carry an account id before the page continues. One error code returns the same
 * modified bean to the stronger-PIN page and closes this one.
 */
package my.com.dorrevia.user.view

import android.os.Bundle
import android.view.View
import androidx.annotation.VisibleForTesting
import com.torlador.uikitsdk.view.PinCodeView
import my.com.dorrevia.common.aliservice.amcs.DeviceBioAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.DrabelioAmcsCenter
import my.com.dorrevia.common.aliservice.storage.KeyValueStore
import my.com.dorrevia.common.multilingual.CommonMultiLangProvider
import my.com.dorrevia.common.strongerpin.StrengthenPinHintBottomSheetDialog
import my.com.dorrevia.common.strongerpin.StrengthenPinHintDialogI18n
import my.com.dorrevia.common.util.PasskeyUtils
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.common.util.ext.showWithLifecycle
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.ewallet.utils.JsonUtils
import my.com.dorrevia.user.config.StrengthenPinTracker
import my.com.dorrevia.user.contract.IUserStrengthenPinView
import my.com.dorrevia.user.databinding.UserActivityRegistrationStrengthenPinBinding
import my.com.dorrevia.user.model.RegisterSuccessWithLinkDeviceModel
import my.com.dorrevia.user.model.RegistrationBean
import my.com.dorrevia.user.multilang.StrengthenPinPinMultiLangProvider
import my.com.dorrevia.user.presenter.UserStrengthenPinPresenter
import my.com.dorrevia.user.router.UserRouter
import my.com.dorrevia.user.view.dialog.SessionTimeOutDialog

/**
 * The strengthen-PIN step of registration: the stronger-PIN page (UserSecurePinActivity) opens it
 * with the registration so far (REGISTER_DATA) after the server found its PIN weak. A new PIN is
 * entered twice, and Next sends the registration again with it (UserStrengthenPinPresenter); a
 * registered account goes on as from the identity page, a PIN still weak back to the stronger-PIN
 * page (RETRY).
 */
class UserRegistrationStrengthenPinActivity : BaseActivity(), IUserStrengthenPinView {

    private val binding by lazy { UserActivityRegistrationStrengthenPinBinding.inflate(layoutInflater) }
    private val presenter = providePresenter(UserStrengthenPinPresenter())
    private val multiLangProvider = StrengthenPinPinMultiLangProvider()
    private var tracker: StrengthenPinTracker? = null
    /**
     * A missing extra or a value of another type falls back to a fresh RegistrationBean.
     * checkParams then judges that bean's fields.
     */
    private val bean by lazy {
        intent.getSerializableExtra(UserRouter.REGISTER_DATA) as? RegistrationBean ?: RegistrationBean()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        tracker = StrengthenPinTracker(this).also { pageTrackerObserver.add(it) }
        binding.run {
            multiLangProvider.setTitle(registrationStrengthenPinTvTitle)
            multiLangProvider.setSubtitle(registrationStrengthenPinTvContent)
            multiLangProvider.setPinInputTitle(registrationStrengthenTvSetPin)
            multiLangProvider.setPinConfirmTitle(registrationStrengthenPinTvConfirmPin)
            multiLangProvider.setNext(registrationStrengthenPinNextBtn)
            // Tapping the span inside the hint text opens the stronger-PIN hint bottom sheet.
            StrengthenPinHintDialogI18n().setHintContent(userViewStrongPinHint.strongPinHintText,
                object : SpanStringUtils.Listener() {
                    override fun onSpanClick(view: View) {
                        StrengthenPinHintBottomSheetDialog().show(supportFragmentManager, null)
                    }
                })
            registrationPdl.visibility = View.VISIBLE
            registrationPdl.setSelectedDot(2)
            registrationStrengthenPinPcv.setCallback(object : PinCodeView.Callback {
                override fun onPinCodeInputFinished(pinCode: String) {
                    // A full first PIN moves the cursor to the confirmation field.
                    registrationStrengthenPinConfirmPcv.requestFocus()
                }

                override fun onPinCodeResponse(responsePin: String) {}
            })
            registrationStrengthenPinConfirmPcv.setCallback(object : PinCodeView.Callback {
                override fun onPinCodeInputFinished(pinCode: String) {
                    // Re-entering the confirmation removes the mismatch error set by onNextClick.
                    registrationStrengthenPinConfirmPcv.setShowError(false)
                    registrationStrengthenPinErrorTv.visibility = View.GONE
                }

                override fun onPinCodeResponse(responsePin: String) {}
            })
            registrationStrengthenPinNextBtn.setOnClickListener {
                onNextClick(registrationStrengthenPinPcv.text.toValidString(),
                    registrationStrengthenPinConfirmPcv.text.toValidString())
            }
        }
    }

    /** Next, with the two PIN entries. */
    @VisibleForTesting
    fun onNextClick(pin: String, confirmPin: String) {
        tracker?.onNextClick()
        // On a mismatch, neither field is cleared and no request is sent.
        if (!presenter.checkPin(pin, confirmPin)) {
            multiLangProvider.setPinMustSameError(binding.registrationStrengthenPinErrorTv)
            binding.registrationStrengthenPinErrorTv.visibility = View.VISIBLE
            binding.registrationStrengthenPinConfirmPcv.setShowError(true)
            return
        }
        if (presenter.checkParams(bean.phoneCode, bean.phone, bean.tokenId)) {
            // Changes the bean in place. The W01 branch later sends this same bean, now holding
            // the new PIN, back to the stronger-PIN page.
            bean.setSecurityData(pin, bean.tokenId)
            presenter.requestRegistration(bean)
        }
    }

    override fun onRegisterSuccess(registerSuccessModel: String) {
        // This flag is written before the account id check, so it is set even when the reply is
        // rejected below.
        KeyValueStore.putBoolean(this, "isbootfrist", true)
        val registerModel = JsonUtils.fromJson(registerSuccessModel, RegisterSuccessWithLinkDeviceModel::class.java)
        // A null or empty accountId counts as failure. A toast shows and the page stays open.
        if (registerModel.accountId.isNullOrEmpty()) {
            showToast(CommonMultiLangProvider().requestNotSuccess)
            return
        }
        PasskeyUtils.setPasskeySource("Register")
        // As from the identity page: the face step first where Drabelio registration is open.
        if (DrabelioAmcsCenter.isRegistrationOpen() && !DeviceBioAmcsCenter.isSecAuthMenuEnabled) {
            // The face step's result is ignored. The success page opens after it either way.
            UserRouter.navigateToFaceVerificationForResult(this) { _, _ ->
                UserRouter.navigateToRegistrationSuccess(this, registerModel)
            }
        } else {
            UserRouter.navigateToRegistrationSuccess(this, registerModel)
        }
    }

    override fun onRegisterError(statusCode: String, msg: String, defaultMsg: String) {
        when (statusCode) {
            "W01" -> {
                // The bean goes back with the flag true, and this page closes, so the stronger-PIN
                // page replaces it.
                UserRouter.navigateToRegisterSecurePinActivity(this, bean, true)
                finish()
            }
            "A2" -> SessionTimeOutDialog().showWithLifecycle(this)
            "1002" -> showLimitDialog()
            "45", "79", "99" -> showToast(msg)
            else -> showToast(defaultMsg)
        }
    }
}
