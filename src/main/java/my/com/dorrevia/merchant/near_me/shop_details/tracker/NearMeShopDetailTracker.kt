/*
 * Reports shop-detail and all-reviews screen events to two analytics channels inherited from
 * NearMePageTracker. Every method first sends an SPM event (spmExpose for page views, spmClick for
 * taps) and then a matching ctNearMeView or ctNearMeClick event whose builder lambda fills a
 * key-value map. The class keeps no state of its own, so calls are independent and can come in any
 * order. Page-view methods should be called when a screen is shown, and click methods from the
 * matching UI handlers.
 */
package my.com.dorrevia.merchant.near_me.shop_details.tracker

import my.com.dorrevia.common.util.ifNullOrEmpty
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopExtraInfo
import my.com.dorrevia.merchant.near_me.main.NearMePageTracker
import my.com.dorrevia.merchant.near_me.review_detail.data.model.ReviewFilterTag

class NearMeShopDetailTracker : NearMePageTracker() {

    /**
     * Shop Detail Page View
     */
    fun onShopDetailPageShow(merchantName: String, shopExtraInfo: ShopExtraInfo) {
        // Only this exposure carries shop identifiers in appData, taken from ShopExtraInfo plus
        // the caller's merchant name.
        spmExpose(
            spmId = SPM_EXPOSURE_SHOP_DETAIL,
            appData = mapOf(
                "merchantName" to merchantName,
                "merchantId" to shopExtraInfo.merchantId,
                "outletId" to shopExtraInfo.outletId,
                "partnerMerchantId" to shopExtraInfo.partnerMerchantId,
                "partnerOutletId" to shopExtraInfo.partnerOutletId,
                "terminalId" to shopExtraInfo.tpa?.terminalId.ifNullOrEmpty { "" },
            )
        )
        // The CT view event carries only module and page name; the shop identifiers above go to
        // the SPM event alone.
        ctNearMeView {
            it["appModule"] = "Merchant"
            it["pageView"] = NEAR_ME_PAGE_VIEW_SHOP_DETAILS
        }
    }

    /**
     * Same "back" clickName as onMerchantReviewPageClickBack; the two are told apart only by
     * pageView and SPM id.
     */
    fun onShopDetailClickBack() {
        spmClick(spmId = SPM_CLICK_SHOP_DETAIL_BACK)
        ctNearMeClick {
            it["appModule"] = "Merchant"
            it["pageView"] = NEAR_ME_PAGE_VIEW_SHOP_DETAILS
            it["clickType"] = "button"
            it["clickName"] = "back"
        }
    }

    fun onSeeAllReviewsClick() {
        spmClick(spmId = SPM_CLICK_SHOP_DETAIL_SEE_ALL)
        ctNearMeClick {
            it["appModule"] = "Merchant"
            it["pageView"] = NEAR_ME_PAGE_VIEW_SHOP_DETAILS
            it["clickType"] = "button"
            it["clickName"] = "seeallReview"
        }
    }

    fun onAddressButtonClick() {
        spmClick(spmId = SPM_CLICK_SHOP_DETAIL_ADDRESS)
        ctNearMeClick {
            it["appModule"] = "Merchant"
            it["pageView"] = NEAR_ME_PAGE_VIEW_SHOP_DETAILS
            it["clickType"] = "button"
            it["clickName"] = "addressbutton"
        }
    }

    fun onOperatingHoursButtonClick() {
        spmClick(spmId = SPM_CLICK_SHOP_DETAIL_OPERATING_HOURS)
        ctNearMeClick {
            it["appModule"] = "Merchant"
            it["pageView"] = NEAR_ME_PAGE_VIEW_SHOP_DETAILS
            it["clickType"] = "button"
            it["clickName"] = "operatinghoursbutton"
        }
    }

    fun onPhoneNumberCopyClick() {
        spmClick(spmId = SPM_CLICK_SHOP_DETAIL_PHONE)
        ctNearMeClick {
            it["appModule"] = "Merchant"
            it["pageView"] = NEAR_ME_PAGE_VIEW_SHOP_DETAILS
            it["clickType"] = "button"
            it["clickName"] = "phonebutton"
        }
    }

