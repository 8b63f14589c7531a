/*
 * Sends analytics events for the brand profile page, its info dialog, the shop details reviews
 * section, the all-reviews page and the highlight photo grid. Most functions build an
 * EventReportItem with a hard-coded seed ID, pass it to EventTrack, and then push a named event
 * with a map of string properties to CleverTapTracker. A few functions use only one of these two
 * channels. The object holds no mutable state, so the functions can be called in any order and any
 * number of times; each call sends its events immediately and returns nothing.
 */
package my.com.dorrevia.near_me.ui.brand_profile

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem

/**
 * A singleton with no setup step, so screens call it directly, for example
 * BrandProfileTracker.onClickBuyButton(). Adding an event means copying one function's pattern: a
 * seed ID for EventTrack, and an event name plus an appModule/pageView map for CleverTapTracker.
 */
object BrandProfileTracker {

    /**
     * Events for the brand profile page, info dialog, API-failure screen and highlight grid use
     * this module value. Events for the shop details and all-reviews pages use
     * APP_MODULE_MERCHANT.
     */
    private const val APP_MODULE_NEAR_ME = "NearMe"
    private const val APP_MODULE_MERCHANT = "Merchant"
    /**
     * Only the brand profile and shop details pageView values are constants. The info dialog,
     * API-failure, all-reviews and highlight grid pageView values are written inline in each
     * function, so renaming one means editing every function that uses it.
     */
    private const val PAGE_VIEW_BRAND_PROFILE = "nearmeBrandProfile"
    private const val PAGE_VIEW_SHOP_DETAILS = "nearmeShopDetails"
    /**
     * Only some clickName values have constants. "back", "share", "close", "summaryFilter" and the
     * info dialog labels are inline literals.
     */
    private const val CLICK_NAME_BUY = "buy"
    private const val CLICK_NAME_INFO = "info"
    private const val CLICK_NAME_REVIEWS = "reviews"
    private const val CLICK_NAME_UNVERIFIED_REVIEW = "unverifiedreview"
    private const val CLICK_NAME_SEE_ALL_REVIEW = "seeallReview"
    /**
     * This property key is used only in onPageExposure, the one function that takes a parameter.
     */
    private const val BPID = "BPID"
    /**
     * View events carry only appModule and pageView. Click events also carry clickType and
     * clickName.
     */
    private const val EVENT_NAME_VIEW = "NearMeRevampView"
    private const val EVENT_NAME_CLICK = "NearMeRevampClick"
    /**
     * Paired with APP_MODULE_MERCHANT in every function that uses it.
     */
    private const val EVENT_NAME_MERCHANT_CLICK = "MerchantNearMeClick"

    /**
     * page exposure
     */
    fun onPageExposure(bpId : String) {
        // The seed ID is the only value that tells the EventTrack side which view or click
        // happened.
        val seedId = "TNGAPP.MERCHANTNEARME.VIEW.NEARME-BRANDPROFILEPAGE"
        // Only the second constructor argument is filled. In every function except
        // onAllHighLightPhotoContentClick, the other five are null.
        val eventReportItem = EventReportItem(
            null, seedId,
            null, null,
            null, null
        )
        // This is the only function that reports through spmExpose. Every other seed ID in the
        // object goes through spmClick.
        EventTrack.spmExpose(eventReportItem)
        // bpId is the only value in the object that the caller supplies. It is forwarded unchanged
        // under the "BPID" key, so an empty or malformed ID is sent as it is.
        CleverTapTracker.push(
            EVENT_NAME_VIEW,
            mapOf(
                "appModule" to APP_MODULE_NEAR_ME,
                "pageView" to PAGE_VIEW_BRAND_PROFILE,
                BPID to bpId
            )
        )
    }

    /**
     * page click back button
     */
    fun onClickBackButton() {
        // Only the CleverTap event is sent here, with no seed ID. The same back action on the
        // highlight grid also reports to EventTrack.
        CleverTapTracker.push(
            EVENT_NAME_CLICK,
            mapOf(
                "appModule" to APP_MODULE_NEAR_ME,
                "pageView" to PAGE_VIEW_BRAND_PROFILE,
                "clickType" to "button",
                "clickName" to "back"
            )
        )
    }

