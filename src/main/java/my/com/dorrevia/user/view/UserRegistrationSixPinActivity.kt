/*
 * Collects the PIN twice in two PinCodeView widgets. Filling the first moves focus to the second,
 * and filling the second clears any mismatch error shown earlier. Next records both tracker
 * clicks, then asks the presenter whether the entries match. If they match and checkParams accepts
 * the phone code, number and token read lazily from the intent, it routes to the security question
 * page with the PIN.
 */
package my.com.dorrevia.user.view

import android.os.Bundle
import android.view.View
import androidx.annotation.VisibleForTesting
import com.torlador.uikitsdk.view.PinCodeView
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.user.config.SixPinPageTracker
import my.com.dorrevia.user.config.SixPinRegisterFlowPageTracker
import my.com.dorrevia.user.contract.ISixSecurityPinView
import my.com.dorrevia.user.databinding.UserActivityRegistrationSixDigitPinBinding
import my.com.dorrevia.user.multilang.SixPinMultiLangProvider
import my.com.dorrevia.user.presenter.SixSecurityPinPresenter
import my.com.dorrevia.user.router.UserRouter

/**
 * The six-digit PIN step of registration, after the OTP page (UserRouter.navigateToSixDigitPin:
 * PHONE_CODE, PHONE_NUMBER, TOKEN_ID). The PIN is entered twice; Next goes on to the security
 * question with it when SixSecurityPinPresenter finds both the same.
 */
class UserRegistrationSixPinActivity : BaseActivity(), ISixSecurityPinView {

    private val binding by lazy { UserActivityRegistrationSixDigitPinBinding.inflate(layoutInflater) }
    /**
     * Created while the activity is being constructed, so the presenter exists before onCreate.
     */
    private val presenter = providePresenter(SixSecurityPinPresenter())
    private val multiLangProvider = SixPinMultiLangProvider()
    private var pageTracker: SixPinPageTracker? = null
    private var registerFlowTracker: SixPinRegisterFlowPageTracker? = null

    /**
     * Read on first use, at the first Next click.
     */
    private val phoneCode by lazy { intent.getStringExtra(UserRouter.PHONE_CODE).toValidString() }
    private val phone by lazy { intent.getStringExtra(UserRouter.PHONE_NUMBER).toValidString() }
    private val tokenId by lazy { intent.getStringExtra(UserRouter.TOKEN_ID).toValidString() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        pageTracker = SixPinPageTracker(this)
        registerFlowTracker = SixPinRegisterFlowPageTracker(this)
        // The !! cannot fail, because both trackers were assigned on the two lines above.
        pageTrackerObserver.add(pageTracker!!).add(registerFlowTracker!!)
        binding.run {
            multiLangProvider.setPinTitle(pinTvTitle)
            multiLangProvider.setPinContent(pinTvContent)
            multiLangProvider.setPinInputTitle(pinTvSetPin)
            multiLangProvider.setPinConfirmTitle(pinTvConfirmPin)
            multiLangProvider.setNext(registrationSixDigitPinNextBtn)
            registrationPdl.visibility = View.VISIBLE
            // Dot 2 marks this step. The mobile page selects dot 0.
            registrationPdl.setSelectedDot(2)
            registrationSixDigitPcv.setCallback(object : PinCodeView.Callback {
                override fun onPinCodeInputFinished(pinCode: String) {
                    // A full first PIN moves the cursor to the confirmation field.
                    registrationSixDigitConfirmPcv.requestFocus()
                }

                override fun onPinCodeResponse(responsePin: String) {}
            })
            registrationSixDigitConfirmPcv.setCallback(object : PinCodeView.Callback {
                override fun onPinCodeInputFinished(pinCode: String) {
                    // Re-entering the confirmation removes the mismatch error set by onNextClick.
                    registrationSixDigitConfirmPcv.setShowError(false)
                    registrationSixDigitPinErrorTv.visibility = View.GONE
                }

                override fun onPinCodeResponse(responsePin: String) {}
            })
            registrationSixDigitPinNextBtn.setOnClickListener {
                onNextClick(registrationSixDigitPcv.text.toValidString(), registrationSixDigitConfirmPcv.text.toValidString())
            }
        }
    }

    /** Next, with the two PIN entries. */
    @VisibleForTesting
    fun onNextClick(pin: String, confirmPin: String) {
        pageTracker?.onNextClick()
        registerFlowTracker?.onNextClicked()
        // On a mismatch, neither field is cleared. The error shows under the confirmation field,
        // which is marked in error, and nothing is routed.
        if (!presenter.checkPin(pin, confirmPin)) {
            multiLangProvider.setPinMustSameError(binding.registrationSixDigitPinErrorTv)
            binding.registrationSixDigitPinErrorTv.visibility = View.VISIBLE
            binding.registrationSixDigitConfirmPcv.setShowError(true)
            return
        }
        // If checkParams rejects the values, the click ends here and nothing is shown.
        if (presenter.checkParams(phoneCode, phone, tokenId)) {
            UserRouter.navigateToRegistrationQuestionActivity(this, phoneCode, phone, pin, tokenId)
        }
    }
}
