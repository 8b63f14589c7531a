/*
 * Picks a page tracker from the purpose extra, fills the four texts from
 * SecurePinMultiLangProvider and wires the single button. A click logs to the tracker and forwards
 * the registration data when the purpose is registration. It then closes this page, whatever the
 * purpose.
 */
package my.com.dorrevia.user.view

import android.os.Bundle
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.user.config.ProfileChangePinSecurePinTracker
import my.com.dorrevia.user.config.ProfileForgotPinSecurePinTracker
import my.com.dorrevia.user.config.RegistrationSecurePinTracker
import my.com.dorrevia.user.config.SecurePinTracker
import my.com.dorrevia.user.databinding.UserActivityRegistrationSecurePinBinding
import my.com.dorrevia.user.model.RegistrationBean
import my.com.dorrevia.user.multilang.SecurePinMultiLangProvider
import my.com.dorrevia.user.router.UserRouter

/**
 * The stronger-PIN-required page shared by registration and PIN reset (INTENT_PURPOSE tells which):
 * the server found the chosen PIN weak. Try again leads registration (its REGISTER_DATA) to the
 * strengthen-PIN step, and a reset or change back to its PIN page, whose inputs were cleared.
 */
class UserSecurePinActivity : BaseActivity() {

    private val binding by lazy { UserActivityRegistrationSecurePinBinding.inflate(layoutInflater) }
    private val multiLangProvider = SecurePinMultiLangProvider()
    /**
     * Read once, on first use; a missing extra becomes an empty string rather than null.
     */
    private val purpose by lazy { intent.getStringExtra(UserRouter.INTENT_PURPOSE).orEmpty() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Forgot-PIN from either entry shares one tracker class, and change-PIN from profile or
        // home shares another. Any other purpose leaves tracker null, and every later use goes
        // through ?., so the page still works untracked.
        val tracker: SecurePinTracker? = when (purpose) {
            UserRouter.INTENT_REGISTRATION -> RegistrationSecurePinTracker(this)
            UserRouter.INTENT_FORGOT_PIN, UserRouter.INTENT_PROFILE_FORGOT_PIN -> ProfileForgotPinSecurePinTracker(this)
            UserRouter.INTENT_PROFILE_CHANGE_PIN, UserRouter.INTENT_HOME_CHANGE_PIN -> ProfileChangePinSecurePinTracker(this)
            else -> null
        }
        tracker?.let { pageTrackerObserver.add(it) }
        multiLangProvider.setTitle(binding.userTitle)
        multiLangProvider.setSubtitle(binding.userSubtitle)
        multiLangProvider.setDescription(binding.userDescription)
        multiLangProvider.setBtnOk(binding.userBtnTryAgain)
        binding.userBtnTryAgain.setOnClickListener {
            tracker?.onTryAgainClick()
            if (purpose == UserRouter.INTENT_REGISTRATION) {
                (intent.getSerializableExtra(UserRouter.REGISTER_DATA) as? RegistrationBean)?.let {
                    UserRouter.navigateToStrengthenPinActivity(this, it)
                }
            }
            // Runs for every purpose: reset and change flows simply return to the page underneath,
            // while registration has already started the strengthen step.
            finish()
        }
    }
}