    /**
     * click buy button
     */
    fun onClickBuyButton() {
        // Each brand profile click seed ID ends with a suffix naming the element.
        val seedId = "TNGAPP.MERCHANTNEARME.CLICK.NEARME-BRANDPROFILEPAGE-BUY"
        val eventReportItem = EventReportItem(
            null, seedId,
            null, null,
            null, null
        )
        EventTrack.spmClick(eventReportItem)
        // The clickName comes from CLICK_NAME_BUY. All other properties match the other brand
        // profile button clicks.
        CleverTapTracker.push(
            EVENT_NAME_CLICK,
            mapOf(
                "appModule" to APP_MODULE_NEAR_ME,
                "pageView" to PAGE_VIEW_BRAND_PROFILE,
                "clickType" to "button",
                "clickName" to CLICK_NAME_BUY
            )
        )
    }

    /**
     * click info button
     */
    fun onClickInfoButton() {
        // Seed ID for the info button, which opens the dialog tracked by the
        // onBrandProfileInfoDialog functions.
        val seedId = "TNGAPP.MERCHANTNEARME.CLICK.NEARME-BRANDPROFILEPAGE-INFO"
        val eventReportItem = EventReportItem(
            null, seedId,
            null, null,
            null, null
        )
        EventTrack.spmClick(eventReportItem)
        CleverTapTracker.push(
            EVENT_NAME_CLICK,
            mapOf(
                "appModule" to APP_MODULE_NEAR_ME,
                "pageView" to PAGE_VIEW_BRAND_PROFILE,
                "clickType" to "button",
                "clickName" to CLICK_NAME_INFO
            )
        )
    }

    /**
     * click voucher item
     */
    fun onClickVoucherItem() {
        // Voucher clicks reach EventTrack only.
        val seedId = "TNGAPP.MERCHANTNEARME.CLICK.NEARME-BRANDPROFILEPAGE-VOUCHER"
        val eventReportItem = EventReportItem(
            null, seedId,
            null, null,
            null, null
        )
        // No CleverTap event follows, so voucher clicks do not appear in CleverTap data.
        EventTrack.spmClick(eventReportItem)
    }

    /**
     * click Reviews button
     */
    fun onClickReviewsButton() {
        val seedId = "TNGAPP.MERCHANTNEARME.CLICK.NEARME-BRANDPROFILEPAGE-REVIEWS"
        val eventReportItem = EventReportItem(
            null, seedId,
            null, null,
            null, null
        )
        EventTrack.spmClick(eventReportItem)
        // Sends the same four keys as the buy and info clicks, with clickName set to "reviews".
        CleverTapTracker.push(
            EVENT_NAME_CLICK,
            mapOf(
                "appModule" to APP_MODULE_NEAR_ME,
                "pageView" to PAGE_VIEW_BRAND_PROFILE,
                "clickType" to "button",
                "clickName" to CLICK_NAME_REVIEWS
            )
        )
    }

    /**
     * click highLight item
     */
    fun onBrandProfileHighLightPhotoClick() {
        // Highlight photo clicks on the brand profile page, like voucher clicks, reach EventTrack
        // only.
        val seedId = "TNGAPP.MERCHANTNEARME.CLICK.NEARME-BRANDPROFILEPAGE-HIGHLIGHTPHOTO"
        val eventReportItem = EventReportItem(
            null, seedId,
            null, null,
            null, null
        )
        EventTrack.spmClick(eventReportItem)
    }

    /**
     * click share button
     */
    fun onClickShareButton() {
        // Seed ID for the share button.
        val seedId = "TNGAPP.MERCHANTNEARME.CLICK.NEARME-BRANDPROFILEPAGE-SHARE"
        val eventReportItem = EventReportItem(
            null, seedId,
            null, null,
            null, null
        )
        EventTrack.spmClick(eventReportItem)
        // "share" is an inline literal rather than a constant, unlike the buy, info and reviews
        // click names.
        CleverTapTracker.push(
            EVENT_NAME_CLICK,
            mapOf(
                "appModule" to APP_MODULE_NEAR_ME,
                "pageView" to PAGE_VIEW_BRAND_PROFILE,
                "clickType" to "button",
                "clickName" to "share"
            )
        )
    }

