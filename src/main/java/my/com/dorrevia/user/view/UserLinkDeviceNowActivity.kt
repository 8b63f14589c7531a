/*
 * Shows a prompt to link a device, or a prompt to update a linked device, by filling the same
 * binding views (top image, title, content, main button, maybe-later text) with localized text
 * from i18n. Each mode reports an exposure event and click events through tracker. In link mode,
 * the main button asks the view model to start linking, and the yellow hint's span asks it to
 * handle a forgotten PIN. Back presses and the maybe-later option only close the screen when
 * linking is not mandatory.
 */
package my.com.dorrevia.user.view

import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isVisible
import dagger.hilt.android.AndroidEntryPoint
import my.com.dorrevia.common.aliservice.amcs.EdgeToEdgeConfig
import my.com.dorrevia.common.aliservice.amcs.isMandatoryLinkedDevice
import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.common.internal.imageloader.ImageLoader
import my.com.dorrevia.common.internal.setupOnBackPressed
import my.com.dorrevia.common.router.DeepLinkHelper
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.util.ImageLoadUtils
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.user.R
import my.com.dorrevia.user.config.UserLinkDeviceNowTracker
import my.com.dorrevia.user.databinding.UserActivityLinkDeviceNowBinding
import my.com.dorrevia.user.databinding.UserYellowHintViewBinding
import my.com.dorrevia.user.multilang.LinkDeviceI18n
import my.com.dorrevia.user.viewmodel.UserLinkDeviceViewModel

@AndroidEntryPoint
class UserLinkDeviceNowActivity : Hilt_UserLinkDeviceNowActivity() {

    /**
     * The first access inflates the layout and also sets it as the content view, so the first use
     * of any view through binding installs the layout.
     */
    private val binding by lazy {
        UserActivityLinkDeviceNowBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    private val viewModel by viewModels<UserLinkDeviceViewModel>()
    private val i18n = LinkDeviceI18n()
    /**
     * Read once when the activity is constructed, so later changes to the shared flag do not
     * affect this screen.
     */
    private val isMandatoryLinkDevice = isMandatoryLinkedDevice
    private val tracker: UserLinkDeviceNowTracker = UserLinkDeviceNowTracker(this)

    override val defaultEdgeConfig: EdgeToEdgeConfig get() {
        return EdgeToEdgeConfig(
            setTopInset = true,
            setBottomInset = true,
            statusBarDarkIcon = true,
        )
    }

    override fun initNoDeviceLinkView() {
        tracker.linkDeviceExposure()
        ImageLoader.load(this, R.drawable.user_ic_link_device).into(binding.ivTop)
        binding.ftvTitle.text = i18n.linkDeviceNowTitle
        binding.ftvContent.text = i18n.linkDeviceNowSubtitle
        binding.infoTextView.apply {
            // The span's listener opens a web view using its own url; the LinkMovementMethod set
            // just below is what lets taps on the span reach onSpanClick.
            text = i18n.getLinkDeviceNowInfo(object : SpanStringUtils.Listener() {
                override fun onSpanClick(view: View) {
                    WebViewMicroApp.splicingContainerTitleColorParameters(
                        this@UserLinkDeviceNowActivity, this.url
                    )
                }
            })
            movementMethod = LinkMovementMethod.getInstance()
        }
        binding.linkDeviceButton.apply {
            text = i18n.linkDeviceNowLinkNow
            ViewUtils.onThrottleClick(this) {
                tracker.linkDeviceNowClick()
                // The activity itself is passed to the view model so the linking flow can work
                // from this screen.
                viewModel.initLinkDevice(this@UserLinkDeviceNowActivity)
            }
        }
        // The hint view is inflated here and wrapped in its own binding before its image, title
        // and call-to-action span are set.
        UserYellowHintViewBinding.bind(binding.userYellowHintView.inflate()).apply {
            ImageLoadUtils.load(this@UserLinkDeviceNowActivity,
                R.drawable.ic_hint_forgot_pin,
                hintImg)
            hintTitleText.text = i18n.pinYellowHintTitle
            i18n.setPinYellowHintCta(this@UserLinkDeviceNowActivity, hintCtaText,
                object : SpanStringUtils.Listener() {
                    override fun onSpanClick(view: View) {
                        tracker.forgotPasswordClick()
                        viewModel.forgotPin()
                    }
                })
        }
        binding.tvMaybeLater.apply {
            // When linking is mandatory, the option is hidden and never gets text or a click
            // handler, so this mode offers no way to skip.
            isGone = isMandatoryLinkDevice
            if (!isMandatoryLinkDevice) {
                text = i18n.updateDeviceMaybeLater
                ViewUtils.onThrottleClick(this) {
                    finish()
                }
            }
        }
    }

    override fun initUpdateDeviceView() {
        tracker.updateDeviceExposure()
        ImageLoader.load(this, R.drawable.user_ic_link_device_failed).into(binding.ivTop)
        binding.ftvTitle.text = i18n.updateDeviceTitle
        binding.ftvContent.text = i18n.updateDeviceSubtitle
        // Update mode has no info text. Unlike link mode, the maybe-later option below is always
        // shown.
        binding.infoTextView.isGone = true
        binding.linkDeviceButton.apply {
            text = i18n.updateDeviceUpdateNow
            ViewUtils.onThrottleClick(this) {
                tracker.updateDeviceClick()
                DeepLinkHelper.navigateToLinkDeviceSetting(this@UserLinkDeviceNowActivity)
                // The screen closes right after opening the device settings, so it is not left
                // behind that screen.
                finish()
            }
        }
        binding.tvMaybeLater.apply {
            isVisible = true
            text = i18n.updateDeviceMaybeLater
            ViewUtils.onThrottleClick(this) {
                tracker.updateDeviceMaybeLaterClick()
                finish()
            }
        }
    }

    override fun initView() {
        setContentView(binding.root)
        super.initView()
        setupOnBackPressed {
            // Back only closes the screen if linking is optional or a device is already linked;
            // otherwise the press leaves the screen open.
            if (!isMandatoryLinkDevice || hasLinkedDevice)
                finish()
        }
    }
}
