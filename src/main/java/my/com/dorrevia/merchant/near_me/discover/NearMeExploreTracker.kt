/*
 * Reports user actions on the near-me explore grid and explore list screens to two analytics
 * channels inherited from NearMePageTracker. One channel takes SPM events keyed by the TNGAPP ids
 * below, and the other takes ct events whose fields a lambda fills into a map. The screen calls
 * one handler per action: show handlers pair spmExpose with ctNearMeView, while click handlers use
 * spmClick and ctNearMeClick. Not every action goes to both channels, since the like and report
 * clicks send only SPM and the grid review-type click sends only a ct event.
 */
package my.com.dorrevia.merchant.near_me.discover

import my.com.dorrevia.merchant.api.near_me.data.ReviewCategory
import my.com.dorrevia.merchant.near_me.main.NearMePageTracker

/**
 * Constants prefixed CT_ or NEAR_ME_ are field names and values for ct events. SPM_ constants are
 * SPM event ids, whose middle segment marks them as CLICK, VIEW or GO.
 */
const val CT_MERCHANT_INFO = "merchantInformation"
const val CT_NEAR_ME_CLICK_NAME_THEMATIC_BANNER = "thematicBanner"
const val CT_REVIEW_TYPE = "reviewType"
const val NEAR_ME_CLICK_NAME_REVIEW_TYPE = "generalReviewType"
const val NEAR_ME_PAGE_VIEW_EXPLORE_GRID = "nearmeExploreGrid"
const val NEAR_ME_PAGE_VIEW_EXPLORE_LIST = "nearmeExploreList"
const val SPM_NEAR_ME_EXPLORE_GRID_BACK = "TNGAPP.MERCHANTNEARME.CLICK.NEARME-EXPLOREGRID-BACK"
const val SPM_NEAR_ME_EXPLORE_GRID_EXPOSURE = "TNGAPP.MERCHANTNEARME.VIEW.NEARME-EXPLOREGRID"
const val SPM_NEAR_ME_EXPLORE_GRID_THEMATIC_BANNER = "TNGAPP.MERCHANTNEARME.CLICK.NEARME-EXPLOREGRID-THEMATICBANNER"
const val SPM_NEAR_ME_EXPLORE_LIST_BACK = "TNGAPP.MERCHANTNEARME.CLICK.NEARME-EXPLORELIST-BACK"
const val SPM_NEAR_ME_EXPLORE_LIST_EXPOSURE = "TNGAPP.MERCHANTNEARME.VIEW.NEARME-EXPLORELIST"
const val SPM_NEAR_ME_EXPLORE_LIST_LIKE = "TNGAPP.MERCHANTNEARME.GO.NEARME-EXPLORELIST-LIKE"
const val SPM_NEAR_ME_EXPLORE_LIST_MERCHANT = "TNGAPP.MERCHANTNEARME.GO.NEARME-EXPLORELIST-BRANDPROFILE"
const val SPM_NEAR_ME_EXPLORE_LIST_REPORT = "TNGAPP.MERCHANTNEARME.CLICK.NEARME-EXPLORELIST-REPORT"

class NearMeExploreTracker : NearMePageTracker() {

    /**
     * Back fires on both channels, the SPM click first and then the ct click with the grid
     * pageView.
     */
    fun onExploreGridClickBack() {
        spmClick(spmId = SPM_NEAR_ME_EXPLORE_GRID_BACK)
        ctNearMeClick {
            it.put("appModule", "Merchant")
            it.put("pageView", NEAR_ME_PAGE_VIEW_EXPLORE_GRID)
            it.put("clickType", "button")
            it.put("clickName", "back")
        }
    }

    /**
     * Sends only a ct event, recording the chosen category's value under the reviewType field.
     */
    fun onExploreGridClickReview(reviewCategory: ReviewCategory) {
        ctNearMeClick {
            it.put("appModule", "Merchant")
            it.put("pageView", NEAR_ME_PAGE_VIEW_EXPLORE_GRID)
            it.put("clickType", "button")
            it.put("clickName", NEAR_ME_CLICK_NAME_REVIEW_TYPE)
            it.put(CT_REVIEW_TYPE, reviewCategory.value)
        }
    }

    fun onExploreGridShow() {
        spmExpose(spmId = SPM_NEAR_ME_EXPLORE_GRID_EXPOSURE)
        ctNearMeView {
            it.put("appModule", "Merchant")
            it.put("pageView", NEAR_ME_PAGE_VIEW_EXPLORE_GRID)
        }
    }

    fun onExploreListClickBack() {
        spmClick(spmId = SPM_NEAR_ME_EXPLORE_LIST_BACK)
        ctNearMeClick {
            it.put("appModule", "Merchant")
            it.put("pageView", NEAR_ME_PAGE_VIEW_EXPLORE_LIST)
            it.put("clickType", "button")
            it.put("clickName", "back")
        }
    }

    fun onExploreListClickLike() {
        spmClick(
            spmId = SPM_NEAR_ME_EXPLORE_LIST_LIKE,
        )
    }

    /**
     * merchantName goes to both channels, as SPM appData and as the ct merchantInformation field.
     */
    fun onExploreListClickMerchantInfo(merchantName: String) {
        spmClick(
            spmId = SPM_NEAR_ME_EXPLORE_LIST_MERCHANT,
            appData = mapOf(
                "merchantName" to merchantName,
            ),
        )
        ctNearMeClick {
            it.put("appModule", "Merchant")
            it.put("pageView", NEAR_ME_PAGE_VIEW_EXPLORE_LIST)
            it.put("clickType", "button")
            it.put("clickName", NEAR_ME_CLICK_NAME_REVIEW_TYPE)
            it.put(CT_MERCHANT_INFO, merchantName)
        }
    }

    fun onExploreListClickReport() {
        spmClick(
            spmId = SPM_NEAR_ME_EXPLORE_LIST_REPORT,
        )
    }

    fun onExploreListShow() {
        spmExpose(spmId = SPM_NEAR_ME_EXPLORE_LIST_EXPOSURE)
        ctNearMeView {
            it.put("appModule", "Merchant")
            it.put("pageView", NEAR_ME_PAGE_VIEW_EXPLORE_LIST)
        }
    }

    /**
     * The banner index is sent as a String in the SPM appData but as an Int in the ct map, so an
     * id of 3 becomes "3" and 3.
     */
    fun onThematicBannerClick(id: Int) {
        spmClick(
            spmId = SPM_NEAR_ME_EXPLORE_GRID_THEMATIC_BANNER,
            appData = mapOf(
                "bannerIndex" to "$id",
            ),
        )
        ctNearMeClick {
            it.put("appModule", "Merchant")
            it.put("pageView", NEAR_ME_PAGE_VIEW_EXPLORE_GRID)
            it.put("clickType", "button")
            it.put("clickName", CT_NEAR_ME_CLICK_NAME_THEMATIC_BANNER)
            it.put("bannerIndex", id)
        }
    }
}