    /**
     * see all review button in shop detail page
     */
    fun onClickSeeAllReviewButton() {
        // Shop details seed IDs use the SHOPSDETAILS segment instead of BRANDPROFILEPAGE.
        val seedId = "TNGAPP.MERCHANTNEARME.CLICK.NEARME-SHOPSDETAILS-SEEALLREV"
        val eventReportItem = EventReportItem(
            null, seedId,
            null, null,
            null, null
        )
        EventTrack.spmClick(eventReportItem)
        // Shop details clicks switch to the Merchant event name, module and pageView, so they are
        // counted separately from the NearMe brand profile clicks.
        CleverTapTracker.push(
            EVENT_NAME_MERCHANT_CLICK,
            mapOf(
                "appModule" to APP_MODULE_MERCHANT,
                "pageView" to PAGE_VIEW_SHOP_DETAILS,
                "clickType" to "button",
                "clickName" to CLICK_NAME_SEE_ALL_REVIEW
            )
        )
    }

    /**
     * unverified review button in shop detail page
     */
    fun onClickUnverifiedReviewButton() {
        // Seed ID for the unverified review button in the shop details section.
        val seedId = "TNGAPP.MERCHANTNEARME.CLICK.NEARME-SHOPSDETAILS-UNVERIFIEDREVIEW"
        val eventReportItem = EventReportItem(
            null, seedId,
            null, null,
            null, null
        )
        EventTrack.spmClick(eventReportItem)
        CleverTapTracker.push(
            EVENT_NAME_MERCHANT_CLICK,
            mapOf(
                "appModule" to APP_MODULE_MERCHANT,
                "pageView" to PAGE_VIEW_SHOP_DETAILS,
                "clickType" to "button",
                "clickName" to CLICK_NAME_UNVERIFIED_REVIEW
            )
        )
    }

    /**
     * api fail expose
     */
    fun onBrandProfileApiFall() {
        // This seed ID uses the VIEW segment, but like the later dialog and grid views it is
        // reported through spmClick.
        val seedId = "TNGAPP.MERCHANTNEARME.VIEW.NEARME-BRANDPROFILEPAGE-APIFAIL"
        val eventReportItem = EventReportItem(
            null, seedId,
            null, null,
            null, null
        )
        EventTrack.spmClick(eventReportItem)
        // The pageView "brandprofileAPIfail" is written inline, and there is no clickType or
        // clickName because this is a view event.
        CleverTapTracker.push(
            EVENT_NAME_VIEW,
            mapOf(
                "appModule" to APP_MODULE_NEAR_ME,
                "pageView" to "brandprofileAPIfail"
            )
        )
    }

    /**
     * api fail click close
     */
    fun onApiFailCloseClick() {
        // The close click uses pageView "apiFail", which differs from the "brandprofileAPIfail"
        // sent by onBrandProfileApiFall. The failure view and its close click therefore fall under
        // different pageView values.
        CleverTapTracker.push(
            EVENT_NAME_CLICK,
            mapOf(
                "appModule" to APP_MODULE_NEAR_ME,
                "pageView" to "apiFail",
                "clickType" to "button",
                "clickName" to "close"
            )
        )
    }

    /**
     * brand profile info dialog open
     */
    fun onBrandProfileInfoDialogExposure() {
        // Seed ID for the info dialog view.
        val seedId = "TNGAPP.MERCHANTNEARME.VIEW.NEARME-BRANDPROFILEDETAILSPAGE"
        val eventReportItem = EventReportItem(
            null, seedId,
            null, null,
            null, null
        )
        EventTrack.spmClick(eventReportItem)
        // The pageView "brandProfileDetailsPage" here is repeated in the four info dialog click
        // functions below. Changing it in one place splits the dialog's events across two values.
        CleverTapTracker.push(
            EVENT_NAME_VIEW,
            mapOf(
                "appModule" to APP_MODULE_NEAR_ME,
                "pageView" to "brandProfileDetailsPage"
            )
        )
    }

