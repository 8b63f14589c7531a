/*
 * Shows the follow-up screen after a SecureTap payment fails and fills one shared layout with the
 * title, texts, buttons and click actions for one of two cases. One case is when no device is
 * linked and the other is when the device must be updated. The superclass calls initView, and the
 * initNoDeviceLinkView or initUpdateDeviceView override then sets the tracker first and wires the
 * buttons, whose handlers report clicks to that tracker before closing or navigating.
 */
package my.com.dorrevia.user.view

import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import my.com.dorrevia.common.aliservice.verifier.product.totp.tracker.BaseSecureTapPayFailedTracker
import my.com.dorrevia.common.aliservice.verifier.product.totp.tracker.SecureTapPayFailedLinkNowTracker
import my.com.dorrevia.common.aliservice.verifier.product.totp.tracker.SecureTapPayFailedUpdateDeviceTracker
import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.common.router.DeepLinkHelper
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.util.SecureTapUtil
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.user.databinding.UserActivitySecuretapPayFailedBinding
import my.com.dorrevia.user.multilang.UserLinkDevicePaymentError18n
import my.com.dorrevia.user.viewmodel.UserLinkDeviceViewModel

@AndroidEntryPoint
class UserLinkDevicePaymentErrorActivity : Hilt_UserLinkDevicePaymentErrorActivity() {

    /**
     * Only the init override that runs assigns this, so a click handler that fires before either
     * override has run would throw.
     */
    private lateinit var tracker: BaseSecureTapPayFailedTracker

    /**
     * The first access inflates the layout and sets it as the content view.
     */
    private val binding: UserActivitySecuretapPayFailedBinding by lazy {
        UserActivitySecuretapPayFailedBinding.inflate(layoutInflater, null, false).also {
            setContentView(it.root)
        }
    }
    private val viewModel: UserLinkDeviceViewModel by viewModels()

    private val i18n = UserLinkDevicePaymentError18n()

    /**
     * The positive button here relinks without a tracker event, because initUpdateDeviceView
     * already reported secretKeyMissing before calling this.
     */
    private fun setupSecretTokenMissingView() {
        binding.tvDescription.setText(i18n.getSecretMissingDesc())
        binding.positiveButton.setText(i18n.getRelinkBtn())
        ViewUtils.onThrottleClick(binding.positiveButton) {
            viewModel.initLinkDevice(this)
        }
        ViewUtils.onThrottleClick(binding.negativeButton) {
            tracker.closeClick()
            finish()
        }
    }

    private fun setupUpdateDeviceView() {
        binding.tvDescription.setText(i18n.getUpdateDeviceDesc())
        binding.positiveButton.setText(i18n.getUpdateDeviceBtn())
        ViewUtils.onThrottleClick(binding.positiveButton) {
            tracker.linkDeviceClick()
            DeepLinkHelper.navigateToLinkDeviceSetting(this)
            finish()
        }
        ViewUtils.onThrottleClick(binding.negativeButton) {
            tracker.closeClick()
            finish()
        }
    }

    override fun initNoDeviceLinkView() {
        tracker = SecureTapPayFailedLinkNowTracker(this)
        binding.tvTitle.setText(i18n.getTitle())
        binding.negativeButton.setText(i18n.getCloseBtn())
        binding.tvDescription.setText(i18n.getLinkDeviceDesc())
        binding.positiveButton.setText(i18n.getLinkDeviceBtn())
        // The span's click opens the listener's url in the web view container, using this activity
        // as the context.
        binding.tvInfo.text = i18n.getLinkDeviceNowInfo(object : SpanStringUtils.Listener() {
            override fun onSpanClick(view: View) {
                WebViewMicroApp.splicingContainerTitleColorParameters(
                    this@UserLinkDevicePaymentErrorActivity,
                    url
                )
            }
        })
        // Without LinkMovementMethod, the TextView does not pass touches to the clickable span.
        binding.tvInfo.movementMethod = LinkMovementMethod.getInstance()
        ViewUtils.onThrottleClick(binding.positiveButton) {
            tracker.linkDeviceClick()
            viewModel.initLinkDevice(this)
        }
        ViewUtils.onThrottleClick(binding.negativeButton) {
            tracker.closeClick()
            finish()
        }
    }

    override fun initUpdateDeviceView() {
        tracker = SecureTapPayFailedUpdateDeviceTracker(this)
        binding.tvTitle.setText(i18n.getTitle())
        binding.negativeButton.setText(i18n.getCloseBtn())
        // This device is already linked but its local secret key is gone, so offer a relink instead
        if (intent.getBooleanExtra(
                "currentDeviceLinked",
                false
            ) && SecureTapUtil.getSecureTapSecretKey().isEmpty()
        ) {
            // For example, if the extra is true and the stored key is "", this branch runs; if the
            // extra is absent, it defaults to false and the update view shows instead.
            tracker.secretKeyMissing()
            setupSecretTokenMissingView()
        } else {
            setupUpdateDeviceView()
        }
    }

    override fun initView() {
        // The content view is in place before the superclass's initView runs.
        setContentView(binding.root)
        super.initView()
    }
}