    fun onCampaignBannerClick() {
        spmClick(spmId = SPM_CLICK_SHOP_DETAIL_TPA_BANNER)
        ctNearMeClick {
            it["appModule"] = "Merchant"
            it["pageView"] = NEAR_ME_PAGE_VIEW_SHOP_DETAILS_ALL_REVIEWS
            it["clickType"] = "button"
            it["clickName"] = "tpaBanner"
        }
    }

    fun onCashbackPacketBannerClick() {
        spmClick(spmId = SPM_CLICK_SHOP_DETAIL_MMP_BANNER)
        ctNearMeClick {
            it["appModule"] = "Merchant"
            it["pageView"] = NEAR_ME_PAGE_VIEW_SHOP_DETAILS_ALL_REVIEWS
            it["clickType"] = "button"
            it["clickName"] = "mmpBanner"
        }
    }

    /**
     * The selected tag's filterType is sent twice, once in SPM appData and once as a CT
     * "summaryFilter" field, so both channels can split clicks by filter.
     */
    fun onMerchantReviewFilterClick(selectedFilter: ReviewFilterTag) {
        spmClick(
            spmId = SPM_CLICK_SHOP_DETAIL_REVIEW_FILTER,
            appData = mapOf("summaryFilter" to selectedFilter.filterType)
        )
        ctNearMeClick {
            it["appModule"] = "Merchant"
            it["pageView"] = NEAR_ME_PAGE_VIEW_SHOP_DETAILS
            it["clickType"] = "button"
            // This clickName constant is shared with onAllReviewFilterClick, so pageView is what
            // separates a filter tap on the shop page from one on the all-reviews page.
            it["clickName"] = NEAR_ME_CLICK_NAME_SHOP_DETAILS_REVIEW_FILTER
            it["summaryFilter"] = selectedFilter.filterType
        }
    }

    /**
     * Page-view counterpart of the Review destination; it sends no shop identifiers, unlike
     * onShopDetailPageShow.
     */
    fun onMerchantReviewPageShow() {
        spmExpose(spmId = SPM_EXPOSURE_SHOP_DETAIL_ALL_REVIEWS)
        ctNearMeView {
            it["appModule"] = "Merchant"
            it["pageView"] = NEAR_ME_PAGE_VIEW_SHOP_DETAILS_ALL_REVIEWS
        }
    }

    /**
     * Mirrors onMerchantReviewFilterClick but uses the all-reviews SPM id and page view; for
     * example, the same tag tapped on either screen gives the same summaryFilter value under
     * different pages.
     */
    fun onAllReviewFilterClick(selectedFilter: ReviewFilterTag) {
        spmClick(
            spmId = SPM_CLICK_SHOP_DETAIL_ALL_REVIEW_REVIEW_FILTER,
            appData = mapOf("summaryFilter" to selectedFilter.filterType)
        )
        ctNearMeClick {
            it["appModule"] = "Merchant"
            it["pageView"] = NEAR_ME_PAGE_VIEW_SHOP_DETAILS_ALL_REVIEWS
            it["clickType"] = "button"
            it["clickName"] = NEAR_ME_CLICK_NAME_SHOP_DETAILS_REVIEW_FILTER
            it["summaryFilter"] = selectedFilter.filterType
        }
    }

    fun onUnverifiedReviewClick() {
        spmClick(spmId = SPM_CLICK_SHOP_DETAIL_UNVERIFIED_REVIEW)
        ctNearMeClick {
            it["appModule"] = "Merchant"
            it["pageView"] = NEAR_ME_PAGE_VIEW_SHOP_DETAILS
            it["clickType"] = "button"
            it["clickName"] = "unverifiedreview"
        }
    }

    /**
     * Back tap on the all-reviews screen, distinct from onShopDetailClickBack only by its SPM id
     * and pageView.
     */
    fun onMerchantReviewPageClickBack() {
        spmClick(spmId = SPM_CLICK_SHOP_DETAIL_ALL_REVIEWS_BACK)
        ctNearMeClick {
            it["appModule"] = "Merchant"
            it["pageView"] = NEAR_ME_PAGE_VIEW_SHOP_DETAILS_ALL_REVIEWS
            it["clickType"] = "button"
            it["clickName"] = "back"
        }
    }
}
