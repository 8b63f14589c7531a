/*
 * Routes checklist results to home UI actions. MFA results open the passkey flow or a link-device
 * prompt through HomeDialogManager, and pending-amount results may start the header animation.
 * Other results and null are ignored.
 */
package my.com.dorrevia.home.fragment

import androidx.fragment.app.FragmentActivity
import my.com.dorrevia.common.util.SecureTapUtil
import my.com.dorrevia.home.checklist.model.ChecklistActionResult
import my.com.dorrevia.home.checklist.model.enums.Region
import my.com.dorrevia.home.ui.HomeDialogManager
import my.com.dorrevia.home.view.BaseHeaderView

/**
 * Checklist 动作处理 Handler
 */
class ChecklistActionHandler(
    private val region: Region,
    private val mActivity: FragmentActivity,
    private val homeDialogManager: HomeDialogManager, // 处理弹窗流程
    private val headerView: BaseHeaderView
) {
    /**
     * 处理结果
     */
    fun handleActionResult(actionResult: ChecklistActionResult?) {
        when (actionResult) {
            is ChecklistActionResult.MFAResult -> handleMFAResult(actionResult)
            is ChecklistActionResult.PendingAmountResult -> handlePendingAmountResult(actionResult)
            else -> {}
        }
    }

    /**
     * 处理 MFA 结果
     */
    private fun handleMFAResult(result: ChecklistActionResult.MFAResult) {
        // Results already displayed, or marked as not to be handled, stop here.
        if (result.isDisplay || result.disableResultHandle) {
            return
        }

        // With both link flags null, no device data came back, so the dialog manager takes over
        // with its passkey flow.
        if (result.hasLinkedDevice == null && result.currentDeviceLinked == null) {
            // 交还给 Dialog 流程管理器
            homeDialogManager.handlePasskeyFlow()
        } else if (SecureTapUtil.isShowHomePageLinkDevice()) {
            // 显示设备绑定提示
            var currentDeviceLinked = result.currentDeviceLinked == true
            // A null flag becomes false: currentDeviceLinked true with hasLinkedDevice null passes
            // true and false.
            var hasLinkedDevice = result.hasLinkedDevice == true
            homeDialogManager.showLinkDeviceOrPassKeyDialog(
                currentDeviceLinked,
                hasLinkedDevice,
                mActivity
            )

            // Runs only on the branch that showed the prompt, right after it is shown.
            SecureTapUtil.disableShowHomePageLinkDevice()
        }
    }

    /**
     * 处理 PendingAmount 结果
     */
    private fun handlePendingAmountResult(result: ChecklistActionResult.PendingAmountResult) {
        // Only suspended results in Malaysia animate; other regions are skipped.
        if (region == Region.MALAYSIA && result.isSuspended) {
            headerView.startRegionalHeaderAnimation(true, true)
        }
    }
}
