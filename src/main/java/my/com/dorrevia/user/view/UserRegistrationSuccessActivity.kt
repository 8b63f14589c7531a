/*
 * Shows the outcome of a finished registration. Texts are chosen by whether the reply model says a
 * device was linked, and a second line names that device. The OK button and the system back action
 * both call toHome, which opens the home page and closes this one, so this page never returns to
 * the registration steps behind it.
 */
package my.com.dorrevia.user.view

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import my.com.dorrevia.common.router.DeepLinkHelper
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.user.config.RegistrationSuccessPageTracker
import my.com.dorrevia.user.databinding.UserActivityRegistrationSuccessBinding
import my.com.dorrevia.user.model.RegisterSuccessWithLinkDeviceModel
import my.com.dorrevia.user.multilang.SuccessMultiLangProvider
import my.com.dorrevia.user.router.UserRouter

/**
 * The registration result page (EXTRA_REGISTER_WITH_LINK_DEVICE carries the link-device details).
 * The registration saved the new account's session, so OK (and back) goes on to the home page;
 * a device linked with the registration is named on the page.
 */
class UserRegistrationSuccessActivity : BaseActivity() {

    private val binding by lazy { UserActivityRegistrationSuccessBinding.inflate(layoutInflater) }
    private lateinit var pageTracker: RegistrationSuccessPageTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        pageTracker = RegistrationSuccessPageTracker(this)
        pageTrackerObserver.add(pageTracker)
        // A missing or mistyped extra gives null, which leaves linked false and hides the device
        // text.
        val model = intent.getSerializableExtra(UserRouter.EXTRA_REGISTER_WITH_LINK_DEVICE) as? RegisterSuccessWithLinkDeviceModel
        val linked = model?.linkedDeviceSuccess == true
        val multiLangProvider = SuccessMultiLangProvider(linked)
        multiLangProvider.setTitle(binding.userTitle)
        multiLangProvider.setDescription(binding.userDescription)
        multiLangProvider.setBtnOk(binding.userBtnOk)
        if (linked) {
            // With brand "X", no model and time "T", the text is "X\nT". With no brand and no
            // model, the first line is an empty string, not dropped.
            binding.deviceDescription.text = listOfNotNull(
                listOfNotNull(model?.brand, model?.model).joinToString(" "), model?.activationTime
            ).joinToString("\n")
            binding.deviceDescription.visibility = View.VISIBLE
        } else {
            binding.deviceDescription.visibility = View.GONE
        }
        binding.userBtnOk.setOnClickListener {
            pageTracker.onOkClick()
            toHome()
        }
        // Back is taken over so it also leads home instead of returning to the registration steps.
        onBackPressedDispatcher.addCallback(this) { toHome() }
    }

    private fun toHome() {
        DeepLinkHelper.navigateToHome(this)
        // Closing after the home navigation keeps this page off the back stack.
        finish()
    }
}
