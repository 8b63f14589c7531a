package my.com.dorrevia.near_me.ui.valleria.review_dialog

import androidx.annotation.VisibleForTesting
import com.clevertap.android.sdk.CleverTapAPI
import my.com.dorrevia.common.ClientHelper

/**
 * Fires CleverTap events for the merchant review flow. Views go out as "MerchantReviewRatingView"
 * and clicks or prompts as "MerchantReviewRatingClick", each tagged with appModule "Merchant" and
 * a pageView naming the screen.
 */
object MerchantReviewPhase1Tracker {

    /**
     * Exposed so tests can observe or replace the CleverTap instance; production callers should
     * use the event methods instead.
     */
    @VisibleForTesting
    fun getApi(): CleverTapAPI? {
        // Returns null when CleverTap has no default instance for this context, so every tracker
        // call below uses ?. and silently drops the event rather than throwing.
        return CleverTapAPI.getDefaultInstance(ClientHelper.getClient().context)
    }

    /**
     * Display fullscreen
     */
    fun merchantReviewFullScreenShow() {
        // A fresh map is built on each call, so no property can leak from one event into another.
        val map = mutableMapOf<String, Any>()
        map["appModule"] = "Merchant"
        map["pageView"] = "mrrMainPage"
        getApi()?.pushEvent("MerchantReviewRatingView", map)
    }

    /**
     * Click on the submit button in fullscreen mode
     */
    fun merchantMainClickSubmit() {
        val map = mutableMapOf<String, Any>()
        map["appModule"] = "Merchant"
        map["pageView"] = "mrrMainPage"
        map["clickName"] = "submit"
        getApi()?.pushEvent("MerchantReviewRatingClick", map)
    }

    /**
     * Click on the close button in fullscreen mode
     */
    fun merchantFullScreenClickClose() {
        val map = mutableMapOf<String, Any>()
        map["appModule"] = "Merchant"
        map["pageView"] = "mrrMainPage"
        // "close" is also sent from the confirmation dialog; only clickType separates the two,
        // with "button" here and "bannerPopup" there.
        map["clickName"] = "close"
        map["clickType"] = "button"
        getApi()?.pushEvent("MerchantReviewRatingClick", map)
    }

    /**
     * Click on the upload photo/image button in fullscreen mode
     */
    fun merchantMainClickUploadImage() {
        val map = mutableMapOf<String, Any>()
        map["appModule"] = "Merchant"
        map["pageView"] = "mrrMainPage"
        map["clickName"] = "uploadphotovideo"
        map["clickType"] = "button"
        getApi()?.pushEvent("MerchantReviewRatingClick", map)
    }

    /**
     * Click on the merchant feedback input in fullscreen mode
     */
    fun merchantMainClickInput() {
        val map = mutableMapOf<String, Any>()
        map["appModule"] = "Merchant"
        map["pageView"] = "mrrMainPage"
        map["clickName"] = "feedbackbox"
        map["clickType"] = "button"
        getApi()?.pushEvent("MerchantReviewRatingClick", map)
    }

    /**
     * Click on the anonymous switch in fullscreen mode
     */
    fun merchantMainClickTaggle() {
        val map = mutableMapOf<String, Any>()
        map["appModule"] = "Merchant"
        map["pageView"] = "mrrMainPage"
        map["clickName"] = "toggleanonymous"
        map["clickType"] = "button"
        getApi()?.pushEvent("MerchantReviewRatingClick", map)
    }

    /**
     * Click on the review star button in fullscreen mode
     */
    fun merchantMainClickReviewStar() {
        val map = mutableMapOf<String, Any>()
        map["appModule"] = "Merchant"
        map["pageView"] = "mrrMainPage"
        map["clickName"] = "merchantrating"
        map["clickType"] = "button"
        getApi()?.pushEvent("MerchantReviewRatingClick", map)
    }

    /**
     * The pop-up confirmation dialog displayed in fullscreen mode
     */
    fun merchantMainConfirmPage() {
        // This sends exactly the same event and properties as merchantReviewFullScreenShow, so a
        // dashboard cannot tell the confirmation dialog apart from the main page view.
        val map = mutableMapOf<String, Any>()
        map["appModule"] = "Merchant"
        map["pageView"] = "mrrMainPage"
        getApi()?.pushEvent("MerchantReviewRatingView", map)
    }

    /**
     * Confirmation popup dialog close button click event
     */
    fun merchantMainConfirmClose() {
        val map = mutableMapOf<String, Any>()
        map["appModule"] = "Merchant"
        map["pageView"] = "mrrMainPage"
        map["clickName"] = "close"
        map["clickType"] = "bannerPopup"
        getApi()?.pushEvent("MerchantReviewRatingClick", map)
    }

    /**
     * Confirm popup dialog Click cancel button event
     */
    fun merchantMainConfirmCancel() {
        val map = mutableMapOf<String, Any>()
        map["appModule"] = "Merchant"
        map["pageView"] = "mrrMainPage"
        map["clickName"] = "cancel"
        map["clickType"] = "bannerPopup"
        getApi()?.pushEvent("MerchantReviewRatingClick", map)
    }

