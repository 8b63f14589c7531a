/*
 * Reports clicks on the home page big modules. Each click method first calls a HomePageCTTracker
 * method, then sends an spm click through EventTrack tied to the page object given at
 * construction.
 */
package my.com.dorrevia.home.control.tracker

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.HomePageCTTracker
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem

/**
 * 主页big模块埋点
 */
class Big3Tracker(private val page: Any, homeTrackId: String) {
    /**
     * Extra params for the eshop and GoPlus spm clicks, carrying the home track id passed to the
     * constructor.
     */
    private val extra = mapOf("track_id" to homeTrackId)

    fun eshopClick(){
        HomePageCTTracker.eShopBannerClick()
        EventTrack.spmClick(page, "TNGAPP.HOME.ESHOP_BANNER.CLICK", null, extra)
    }

    fun goPlusClick(){
        HomePageCTTracker.clickGoplusBannerView()
        EventTrack.spmClick(page, "TNGAPP.HOMESCREEN.GOPLUS_BANNER.Click", null, extra)
    }

    fun rewardsClick(isLoyaltyOnBoard: Boolean){
        HomePageCTTracker.clickGoalsAndVoucherView()
        // This report item carries only the page and the spm code.
        EventTrack.spmClick(
            EventReportItem(page,"TNGAPP.HOME.MYREWARDS"))
    }
}
