/*
 * Sends the analytics events for the My Reviews page and for the page named by the onUserReview
 * methods; each public method fires one fixed set of events and keeps no state. Every method first
 * calls spmClick or spmExpose with an id from the constants file beside this one. The back,
 * merchant and show methods also send a ctNearMe event whose map carries appModule "Merchant",
 * that page's pageView value and, for clicks, a clickType and clickName.
 */
package my.com.dorrevia.merchant.near_me.myreviews.tracker

import my.com.dorrevia.merchant.near_me.main.NearMePageTracker

/**
 * #### NearMe 我的点评页相关的埋点
 */
class NearMeMyReviewsTracker : NearMePageTracker() {
    /**
     * 点击[我的点评]页面返回
     */
    fun onMyReviewsPageClickBack() {
        spmClick(spmId = SPM_CLICK_MY_REVIEWS_BACK)
        ctNearMeClick {
            it["appModule"] = "Merchant"
            it["pageView"] = NEAR_ME_PAGE_VIEW_MY_REVIEWS
            it["clickType"] = "button"
            it["clickName"] = "back"
        }
    }


    /**
     * 点击[我的点评]页面到店未点评板块的see all按钮时所触发的埋点
     */
    fun onMyReviewsPageSeeAllClick() {
        // Only the spm event is sent here, with no ctNearMe counterpart; the same holds for
        // onValleRiaClick and the report click.
        spmClick(spmId = SPM_CLICK_MY_REVIEWS_SEE_ALL)
    }

    /**
     * 展示[我的点评]页面时所触发的埋点
     */
    fun onMyReviewsPageShow() {
        spmExpose(spmId = SPM_EXPOSURE_MY_REVIEWS)
        ctNearMeView {
            it["appModule"] = "Merchant"
            it["pageView"] = NEAR_ME_PAGE_VIEW_MY_REVIEWS
        }
    }

    /**
     * 点击到店未点评板块的item时所触发的埋点
     */
    fun onValleRiaClick() {
        spmClick(spmId = SPM_CLICK_MY_REVIEWS_TO_BE)
    }


    /**
     * 点击[点评详情]页面返回
     */
    fun onUserReviewPageClickBack() {
        // This id string equals SPM_CLICK_MY_REVIEWS_BACK, so the two back clicks differ only in
        // the pageView of the ct event.
        spmClick(spmId = SPM_CLICK_MY_REVIEWS_ALL_REVIEW_BACK)
        ctNearMeClick {
            it["appModule"] = "Merchant"
            it["pageView"] = NEAR_ME_PAGE_VIEW_USER_REVIEW
            it["clickType"] = "button"
            it["clickName"] = "back"
        }
    }


    /**
     * 点击商家信息
     *
     * @param merchantName 商家名称
     */
    fun onUserReviewPageClickMerchant(merchantName: String) {
        // The merchant name goes out twice: once as appData of the spm click and once as
        // merchantInformation of the ct event.
        spmClick(
            spmId = SPM_CLICK_MY_REVIEWS_ALL_REVIEW_SHOP,
            appData = mapOf("merchantName" to merchantName)
        )
        ctNearMeClick {
            it["appModule"] = "Merchant"
            it["pageView"] = NEAR_ME_PAGE_VIEW_USER_REVIEW
            it["clickType"] = "button"
            it["clickName"] = "generalMerchantInfo"
            it["merchantInformation"] = merchantName
        }
    }

    /**
     * 点击[点评详情]页面举报
     */
    fun onUserReviewPageClickReport() {
        spmClick(spmId = SPM_CLICK_MY_REVIEWS_ALL_REVIEW_REPORT)
    }

    /**
     * 展示[点评详情]页面时
     */
    fun onUserReviewPageShow() {
        spmExpose(spmId = SPM_EXPOSURE_MY_REVIEWS_ALL_REVIEWS)
        ctNearMeView {
            it["appModule"] = "Merchant"
            it["pageView"] = NEAR_ME_PAGE_VIEW_USER_REVIEW
        }
    }

}
