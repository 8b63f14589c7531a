/*
 * Couples one linked-device query with one link flow, both run by UserLinkDeviceViewModel and
 * watched through four LiveData observers. Each query result redraws the status, the button's text
 * and its enabled state, and may show the one-time pop-up. The button or the confirmation dialog
 * starts initLinkDevice, and a failed risk check, a failed link or a successful link each replace
 * the result fragment on screen. A successful link stores the secret key and queries again, so the
 * button turns to its linked state. The result fragment's answers come back through onResultEvent
 * and can retry the link or start the forgot-PIN flow, which leads to PIN reset.
 */
package my.com.dorrevia.user.view

import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import dagger.hilt.android.AndroidEntryPoint
import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.util.SecureTapUtil
import my.com.dorrevia.common.util.isAtLeastTiramisu
import my.com.dorrevia.common.widget.securetap.LinkDeviceBannerFragment
import my.com.dorrevia.common.widget.securetap.LinkDeviceResultEvent
import my.com.dorrevia.common.widget.securetap.LinkDeviceResultFragment
import my.com.dorrevia.user.model.MobileInfo
import my.com.dorrevia.user.QueryLinkedDeviceResult
import my.com.dorrevia.user.adapter.SecureTapLinkDeviceInfoAdapter
import my.com.dorrevia.user.config.LinkDeviceTracker
import my.com.dorrevia.user.databinding.UserActivityLinkDeviceBinding
import my.com.dorrevia.user.model.LinkDeviceBannerModel
import my.com.dorrevia.user.model.LinkDeviceResultModel
import my.com.dorrevia.user.multilang.LinkDeviceI18n
import my.com.dorrevia.user.router.UserRouter
import my.com.dorrevia.user.rpc.RiskInitVerifyState
import my.com.dorrevia.user.view.dialog.UpdateLinkDeviceConfirmationDialog
import my.com.dorrevia.user.viewmodel.UserLinkDeviceViewModel

/**
 * The linked-device settings page (route linkdevice; EXTRA_LINK_DEVICE_POP_UP asks for the link
 * pop-up): the banners and the numbered points on Secure Tap, this account's linked device, and
 * the button that links this phone (UserLinkDeviceViewModel: risk check, the verification it asks
 * for, the link), whose result shows in LinkDeviceResultFragment. The key the link gives is kept
 * for Secure Tap approvals.
 */
@AndroidEntryPoint
class UserLinkDeviceActivity : Hilt_UserLinkDeviceActivity() {

