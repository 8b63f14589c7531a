/*
 * Reports Near Me main-page analytics, with each method firing an SPM event, a CT event, or both.
 * CT events are built through ctNearMeView or ctNearMeClick from the parent tracker. Both fill
 * appModule and pageView, and clicks also fill clickType and clickName, using constants from
 * NearMeMainTrackerKt.
 */
package my.com.dorrevia.merchant.near_me.main

/**
 * DESCRIPTION：Near Me main page tracker<br>
 */
class NearMeMainTracker(page: Any) : NearMePageTracker(page) {
    /**
     * The location rationale exposure is logged twice: once as an SPM exposure and once as a CT
     * view on the needyourLocation page.
     */
    fun onLocationRationaleShow() {
        spmExpose(spmId = SPM_NEAR_ME_GPS_RATIONALE_EXPOSURE)
        ctNearMeView {
            it["appModule"] = CT_MERCHANT_NEAR_ME_APP_MODULE
            it["pageView"] = NEAR_ME_PAGE_VIEW_NEED_LOCATION
        }
    }

    /**
     * The settings button and the back button below differ only in SPM id and clickName.
     */
    fun onLocationRationaleClickSettingsCta() {
        spmClick(spmId = SPM_NEAR_ME_GPS_RATIONALE_CTA)
        ctNearMeClick {
            it["appModule"] = CT_MERCHANT_NEAR_ME_APP_MODULE
            it["pageView"] = NEAR_ME_PAGE_VIEW_NEED_LOCATION
            it["clickType"] = "button"
            it["clickName"] = NEAR_ME_CLICK_NAME_GO_TO_SETTINGS
        }
    }

    fun onLocationRationaleClickBack() {
        spmClick(spmId = SPM_NEAR_ME_GPS_RATIONALE_BACK)
        ctNearMeClick {
            it["appModule"] = CT_MERCHANT_NEAR_ME_APP_MODULE
            it["pageView"] = NEAR_ME_PAGE_VIEW_NEED_LOCATION
            it["clickType"] = "button"
            it["clickName"] = NEAR_ME_CLICK_NAME_BACK
        }
    }

    /**
     * Only a CT view is sent here, since this page has no SPM id.
     */
    fun onUnsupportedLocationPageShow() {
        ctNearMeView {
            it["appModule"] = CT_MERCHANT_NEAR_ME_APP_MODULE
            it["pageView"] = NEAR_ME_PAGE_VIEW_UNSUPPORTED_LOCATION
        }
    }

    /**
     * Tab clicks send only an SPM click, with no CT event.
     */
    fun onShopTabClick() {
        spmClick(spmId = SPM_NEAR_ME_TAB_CLICK_SHOPS)
    }

    fun onMyReviewsTabClick() {
        spmClick(spmId = SPM_NEAR_ME_TAB_CLICK_MY_REVIEWS)
    }

    fun onExploreTabClick() {
        spmClick(spmId = SPM_NEAR_ME_TAB_CLICK_EXPLORE)
    }
}
