/*
 * Reports analytics for the GoYang flow to two sinks: SPM events through EventTrack and events
 * pushed to CleverTap. Each method fires immediately with fixed identifiers, and only
 * onShakeRewardsResult carries a caller-supplied value. onCheckMyRewardsClick sends to CleverTap
 * alone.
 */
package my.com.dorrevia.promotion.goyang.ui

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem

class MerchantGoYangTracker {

    /**
     * Sends rewardsType unchanged as "rewardType" to both the SPM exposure and the CleverTap
     * exposure event.
     */
    fun onShakeRewardsResult(rewardsType: String) {
        EventTrack.spmExpose(
            EventReportItem(
                spmId = SPM_EXPOSURE_SHOP_LIST_GOYANG,
                appData = mapOf("rewardType" to rewardsType)
            )
        )
        CleverTapTracker.push(
            "exposure", mapOf(
                "appModule" to CT_MERCHANT_NEAR_ME_APP_MODULE,
                "pageView" to NEAR_ME_PAGE_VIEW_SHOP_LIST_GOYANG,
                "rewardType" to rewardsType,
            )
        )
    }

    /**
     * Records the result page's exit button as an SPM click and as a CleverTap click using the
     * shared shop-list constants.
     */
    fun onGoYangExit() {
        EventTrack.spmClick(
            EventReportItem(spmId = SPM_EXPOSURE_SHOP_LIST_GOYANG_EXIT)
        )
        CleverTapTracker.push(
            "click", mapOf(
                "appModule" to CT_MERCHANT_NEAR_ME_APP_MODULE,
                "pageView" to NEAR_ME_PAGE_VIEW_SHOP_LIST_GOYANG,
                "clickType" to "button",
                "clickName" to NEAR_ME_PAGE_EXIT_SHOP_LIST_GOYANG
            )
        )
    }

    /**
     * Reports a click ID through spmClick and sends the CleverTap event as "click" with its
     * click fields.
     */
    fun onClickCloseNoting() {
        EventTrack.spmClick(
            EventReportItem(spmId = "TNGAPP.MERCHANTNEARME.CLICK.NEARME-GOYANGNOREWARDS-EXIT")
        )

        CleverTapTracker.push(
            "click", mapOf(
                "appModule" to "Merchant",
                "pageView" to "nearmeGOYANGNoRewards",
                "clickType" to "button",
                "clickName" to "exit"
            )
        )
    }

    /**
     * Sends to CleverTap only; no SPM event is reported for this click.
     */
    fun onCheckMyRewardsClick() {
        CleverTapTracker.push(
            "click", mapOf(
                "appModule" to "NearMe",
                "pageView" to "NearMeGOyang",
                "clickType" to "button",
                "clickName" to "checkMyRewards"
            )
        )
    }

}
