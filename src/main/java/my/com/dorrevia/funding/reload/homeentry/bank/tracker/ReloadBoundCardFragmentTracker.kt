/*
 * Reports clicks on the bound card reload page. The add-card and reload buttons send only SPM
 * clicks, and the FAQ click also acts as the TnT FAQ click tracker for the banner listener.
 */
package my.com.dorrevia.funding.reload.homeentry.bank.tracker

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.AdvPageTracker
import my.com.dorrevia.funding.reload.homeentry.bank.view.TntBannerClickListener

/**
1. onAddCardItemClick =>  spmPageId= TNGAPP.RELOAD.MAIN.NewCardBtn
2. onReloadItemClick =>  spmPageId=  TNGAPP.RELOAD.MAIN.CardReloadBtn
3. onTntFaqClick =>  spmPageId= TNGAPP.RELOAD.MAIN.TnTHelpCenterBtn,
 TNGAPP.RELOAD.RELOAD_T_ACTIVE.TnTHelpCenterBtn

 */
class ReloadBoundCardFragmentTracker(page: Any) : AdvPageTracker(page),
    TntBannerClickListener.ITntFaqClickTracker {

    fun onAddCardItemClick() {
        // Uses the spmClick overload that takes the page and id directly, not an EventReportItem.
        EventTrack.spmClick(page, "TNGAPP.RELOAD.MAIN.NewCardBtn")
    }

    fun onReloadItemClick() {
        EventTrack.spmClick(page, "TNGAPP.RELOAD.MAIN.CardReloadBtn")
    }

    /**
     * One FAQ click sends a CleverTap banner event and two SPM clicks, under both the MAIN and
     * RELOAD_T_ACTIVE ids, so each page id records it.
     */
    override fun onTntFaqClick() {
        CleverTapTracker.reloadCCBanner1Click()
        EventTrack.spmClick(EventReportItem(page, "TNGAPP.RELOAD.MAIN.TnTHelpCenterBtn"))
        EventTrack.spmClick(EventReportItem(page, "TNGAPP.RELOAD.RELOAD_T_ACTIVE.TnTHelpCenterBtn"))
    }

}