    /**
     * brand profile info dialog click contact number
     */
    fun onBrandProfileInfoDialogClickContactNo() {
        // Seed ID for the contact number row in the info dialog.
        val seedId = "TNGAPP.MERCHANTNEARME.CLICK.NEARME-BRANDPROFILEDETAILSPAGE-CONTACTNUMBER"
        val eventReportItem = EventReportItem(
            null, seedId,
            null, null,
            null, null
        )
        EventTrack.spmClick(eventReportItem)
        // The info dialog click names are display-style labels with spaces and capitals, such as
        // "Contact Number". Elsewhere the click names are lower- or camel-case.
        CleverTapTracker.push(
            EVENT_NAME_CLICK,
            mapOf(
                "appModule" to APP_MODULE_NEAR_ME,
                "pageView" to "brandProfileDetailsPage",
                "clickType" to "button",
                "clickName" to "Contact Number"
            )
        )
    }

    /**
     * brand profile info dialog click address
     */
    fun onBrandProfileInfoDialogClickAddress() {
        // Seed ID for the address row in the info dialog.
        val seedId = "TNGAPP.MERCHANTNEARME.CLICK.NEARME-BRANDPROFILEDETAILSPAGE-ADDRESS"
        val eventReportItem = EventReportItem(
            null, seedId,
            null, null,
            null, null
        )
        EventTrack.spmClick(eventReportItem)
        CleverTapTracker.push(
            EVENT_NAME_CLICK,
            mapOf(
                "appModule" to APP_MODULE_NEAR_ME,
                "pageView" to "brandProfileDetailsPage",
                "clickType" to "button",
                "clickName" to "Address"
            )
        )
    }

    /**
     * brand profile info dialog click operating hours
     */
    fun onBrandProfileInfoDialogClickOperatingHours() {
        // Seed ID for the operating hours row in the info dialog.
        val seedId = "TNGAPP.MERCHANTNEARME.CLICK.NEARME-BRANDPROFILEDETAILSPAGE-OPERATINGHOURS"
        val eventReportItem = EventReportItem(
            null, seedId,
            null, null,
            null, null
        )
        EventTrack.spmClick(eventReportItem)
        CleverTapTracker.push(
            EVENT_NAME_CLICK,
            mapOf(
                "appModule" to APP_MODULE_NEAR_ME,
                "pageView" to "brandProfileDetailsPage",
                "clickType" to "button",
                "clickName" to "Operating Hours"
            )
        )
    }

    /**
     * brand profile info dialog click write a review button
     */
    fun onBrandProfileInfoDialogClickWriteReview() {
        // Seed ID for the write-a-review button in the info dialog.
        val seedId = "TNGAPP.MERCHANTNEARME.CLICK.NEARME-BRANDPROFILEDETAILSPAGE-WRITEAREVIEW"
        val eventReportItem = EventReportItem(
            null, seedId,
            null, null,
            null, null
        )
        EventTrack.spmClick(eventReportItem)
        CleverTapTracker.push(
            EVENT_NAME_CLICK,
            mapOf(
                "appModule" to APP_MODULE_NEAR_ME,
                "pageView" to "brandProfileDetailsPage",
                "clickType" to "button",
                "clickName" to "Write a Review"
            )
        )
    }

    /**
     * shop details sort filter click
     */
    fun onClickSummaryFilter() {
        // Seed ID for the sort filter in the shop details section.
        val seedId = "TNGAPP.MERCHANTNEARME.CLICK.NEARME-SHOPSDETAILS-SUMMARYFILTER"
        val eventReportItem = EventReportItem(
            null, seedId,
            null, null,
            null, null
        )
        EventTrack.spmClick(eventReportItem)
        // onAllReviewClickSummaryFilter sends the same clickName "summaryFilter". Only the
        // pageView (nearmeShopDetails here, detailseeallReviews there) tells the two apart.
        CleverTapTracker.push(
            EVENT_NAME_MERCHANT_CLICK,
            mapOf(
                "appModule" to APP_MODULE_MERCHANT,
                "pageView" to PAGE_VIEW_SHOP_DETAILS,
                "clickType" to "button",
                "clickName" to "summaryFilter"
            )
        )
    }

    /**
     * all review page click back button
     */
    fun onAllReviewClickBack() {
        // The all-reviews back click reaches CleverTap only, under pageView "detailseeallReviews".
        CleverTapTracker.push(
            EVENT_NAME_MERCHANT_CLICK,
            mapOf(
                "appModule" to APP_MODULE_MERCHANT,
                "pageView" to "detailseeallReviews",
                "clickType" to "button",
                "clickName" to "back"
            )
        )
    }

