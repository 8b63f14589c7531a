/*
 * Shows the TNG card coach mark, or a service coach mark manager, when the bottom navigation scan
 * entry is disabled, the opposite of one condition ScanPayCoachMarkHandler requires. show needs
 * the current home fragment, picks one of two managers from four switches, registers it on that
 * fragment and shows it. After that, onComplete waits for the manager's completeShowMark callback.
 * A missing fragment or a null manager completes at once.
 */
package my.com.dorrevia.home.ui.popup.handler

import my.com.dorrevia.common.aliservice.amcs.isGoInvestCoachMarkContingency
import my.com.dorrevia.home.bottombar.HomeBottomBarAmcsCenter
import my.com.dorrevia.home.coachmark.HomeServiceCoachMarkManagerDialog
import my.com.dorrevia.home.coachmark.HomeTngCardCoachMarkDialog
import my.com.dorrevia.home.coachmark.ICompleteShowMarkCallback
import my.com.dorrevia.home.fragment.BaseHomeFragment
import my.com.dorrevia.home.services.mpc.HomepageSegmentationAmcsCenter
import my.com.dorrevia.home.ui.popup.handler.interface_.BasePopupHandler
import my.com.dorrevia.home.ui.popup.model.DialogItem
import my.com.dorrevia.home.utils.GOEMASBean
import my.com.dorrevia.home.utils.MysHomeUtils
import my.com.dorrevia.home.utils.TNGHomePageModuleEmergencyHandler

/**
 * Tng Card Coach Mark 处理器
 */
class TngCardCoachMarkHandler : BasePopupHandler() {

    override fun shouldShow(popupItem: DialogItem): Boolean {
        // 检查是否需要展示
        return !HomeBottomBarAmcsCenter.bottomNaviScanEnable()
    }

    override fun show(popupItem: DialogItem, onComplete: () -> Unit) {
        val mysHomeFragment = getMysHomeFragment(popupItem)
        val homeFragment: BaseHomeFragment = getCurrentHomeFragment(popupItem) ?: run {
            // 如果当前首页Fragment不存在，直接调用onComplete
            onComplete.invoke()
            return
        }

        // 创建Coach Mark管理器
        val coachMarkManager = if (MysHomeUtils.isServiceShowToUser("GOEMAS_TAG")
                && !TNGHomePageModuleEmergencyHandler.getHomePageModuleEmergencyMode(GOEMASBean).isDisable()
                && !HomepageSegmentationAmcsCenter.isHomepageSegmentationOn() && !isGoInvestCoachMarkContingency
        ) {
            // The service manager is used only when all four checks pass: the GOEMAS service is
            // visible, its module is not disabled by emergency mode, homepage segmentation is off
            // and the go-invest contingency is off. If any check fails, the TNG card dialog is
            // used.
            HomeServiceCoachMarkManagerDialog().getInstance()
        } else {
            HomeTngCardCoachMarkDialog().getInstance()
        }

        // 如果创建成功，设置到当前首页Fragment并显示
        if (coachMarkManager != null) {
            homeFragment.setHomeTngCardCoachMark(coachMarkManager)
            if (mysHomeFragment != null) {
                // With the host fragment present, the manager is bound to it and shown through
                // showOldDialog on its child fragment manager.
                coachMarkManager.bindHomepageCallback(
                    mysHomeFragment,
                    mysHomeFragment.childFragmentManager,
                )
                coachMarkManager.showOldDialog(mysHomeFragment.childFragmentManager)
            } else {
                // Without that fragment, only the plain TNG card dialog is shown; a service
                // manager is registered on the home fragment but not shown here.
                if (coachMarkManager is HomeTngCardCoachMarkDialog) {
                    // 直接显示 Coach Mark
                    coachMarkManager.show(homeFragment.childFragmentManager, "homeTngCardCoachMarkDialog")
                }
            }

            // 设置监听器，当Coach Mark显示完成时回调
            coachMarkManager.setCompleteShowMark(object : ICompleteShowMarkCallback {
                // The callback is attached after showing, and once a manager exists it is the only
                // path to onComplete.
                override fun completeShowMark() {
                    onComplete.invoke()
                }
            })
        } else {
            // 如果没有可显示的Coach Mark，直接调用onComplete
            onComplete.invoke()
        }
    }

}
