/*
 * Reports analytics for the Visa card upgrade promotion page. When the page starts it sends a page
 * view and an SPM exposure, and it sends one pair of click events for each of two buttons, upgrade
 * and close. All event names and ids are fixed strings; only the page object from the constructor
 * differs between instances.
 */
package my.com.dorrevia.funding.visa.dashboard.tracker

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.AdvPageTracker

class VisaUpgradePromotionTracker(page: Any): AdvPageTracker(page) {

    /**
     * Each call sends one CleverTap page view and one SPM exposure, after the base start logic has
     * run.
     */
    override fun onPageStart() {
        super.onPageStart()
        CleverTapTracker.push(
            "visaCardPageView", mutableMapOf(
                "appModule" to "visa",
                "pageView" to "visaCardUpgradePromotionPage"
            )
        )
        EventTrack.spmExpose(
            EventReportItem(page, "TNGAPP.VISA.VISA_CARD_UPGRADE_PROMOTION")
        )
    }

    /**
     * Both click methods share the same pageView and clickType. They differ only in clickName and
     * in the suffix of the SPM id under TNGAPP.VISA.VISA_CARD_UPGRADE_PROMOTION.
     */
    fun clickUpgradeCardBtn() {
        CleverTapTracker.clickEvent {
            it.putAll(
                mutableMapOf(
                    "appModule" to "visa",
                    "pageView" to "visaCardUpgradePromotionPage",
                    "clickName" to "upgradeVisaCardButton",
                    "clickType" to "button"
                )
            )
        }
        EventTrack.spmClick(
            EventReportItem(page, "TNGAPP.VISA.VISA_CARD_UPGRADE_PROMOTION.UPGRADE_CARD_CTA")
        )
    }

    fun clickCloseVisaPromotionBtn() {
        CleverTapTracker.clickEvent {
            it.putAll(
                mutableMapOf(
                    "appModule" to "visa",
                    "pageView" to "visaCardUpgradePromotionPage",
                    "clickName" to "closeVisaCardPromotionPageButton",
                    "clickType" to "button"
                )
            )
        }
        EventTrack.spmClick(
            EventReportItem(page, "TNGAPP.VISA.VISA_CARD_UPGRADE_PROMOTION.CLOSE_CTA")
        )
    }

}
