/*
 * Shows the sealed money packet cover: the sender's name, and an open button that asks the
 * activity-scoped view model to claim the packet. It also manages a banner for the money-packet
 * notification channel with two rows, a tips row and a switch row. refreshSwitch sets which row is
 * visible and runs on first creation, after a restore, and whenever the user comes back from the
 * settings screen or grants the permission. Tapping the switch goes through openSetting, which
 * picks between channel settings, a rationale dialog and the runtime permission request. All
 * banner logic applies only while the isMoneyPacketSwitch flag is on.
 */
package my.com.dorrevia.funding.moneypacket.receive.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import my.com.dorrevia.common.dialogs.ServiceDialog
import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.common.model.DataDialog
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.push.NotificationSwitchManager
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.view.BaseFragment
import my.com.dorrevia.common.viewbinding.viewBinding
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.amcs.FundingAmcsCenter
import my.com.dorrevia.funding.databinding.FundLayoutMoneyPacketPackedBinding
import my.com.dorrevia.funding.moneypacket.common.ui.i18n.MoneyPacketCommonI18n
import my.com.dorrevia.funding.moneypacket.receive.ui.i18n.ReceiveMoneyPacketDetailI18n
import my.com.dorrevia.funding.moneypacket.receive.ui.tracker.ClaimMoneyPacketSealedFragmentTracker
import my.com.dorrevia.funding.moneypacket.receive.ui.viewmodel.ClaimMoneyPacketViewModel
import my.com.dorrevia.funding.moneypacket.thene.IMoneyPacketThematicPage
import my.com.dorrevia.funding.moneypacket.thene.MoneyPacketThemeApplier

/**
 * 红包封面状态 Fragment
 */
