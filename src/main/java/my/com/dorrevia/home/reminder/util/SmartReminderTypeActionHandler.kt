/*
 * Routes a smart reminder result to a reaction for its type. Tap-secure results can start the
 * passkey flow or show the link-device dialog through the dialog manager. SOS balance results can
 * animate the header, and other result types are ignored. The region, activity, dialog manager and
 * header view are fixed at construction, and handleActionResult is the only public entry point.
 */
package my.com.dorrevia.home.reminder.util

import androidx.fragment.app.FragmentActivity
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.SecureTapUtil
import my.com.dorrevia.home.checklist.model.enums.Region
import my.com.dorrevia.home.reminder.domain.SmartReminderTypeResult
import my.com.dorrevia.home.ui.HomeDialogManager
import my.com.dorrevia.home.view.BaseHeaderView

class SmartReminderTypeActionHandler(
    private val region: Region,
    private val mActivity: FragmentActivity,
    private val homeDialogManager: HomeDialogManager,
    private val headerView: BaseHeaderView
) {
    /**
     * Handle action results of smart reminder types
     */
    fun handleActionResult(result: SmartReminderTypeResult) {
        when (result) {
            is SmartReminderTypeResult.TapSecureResult -> handleTapSecureResult(result)
            is SmartReminderTypeResult.SosBalanceResult -> handleSosBalanceResult(result)
            else -> {}
        }
    }

    private fun handleTapSecureResult(result: SmartReminderTypeResult.TapSecureResult) {
        // Results flagged with disableResultHandle are dropped before any dialog logic runs.
        if (result.disableResultHandle) return
        // When both flags are null, the passkey flow runs and the link-device check is skipped.
        if (result.hasLinkedDevice == null && result.currentDeviceLinked == null) {
            homeDialogManager.handlePasskeyFlow()
            return
        }
        if (SecureTapUtil.isShowHomePageLinkDevice()) {
            // A null flag counts as false, so currentDeviceLinked = null with hasLinkedDevice =
            // true passes (false, true).
            val isCurrentDeviceLinked = result.currentDeviceLinked == true
            val hadLinkedDevice = result.hasLinkedDevice == true
            LogUtils.d("handleTapSecureResult: SmartReminderTypeActionHandler - isCurrentDeviceLinked = ${isCurrentDeviceLinked}, hadLinkedDevice = $hadLinkedDevice")
            homeDialogManager.showLinkDeviceOrPassKeyDialog(
                currentDeviceLinked = isCurrentDeviceLinked,
                hasLinkedDevice = hadLinkedDevice,
                activity = mActivity
            )
            // Cleared after showing, so the dialog stays off while SecureTapUtil reports false.
            SecureTapUtil.disableShowHomePageLinkDevice()
        }
    }

    private fun handleSosBalanceResult(result: SmartReminderTypeResult.SosBalanceResult) {
        // Only Malaysia triggers this, and only when the SOS button has turned red.
        if (region == Region.MALAYSIA && result.isSosButtonTurnRed) {
            headerView.startRegionalHeaderAnimation(true, true)
        }
    }
}