    /**
     * all review page summary filter click
     */
    fun onAllReviewClickSummaryFilter() {
        // The seed ID here, SEEALLREVIEW, is not the same string as the SEEALLREV seed in
        // onClickSeeAllReviewButton. The two EventTrack events therefore stay distinct.
        val seedId = "TNGAPP.MERCHANTNEARME.CLICK.NEARME-SHOPSDETAILS-SEEALLREVIEW"
        val eventReportItem = EventReportItem(
            null, seedId,
            null, null,
            null, null
        )
        EventTrack.spmClick(eventReportItem)
        // Sends the same keys as onClickSummaryFilter. Only the pageView value differs.
        CleverTapTracker.push(
            EVENT_NAME_MERCHANT_CLICK,
            mapOf(
                "appModule" to APP_MODULE_MERCHANT,
                "pageView" to "detailseeallReviews",
                "clickType" to "button",
                "clickName" to "summaryFilter"
            )
        )
    }

    /**
     * all review page exposure
     */
    fun onAllReviewPageExposure() {
        // The event name "MerchantNearMeView" is an inline literal, not a constant. The page view
        // is sent to CleverTap only.
        CleverTapTracker.push(
            "MerchantNearMeView",
            mapOf(
                "appModule" to APP_MODULE_MERCHANT,
                "pageView" to "detailseeallReviews"
            )
        )
    }

    /**
     * brand profile highlight page exposure
     */
    fun onAllHighLightPhotoExposure() {
        // Seed ID for the highlight photo grid view, reported through spmClick.
        val seedId = "TNGAPP.MERCHANTNEARME.VIEW.NEARME-HIGHLIGHTPHOTOSGRID"
        val eventReportItem = EventReportItem(
            null, seedId,
            null, null,
            null, null
        )
        EventTrack.spmClick(eventReportItem)
        // Sends the same two keys as the other view events, with pageView "highlightPhotosGrid".
        CleverTapTracker.push(
            EVENT_NAME_VIEW,
            mapOf(
                "appModule" to APP_MODULE_NEAR_ME,
                "pageView" to "highlightPhotosGrid"
            )
        )
    }

    /**
     * brand profile highlight page click back button
     */
    fun onALlHighLightPhotoBackClick() {
        // Unlike onClickBackButton, the grid's back click reports to both EventTrack and
        // CleverTap.
        val seedId = "TNGAPP.MERCHANTNEARME.CLICK.NEARME-HIGHLIGHTPHOTOSGRID-BACK"
        val eventReportItem = EventReportItem(
            null, seedId,
            null, null,
            null, null
        )
        EventTrack.spmClick(eventReportItem)
        // The clickName "back" matches the brand profile and all-reviews back clicks. pageView is
        // what separates them.
        CleverTapTracker.push(
            EVENT_NAME_CLICK,
            mapOf(
                "appModule" to APP_MODULE_NEAR_ME,
                "pageView" to "highlightPhotosGrid",
                "clickType" to "button",
                "clickName" to "back"
            )
        )
    }

    /**
     * brand profile highlight page content click
     */
    fun onAllHighLightPhotoContentClick() {
        val seedId = "TNGAPP.MERCHANTNEARME.CLICK.NEARME-HIGHLIGHTPHOTOSGRID-CONTENT"
        // This is the only report item with a fourth argument: a one-entry map holding
        // "contentType" set to "1".
        val eventReportItem = EventReportItem(
            null, seedId,
            null, mapOf("contentType" to "1"),
            null, null
        )
        EventTrack.spmClick(eventReportItem)
        // The same "contentType" value "1" is added as a fifth CleverTap property, so both
        // channels carry it. The other properties follow the usual click layout.
        CleverTapTracker.push(
            EVENT_NAME_CLICK,
            mapOf(
                "appModule" to APP_MODULE_NEAR_ME,
                "pageView" to "highlightPhotosGrid",
                "clickType" to "button",
                "clickName" to "Write a Review",
                "contentType" to "1"
            )
        )
    }
}
