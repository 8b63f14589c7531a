/*
 * Reports user actions on the total-asset detail popup to two channels: SPM events through
 * EventTrack, keyed by the constants declared alongside, and CleverTap pushes for the page view,
 * the DuitNow ID copy and share actions, and the credit banner. Each public method turns one UI
 * action into one or more reports, and onPageStart and onPageEnd mark the start and end of the
 * popup's visible life. Every EventTrack call sits inside page?.let, so it is skipped when the
 * inherited page is null, while the CleverTap pushes are sent either way. Copy clicks come in
 * through onDuitNowIdCopyClick, which picks one of two private reporters by CopyFrom.
 */
package my.com.dorrevia.home.dialogs.assets.trackers

import androidx.collection.arrayMapOf
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.PageTracker
import my.com.dorrevia.home.dialogs.assets.CopyFrom
import my.com.dorrevia.home.utils.WalletSafeShieldBean

/**
 * spmId defaults to PAGE and is passed to both spm slots of PageTracker.
 */
class DetailBalancePopupTracker(
    page: Any,
    spmId: String = PAGE,
) : PageTracker(page, spmId, spmId) {

    /**
     * The exposure event carries shieldType as appData and is sent before the page-start marker.
     * Both are skipped when page is null, but the CleverTap total-asset view event with the same
     * shieldType is still sent.
     */
    fun onPageStart(shieldBean: WalletSafeShieldBean) {
        val map: MutableMap<String, Any> = HashMap()
        map["shieldType"] = shieldBean.shieldType
        page?.let { item ->
            val e = EventReportItem(
                page = item, spmId = PAGE, appData = map,
            )
            EventTrack.spmExpose(e)
            EventTrack.pageOnStart(item, PAGE)
        }

        CleverTapTracker.totalAssetInfoViewEvent(shieldBean.shieldType)
    }

    /**
     * ICON goes to the copy-icon reporter and TEXT to the text-copy reporter. Each one sends its
     * own SPM id and CleverTap clickName.
     */
    fun onDuitNowIdCopyClick(copyFrom: CopyFrom) {
        when (copyFrom) {
            CopyFrom.ICON -> {
                onDuitNowIdCopyIconClick()
            }

            CopyFrom.TEXT -> {
                onDuitNowIdTextCopyClick()
            }
        }
    }

    /**
     * This method, like the two copy reporters, pushes a CleverTap "totalAssetInfoView" event with
     * appModule "homepage" and pageView CT_BALANCE_DRAWER_PAGE_VIEW. Only the clickName and the
     * SPM id tell the three apart.
     */
    fun onDuitNowIdShareIconClick() {
        page?.let {
            EventTrack.spmClick(
                EventReportItem(
                    page = it,
                    spmId = SPM_DUITNOW_ID_ACTION_SHARE_ICON
                )
            )
        }

        CleverTapTracker.push(
            "totalAssetInfoView",
            mapOf(
                "appModule" to "homepage",
                "pageView" to CT_BALANCE_DRAWER_PAGE_VIEW,
                "clickName" to CT_DUITNOW_ID_CLICK_NAME_SHARE_ICON,
            ),
        )
    }

    private fun onDuitNowIdTextCopyClick() {
        page?.let {
            EventTrack.spmClick(
                EventReportItem(
                    page = it,
                    spmId = SPM_DUITNOW_ID_ACTION_TEXT_COPY
                )
            )
        }

        CleverTapTracker.push(
            "totalAssetInfoView",
            mapOf(
                "appModule" to "homepage",
                "pageView" to CT_BALANCE_DRAWER_PAGE_VIEW,
                "clickName" to CT_DUITNOW_ID_CLICK_NAME_COPY_TEXT,
            ),
        )
    }

    private fun onDuitNowIdCopyIconClick() {
        page?.let {
            EventTrack.spmClick(
                EventReportItem(
                    page = it,
                    spmId = SPM_DUITNOW_ID_ACTION_COPY_ICON
                )
            )
        }

        CleverTapTracker.push(
            "totalAssetInfoView",
            mapOf(
                "appModule" to "homepage",
                "pageView" to CT_BALANCE_DRAWER_PAGE_VIEW,
                "clickName" to CT_DUITNOW_ID_CLICK_NAME_COPY_ICON,
            ),
        )
    }

    /**
     * This and the click reporters down to onGoPlusUpgradeClick send only an SPM click with no
     * CleverTap push, so nothing is recorded at all when page is null.
     */
    fun onTntRowClick() {
        page?.let {
            EventTrack.spmClick(
                EventReportItem(
                    page = it,
                    spmId = TNT_ELABORATE_BTN_CLICK
                )
            )
        }
    }

    fun onWalletMaskClick() {
        page?.let {
            EventTrack.spmClick(
                EventReportItem(
                    page = it,
                    spmId = WALLET_BALANCE_MASK_CLICK
                )
            )
        }
    }

    fun onGoPlusMaskClick() {
        page?.let {
            EventTrack.spmClick(
                EventReportItem(
                    page = it,
                    spmId = GO_PLUS_MASK_CLICK
                )
            )
        }
    }

    fun onGoPlusBalanceClick() {
        page?.let {
            EventTrack.spmClick(
                EventReportItem(
                    page = it,
                    spmId = GO_PLUS_BALANCE
                )
            )
        }
    }

    fun onLearnMoreClick() {
        page?.let {
            EventTrack.spmClick(
                EventReportItem(
                    page = it,
                    spmId = GO_PLUS_LEARN_BTN_CLICK
                )
            )
        }
    }

    fun onGoPlusUpgradeClick() {
        page?.let {
            EventTrack.spmClick(
                EventReportItem(
                    page = it,
                    spmId = GO_PLUS_UPGRADE_BTN_CLICK
                )
            )
        }
    }

    /**
     * Unlike the DuitNow pushes, the CleverTap event here is named "click", with pageView
     * "homepage" and clickType "icon", rather than the drawer page view.
     */
    fun onBannerClick() {
        page?.let {
            EventTrack.spmClick(
                EventReportItem(
                    page = it,
                    spmId = GO_CREDIT_BANNER_CLICK
                )
            )
        }
        CleverTapTracker.push(
            "click",
            arrayMapOf(
                "appModule" to "homepage",
                "pageView" to "homepage",
                "clickType" to "icon",
                "clickName" to "revolvingCreditClick",
            ),
        )
    }

    /**
     * The four dismiss reporters differ only in SPM id, and each one passes an explicitly empty
     * appData map.
     */
    fun onDismissShowAllBalance() {
        page?.let {
            EventTrack.spmClick(
                EventReportItem(
                    page = it,
                    spmId = SHOW_ALL_BALANCE_CLOSE,
                    appData = HashMap(),
                )
            )
        }
    }

    fun onDismissHideAllBalance() {
        page?.let {
            EventTrack.spmClick(
                EventReportItem(
                    page = it,
                    spmId = HIDE_ALL_BALANCE_CLOSE,
                    appData = HashMap(),
                )
            )
        }
    }

    fun onDismissHideGoPlusBalance() {
        page?.let {
            EventTrack.spmClick(
                EventReportItem(
                    page = it,
                    spmId = HIDE_GOPLUS_CLOSE,
                    appData = HashMap(),
                )
            )
        }
    }

    fun onDismissHideWalletBalance() {
        page?.let {
            EventTrack.spmClick(
                EventReportItem(
                    page = it,
                    spmId = HIDE_WALLET_CLOSE,
                    appData = HashMap(),
                )
            )
        }
    }

    /**
     * This ends the page through pageOnEnd with a report item under PAGE, whereas onPageStart
     * hands page and PAGE to pageOnStart directly.
     */
    fun onPageEnd() {
        page?.let {
            EventTrack.pageOnEnd(
                EventReportItem(
                    page = it,
                    spmId = PAGE
                )
            )
        }
    }

}
