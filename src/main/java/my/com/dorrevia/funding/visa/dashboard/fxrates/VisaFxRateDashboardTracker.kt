/*
 * Reports analytics events for the Visa FX rate dashboard and its FX calculator. Each method sends
 * one click or exposure event through EventTrack, built from the page held by AdvPageTracker and
 * an SPM string. Seven of the nine methods also forward the same action to VisaClevertapTracker.
 */
package my.com.dorrevia.funding.visa.dashboard.fxrates

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.AdvPageTracker

class VisaFxRateDashboardTracker(page: Any? = null) : AdvPageTracker(page) {

    /**
     * Only an SPM click is sent here; unlike most handlers, nothing goes to VisaClevertapTracker.
     */
    fun onOverseaSpendingEnableClick() {
        EventTrack.spmClick(EventReportItem(page, "TNGAPP.VISA.VISA_CARD_FX_CALCULATOR.Oversea_Spending_Drawer_Enable"))
    }

    override fun onPageCreate() {
        // The base class runs its own page-create handling before the dashboard entry exposure is
        // reported.
        super.onPageCreate()
        EventTrack.spmExpose(EventReportItem(
            page,
            "TNGAPP.VISA.VISA_CARD_DASHBOARD_PAGE.VisaCardFXDashboardEntryPoint"
        ))
        VisaClevertapTracker.onVisaFxRateDashboardExpose()
    }

    fun onVisaDealOfTheMonthBannerClicked() {
        EventTrack.spmClick(EventReportItem(
            page,
            "TNGAPP.VISA.VISA_CARD_DASHBOARD_PAGE.VisaCardDealsEntryPoint"
        ))
        VisaClevertapTracker.onVisaDealOfTheMonthBannerClicked()
    }

    fun onVisaFxBookmarkEditBtnClicked() {
        EventTrack.spmClick(EventReportItem(
            page,
            "TNGAPP.VISA.VISA_CARD_FX_CALCULATOR.FXCalculatorBookmarkEdit"
        ))
        VisaClevertapTracker.onVisaFxBookmarkEditBtnClicked()
    }

    fun onVisaFxBookmarkRetryClicked() {
        // The SPM string is the bare calculator path with no element suffix, the same string the
        // service error close button sends.
        EventTrack.spmClick(EventReportItem(page, "TNGAPP.VISA.VISA_CARD_FX_CALCULATOR"))
        VisaClevertapTracker.onVisaFxBookmarkRetryClicked()
    }

    fun onVisaFxCalculatorEditBtnClicked() {
        EventTrack.spmClick(EventReportItem(
            page,
            "TNGAPP.VISA.VISA_CARD_FX_CALCULATOR.FXCalculatorEdit"
        ))
        VisaClevertapTracker.onVisaFxCalculatorEditBtnClicked()
    }

    fun onVisaFxDashboardServiceErrorCloseBtnClicked() {
        EventTrack.spmClick(EventReportItem(page, "TNGAPP.VISA.VISA_CARD_FX_CALCULATOR"))
        VisaClevertapTracker.onVisaFxDashboardServiceErrorCloseBtnClicked()
    }

    /**
     * This is an exposure event only, with no matching call to VisaClevertapTracker.
     */
    fun onVisaFxDashboardServiceErrorExpose() {
        EventTrack.spmExpose(EventReportItem(page, "TNGAPP.VISA.VISA_CARD_FX_DASHBOARD_SERVICE_ERROR"))
    }

    fun onVisaFxRateBannerClicked() {
        // The click reuses the same SPM string that onPageCreate reports as an exposure, so the
        // two events differ only in their type.
        EventTrack.spmClick(EventReportItem(
            page,
            "TNGAPP.VISA.VISA_CARD_DASHBOARD_PAGE.VisaCardFXDashboardEntryPoint"
        ))
        VisaClevertapTracker.onVisaFxRateBannerClicked()
    }
}