    private val binding by lazy { UserActivityLinkDeviceBinding.inflate(layoutInflater) }
    private val viewModel by viewModels<UserLinkDeviceViewModel>()
    private val i18n = LinkDeviceI18n()
    private val tracker = LinkDeviceTracker(this)
    private val infoAdapter = SecureTapLinkDeviceInfoAdapter()
    /**
     * One-shot: set once in onCreate and cleared when the pop-up is shown.
     */
    private var showPopUp = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Set only on a fresh start, so a recreated page does not offer the pop-up again.
        showPopUp = savedInstanceState == null && intent.getBooleanExtra(UserRouter.EXTRA_LINK_DEVICE_POP_UP, false)
        binding.commonTitleView.setTitleVisible(i18n.title)
        initBanner()
        binding.rvInfo.layoutManager = LinearLayoutManager(this)
        binding.rvInfo.adapter = infoAdapter
        infoAdapter.submitList(listOf(i18n.infoPoint1, i18n.infoPoint2, i18n.infoPoint3))
        observeStates()
        // The dialog's answer starts linking only when it reports a tap on link now; any other
        // answer leaves the page as it is.
        supportFragmentManager.setFragmentResultListener(
            UpdateLinkDeviceConfirmationDialog.REQUEST_KEY_LINK_NOW, this
        ) { _, bundle ->
            if (bundle.getBoolean(UpdateLinkDeviceConfirmationDialog.EXTRA_USER_CLICK_LINK_NOW)) {
                viewModel.initLinkDevice(this)
            }
        }
        supportFragmentManager.setFragmentResultListener(
            LinkDeviceResultFragment.LINK_DEVICE_RESULT_REQUEST_KEY, this
        ) { _, bundle -> onResultEvent(bundle) }
        // The first query; its result decides the button and the pop-up.
        viewModel.queryLinkedDevice()
    }

    private fun initBanner() {
        val banners = listOf(
            LinkDeviceBannerModel(i18n.firstBannerTitle, i18n.firstBannerDesc),
            LinkDeviceBannerModel(i18n.secondBannerTitle, i18n.secondBannerDesc)
        )
        // Each banner page is a fragment made from one of the two models above.
        binding.guideViewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = banners.size
            override fun createFragment(position: Int): Fragment = LinkDeviceBannerFragment.newInstance(banners[position])
        }
        // One dot per banner, two here, moved by the page callback below.
        binding.guidePdl.setDotCount(banners.size)
        binding.guideViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.guidePdl.setSelectedDot(position)
            }
        })
    }

    private fun observeStates() {
        viewModel.queryLinkedDeviceState.observe(this) { state ->
            if (state is CommonState.Loading) showLoading() else hideLoading()
            when (state) {
                is CommonState.Success -> showLinkedDevice(state.data)
                is CommonState.Failure -> showToast(state.throwable.message)
                else -> {}
            }
        }
        viewModel.initLinkDeviceVerifyState.observe(this) { state ->
            if (state is RiskInitVerifyState.Loading) showLoading() else hideLoading()
            // Only a failed or erroring risk check shows the failed result here; other states just
            // toggle loading.
            if (state is RiskInitVerifyState.Failure || state is RiskInitVerifyState.Exception) {
                showResult(LinkDeviceResultModel(isSuccessLinked = false))
            }
        }
        viewModel.linkDeviceState.observe(this) { state ->
            if (state is CommonState.Loading) showLoading() else hideLoading()
            when (state) {
                is CommonState.Success -> {
                    val result = state.data
                    // The key is stored before the result is shown, for later Secure Tap
                    // approvals.
                    SecureTapUtil.saveSecureTapSecretKey(result.secretKey)
                    showResult(LinkDeviceResultModel(true, result.deviceBrand, result.deviceModel, result.activationTime))
                    // Queried again so the page shows this phone as linked and disables the
                    // button.
                    viewModel.queryLinkedDevice()
                }
                is CommonState.Failure -> showResult(LinkDeviceResultModel(isSuccessLinked = false))
                else -> {}
            }
        }
        viewModel.forgotPwdState.observe(this) { state ->
            if (state is CommonState.Loading) showLoading() else hideLoading()
            when (state) {
                is CommonState.Success -> state.data.let {
                    // Opens PIN reset for the number and the security and event ids the forgot-PIN
                    // call returned.
                    UserRouter.navigateToPinReset(this, MobileInfo(it.phoneCode, it.phoneNumber),
                        UserRouter.INTENT_FORGOT_PIN, it.securityId, it.eventLinkId)
                }
                is CommonState.Failure -> showToast(state.throwable.message)
                else -> {}
            }
        }
    }

    /** This phone linked (with its key), another device linked, or none. */
    private fun showLinkedDevice(result: QueryLinkedDeviceResult) {
        val linkedHere = result.isCurrentDeviceLinkedWithSecretToken
        // A null hasLinkedDevice counts as no device.
        if (result.hasLinkedDevice == true) {
            tracker.deviceLinkedLandingExposure()
            binding.linkStatusTextView.text = result.activationTime.orEmpty()
            // Without a device name, the brand and model are joined by a space.
            binding.deviceNameTextView.text = result.deviceName ?: "${result.deviceBrand} ${result.deviceModel}"
        } else {
            tracker.noDeviceLinkedLandingExposure()
            binding.linkStatusTextView.text = i18n.linkDeviceNow
            binding.deviceNameTextView.text = i18n.noDeviceLinkTitle
        }
        binding.linkDeviceButton.apply {
            // linkedHere is checked first, so a phone linked here, which also has a linked device,
            // reads as linked rather than relink.
            text = when {
                linkedHere -> i18n.linkDeviceBtnLinked
                result.hasLinkedDevice == true -> i18n.linkDeviceBtnRelink
                else -> i18n.linkDeviceBtnNew
            }
            // Disabled once this phone holds the link, so a tap cannot relink it.
            isEnabled = !linkedHere
            // Throttled so that quick repeated taps do not start several link flows.
            ViewUtils.onThrottleClick(this) { onLinkClick(result) }
        }
        // While this phone is linked, the flag stays set and no pop-up opens; the first query
        // result with no link here shows the pop-up and clears the flag.
        if (showPopUp && !linkedHere) {
            showPopUp = false
            UpdateLinkDeviceConfirmationDialog().show(supportFragmentManager, "UpdateLinkDeviceConfirmationDialog")
        }
    }

    /** Linking here moves Secure Tap off a device linked before, so the user confirms that first. */
    private fun onLinkClick(result: QueryLinkedDeviceResult) {
        // With a device already linked, the confirmation dialog comes first, and its listener in
        // onCreate then calls initLinkDevice; otherwise linking starts at once.
        if (result.hasLinkedDevice == true) {
            tracker.updateDeviceClick()
            UpdateLinkDeviceConfirmationDialog().show(supportFragmentManager, "UpdateLinkDeviceConfirmationDialog")
        } else {
            tracker.linkDeviceClick()
            viewModel.initLinkDevice(this)
        }
    }

    private fun showResult(model: LinkDeviceResultModel) {
        (supportFragmentManager.findFragmentByTag(RESULT_TAG) as? LinkDeviceResultFragment)?.dismissAllowingStateLoss()
        LinkDeviceResultFragment.newInstance(model).show(supportFragmentManager, RESULT_TAG)
    }

    private fun onResultEvent(bundle: Bundle) {
        // API 33 added the typed getParcelable; older versions read the value untyped and cast it,
        // giving null for anything else.
        val event = if (isAtLeastTiramisu()) {
            bundle.getParcelable(LinkDeviceResultFragment.LINK_DEVICE_RESULT_EVENT, LinkDeviceResultEvent::class.java)
        } else bundle.getParcelable<Parcelable>(LinkDeviceResultFragment.LINK_DEVICE_RESULT_EVENT) as? LinkDeviceResultEvent
        val shown = supportFragmentManager.findFragmentByTag(RESULT_TAG) as? LinkDeviceResultFragment
        // Read before dismissing. Any value but Success counts as failed, including null when the
        // risk check failed before any link was tried.
        val failed = viewModel.linkDeviceState.value !is CommonState.Success
        shown?.dismissAllowingStateLoss()
        when (event) {
            // On a failed link the positive button is "try again".
            LinkDeviceResultEvent.PositiveClick -> if (failed) viewModel.initLinkDevice(this)
            // Starts the forgot-PIN call, whose result the forgotPwdState observer turns into PIN
            // reset.
            LinkDeviceResultEvent.ForgotPwdEvent -> viewModel.forgotPin()
            else -> {}
        }
    }

    private companion object {
        /**
         * Shared by showResult and onResultEvent to find the result fragment on screen.
         */
        const val RESULT_TAG = "LinkDeviceResultFragment"
    }
}