class ClaimMoneyPacketSealedFragment : BaseFragment(R.layout.fund_layout_money_packet_packed),
    IMoneyPacketThematicPage {
    private val binding by viewBinding(FundLayoutMoneyPacketPackedBinding::bind)
    /**
     * The view model belongs to the host activity, so senderName and the claim started by doClaim
     * are shared with that activity rather than tied to this fragment.
     */
    private val viewModel by activityViewModels<ClaimMoneyPacketViewModel>()
    private val tracker = ClaimMoneyPacketSealedFragmentTracker()

    private val i18n = ReceiveMoneyPacketDetailI18n()

    /**
     * Both flags are read once, when the fragment is constructed, so a later change in
     * FundingAmcsCenter is not seen by this instance.
     */
    private val isMoneyPacketSwitch = FundingAmcsCenter.isMoneyPacketSoundSwitch
    /**
     * Selects the switch icon in refreshSwitch (a chevron or a toggle drawable) and is passed to
     * every notification tracker event.
     */
    private val isMoneyArrowEnable = FundingAmcsCenter.isMoneyPacketToggleEmergency


    /**
     * The result code is ignored because the user turns notifications on outside the app, so
     * returning from settings always re-reads the real state.
     */
    private var settingLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            refreshSwitch()
        }

    /**
     * A denied request leaves the switch row as it was; once the system no longer shows rationale,
     * the settings screen is opened instead.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                refreshSwitch()
            } else if (!shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                goSettingSwitch()
            }
        }

    override fun applyTheme() = MoneyPacketThemeApplier.applyThemeToPage(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pageTrackerObserver.add(tracker)

        binding.run {
            // 按钮文案
            btnOpenNow.text = translate("money_packet.receive.holding.cta.open_now", R.string.fund_money_packet_open_now)
            tvSenderName.text = viewModel.senderName
            tvFrom.text = MoneyPacketCommonI18n.from

            // 开启按钮点击
            ViewUtils.onThrottleClick(btnOpenNow) {
                tracker.openNowClick()
                viewModel.doClaim()
            }

            applyTheme()

            tvNotificaitonTips.text = i18n.notificationBannerTips()
            tvNotificationTitle.text = i18n.notificationDescription()


            // On a restore, refreshSwitch runs in onViewStateRestored instead, after saved view
            // visibility has been applied, so calling it here would only be overwritten.
            if (savedInstanceState == null) refreshSwitch()

            ViewUtils.onThrottleClick(ivNotificationSwitch) {
                tracker.notificationSwitchClick(isMoneyArrowEnable)
                openSetting()
            }

            ViewUtils.onThrottleClick(ivCircleClose) {
                tracker.notificationCloseClick(isMoneyArrowEnable)
                // Hiding both rows affects only this view; a later refreshSwitch, for example
                // after the fragment is recreated, can show them again.
                clNotificationTips.isVisible = false
                clNotificationSwitch.isVisible = false
                viewModel.saveButtonCloseCount()
            }
        }
    }

    /**
     * Runs after restore so the banner matches the current notification state instead of
     * restored view visibility.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) refreshSwitch()
    }

    override fun provideViewMap(): Map<String, ImageView> {
        // Maps the cover image under the packet_before_open key; applyTheme hands this page to
        // MoneyPacketThemeApplier.
        return mapOf("packet_before_open" to binding.ivPacketBg)
    }

    private fun openSetting() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33; on older versions
        // notifications can be changed only in system settings, so those versions go straight to
        // settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val result = ContextCompat.checkSelfPermission(
                requireActivity()
                , Manifest.permission.POST_NOTIFICATIONS
            )
            // The permission is already granted, so notifications must be blocked at the channel
            // level, and only the settings screen can turn them back on.
            if (result == PackageManager.PERMISSION_GRANTED) {
                LogUtils.d("checkSelfPermission  granted but not channel")
                goSettingSwitch()
                return
            } else {
                // Rationale is true after an earlier denial, so a dialog explains the request
                // first; one of its two callbacks opens settings and the other does nothing.
                if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    LogUtils.d("checkSelfPermission not granted ")
                    val dialog = DataDialog.Builder(
                        i18n.notificationDialogTitle(),
                        i18n.notificationDialogConfirm(),
                    ).apply {
                        subTitle = i18n.notificationDialogDescription()
                        negativeText = i18n.notificationDialogCancel()
                    }.build()

                    ServiceDialog.sEnableDialog(
                        requireActivity(),
                        dialog,
                        { },
                        {
                            goSettingSwitch()
                        }
                    )
                } else {
                    // Without rationale this is either the first request or a permanent denial;
                    // the launcher's callback treats a denial then as permanent and opens
                    // settings.
                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    LogUtils.d("checkSelfPermission  granted ")
                }
            }
        } else {
            goSettingSwitch()
        }
    }

    private fun goSettingSwitch() {
        // Launching throws if no activity can handle the intent; the error is only logged and the
        // banner stays unchanged.
        try {
            val intent = NotificationSwitchManager.getNotificationSettingsIntent(
                requireContext(),
                NotificationSwitchManager.getMoneyPacketChannelId()
            )
            settingLauncher.launch(intent)
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

    /**
     * When the channel is enabled, the tips row is shown and the switch row is hidden. When it is
     * disabled, the tips row is hidden and the switch row is shown only if isShowBanner() is true;
     * otherwise the switch row keeps its current visibility.
     */
    private fun refreshSwitch() {
        if (isMoneyPacketSwitch) {
            if (NotificationSwitchManager.isNotificationEnable(
                    requireContext(),
                    NotificationSwitchManager.getMoneyPacketChannelId()
                )
            ) {
                // This exposure event fires on every refresh while the channel is enabled, not
                // only the first time.
                tracker.notificationBannerExpose(isMoneyArrowEnable)
                binding.clNotificationTips.isVisible = true
                binding.clNotificationSwitch.isVisible = false
            } else {
                binding.clNotificationTips.isVisible = false
                if (viewModel.isShowBanner()) {
                    binding.clNotificationSwitch.isVisible = true
                }
            }

            if (isMoneyArrowEnable) {
                binding.ivNotificationSwitch.setImageResource(my.com.dorrevia.uikit_v2.R.drawable.tngd_outlined_chevron_right)
            } else {
                binding.ivNotificationSwitch.setImageResource(my.com.dorrevia.ewallet.library.ui.R.drawable.kit_button_switch_normal)
            }
        }
    }

}