    /**
     * Image format not supported prompt when uploading in fullscreen
     */
    fun merchantMainImagesFormatNotSupported() {
        // Prompts and banners are reported as click events with clickType "bannerPopup", not as
        // view events, so queries for them must filter on the click event name.
        val map = mutableMapOf<String, Any>()
        map["appModule"] = "Merchant"
        map["pageView"] = "mrrMainPage"
        map["clickName"] = "formatnotsupported"
        map["clickType"] = "bannerPopup"
        getApi()?.pushEvent("MerchantReviewRatingClick", map)
    }

    /**
     * Image upload process when uploading in fullscreen
     */
    fun merchantMainImagesLoading() {
        val map = mutableMapOf<String, Any>()
        map["appModule"] = "Merchant"
        map["pageView"] = "mrrMainPage"
        map["clickName"] = "imagesuploading"
        map["clickType"] = "bannerPopup"
        getApi()?.pushEvent("MerchantReviewRatingClick", map)
    }

    /**
     * An image upload failed prompt when uploading an image in fullscreen mode
     */
    fun merchantMainImagesUploadFailed() {
        val map = mutableMapOf<String, Any>()
        map["appModule"] = "Merchant"
        map["pageView"] = "mrrMainPage"
        map["clickName"] = "uploadfailed"
        map["clickType"] = "bannerPopup"
        getApi()?.pushEvent("MerchantReviewRatingClick", map)
    }

    /**
     * Photos removed prompt in fullscreen mode
     */
    fun merchantMainPhotosRemoved() {
        val map = mutableMapOf<String, Any>()
        map["appModule"] = "Merchant"
        map["pageView"] = "mrrMainPage"
        map["clickName"] = "photosremoved"
        map["clickType"] = "bannerPopup"
        getApi()?.pushEvent("MerchantReviewRatingClick", map)
    }

    /**
     * Maximum of five photos pop-up when uploading images in fullscreen mode
     */
    fun merchantMainImagesMaxFivePhotos() {
        val map = mutableMapOf<String, Any>()
        map["appModule"] = "Merchant"
        map["pageView"] = "mrrMainPage"
        map["clickName"] = "maxfivephotos"
        map["clickType"] = "bannerPopup"
        getApi()?.pushEvent("MerchantReviewRatingClick", map)
    }

    /**
     * Shows successful transactions. Fullscreen shows events after submission
     */
    fun merchantSuccessShow() {
        val map = mutableMapOf<String, Any>()
        map["appModule"] = "Merchant"
        // Screens after submission use pageView "mrrCompletedSuccessfulTransaction", while the
        // half-screen uses "mrrSuccessfulTransaction"; both names are matched downstream as
        // literal strings.
        map["pageView"] = "mrrCompletedSuccessfulTransaction"
        getApi()?.pushEvent("MerchantReviewRatingView", map)
    }

    /**
     * The success transaction fullscreen displays the click event to return to Near Me Home
     */
    fun merchantSuccessClickExploreNearMe() {
        val map = mutableMapOf<String, Any>()
        map["appModule"] = "Merchant"
        map["pageView"] = "mrrCompletedSuccessfulTransaction"
        map["clickName"] = "gotonearmeExplore"
        map["clickType"] = "button"
        getApi()?.pushEvent("MerchantReviewRatingClick", map)
    }

    /**
     * Successful Transaction When Fullscreen Is Displayed, Click Event to Close button
     */
    fun merchantSuccessClickClose() {
        val map = mutableMapOf<String, Any>()
        map["appModule"] = "Merchant"
        map["pageView"] = "mrrCompletedSuccessfulTransaction"
        // The close button on the success screen reports clickName "finalDone", not "close".
        map["clickName"] = "finalDone"
        map["clickType"] = "button"
        getApi()?.pushEvent("MerchantReviewRatingClick", map)
    }

    /**
     * When a successful Transaction is displayed in half-screen mode, the Click event to Close the button
     */
    fun merchantHalfScreenClickClose() {
        val map = mutableMapOf<String, Any>()
        map["appModule"] = "Merchant"
        map["pageView"] = "mrrSuccessfulTransaction"
        map["clickName"] = "close"
        map["clickType"] = "button"
        getApi()?.pushEvent("MerchantReviewRatingClick", map)
    }

    /**
     * When a successful transaction is displayed in halfscreen mode, the DONE button is clicked
     */
    fun merchantHalfScreenClickDone() {
        val map = mutableMapOf<String, Any>()
        map["appModule"] = "Merchant"
        map["pageView"] = "mrrSuccessfulTransaction"
        map["clickName"] = "done"
        map["clickType"] = "button"
        getApi()?.pushEvent("MerchantReviewRatingClick", map)
    }

    /**
     * The review half-screen is displayed on the successful transaction screen
     */
    fun merchantReviewHalfScrrenShow() {
        val map = mutableMapOf<String, Any>()
        map["appModule"] = "Merchant"
        map["pageView"] = "mrrSuccessfulTransaction"
        getApi()?.pushEvent("MerchantReviewRatingView", map)
    }

    /**
     * After you click the review StarRatings half-screen button
     */
    fun merchantClickReviewStar() {
        // Uses clickName "starRatings" and no clickType, while the fullscreen star click uses
        // "merchantrating" with clickType "button", so the two star events must be queried
        // separately.
        val map = mutableMapOf<String, Any>()
        map["appModule"] = "Merchant"
        map["pageView"] = "mrrSuccessfulTransaction"
        map["clickName"] = "starRatings"
        getApi()?.pushEvent("MerchantReviewRatingClick", map)
    }
}
