/*
 * Sends CleverTap analytics events for the merchant rate-and-review flow, with one method per user
 * action or screen shown. Every method builds a fresh property map with appModule set to
 * "Merchant" and a pageView naming the screen, then pushes it through getApi. The click methods
 * push "MerchantReviewRatingClick" and add a clickName, and most also add a clickType. The four
 * show and page methods push "MerchantReviewRatingView" with only appModule and pageView. The
 * object holds no state, so its methods can be called in any order and from any screen.
 */
package my.com.dorrevia.payment.tpa.review

import androidx.annotation.VisibleForTesting
import com.clevertap.android.sdk.CleverTapAPI
import my.com.dorrevia.common.ClientHelper

object MerchantReviewPhase1Tracker {

    /**
     * Looks up the default CleverTap instance on every call instead of caching it, using the
     * context of ClientHelper's client. When the lookup returns null, each tracking method skips
     * its push and the property map it built is discarded, so nothing is kept for a later retry.
     * It is marked VisibleForTesting so tests can reach it.
     */
    @VisibleForTesting
    fun getApi(): CleverTapAPI? =
        CleverTapAPI.getDefaultInstance(ClientHelper.getClient().context)

    /**
     * Records a star tap on the half-screen prompt. Unlike most click methods it sets no
     * clickType, so any report that filters on clickType will not include this event.
     */
    fun merchantClickReviewStar() {
        // A new map is built on every call, so properties from one action never carry over into
        // the next event.
        val eventProperties: MutableMap<String, Any?> = mutableMapOf()
        eventProperties.apply {
            set("appModule", "Merchant")
            set("pageView", "mrrSuccessfulTransaction")
            set("clickName", "starRatings")
        }
        // All click methods share this event name. Only the pageView, clickName and clickType
        // values tell the actions apart.
        getApi()?.pushEvent("MerchantReviewRatingClick", eventProperties)
    }

    /**
     * Records a close on the full screen, which is reported under the main-page pageView
     * "mrrMainPage".
     */
    fun merchantFullScreenClickClose() {
        val eventProperties: MutableMap<String, Any?> = mutableMapOf()
        eventProperties.apply {
            set("appModule", "Merchant")
            set("pageView", "mrrMainPage")
            set("clickName", "close")
            set("clickType", "button")
        }
        getApi()?.pushEvent("MerchantReviewRatingClick", eventProperties)
    }

    /**
     * Has the same clickName and clickType as merchantFullScreenClickClose. The two are told apart
     * only by the pageView "mrrSuccessfulTransaction".
     */
    fun merchantHalfScreenClickClose() {
        val eventProperties: MutableMap<String, Any?> = mutableMapOf()
        eventProperties.apply {
            set("appModule", "Merchant")
            set("pageView", "mrrSuccessfulTransaction")
            set("clickName", "close")
            set("clickType", "button")
        }
        getApi()?.pushEvent("MerchantReviewRatingClick", eventProperties)
    }

    fun merchantHalfScreenClickDone() {
        val eventProperties: MutableMap<String, Any?> = mutableMapOf()
        eventProperties.apply {
            set("appModule", "Merchant")
            set("pageView", "mrrSuccessfulTransaction")
            set("clickName", "done")
            set("clickType", "button")
        }
        getApi()?.pushEvent("MerchantReviewRatingClick", eventProperties)
    }

    /**
     * Records a tap on the feedback box; reports see it under the clickName "feedbackbox".
     */
    fun merchantMainClickInput() {
        val eventProperties: MutableMap<String, Any?> = mutableMapOf()
        eventProperties.apply {
            set("appModule", "Merchant")
            set("pageView", "mrrMainPage")
            set("clickName", "feedbackbox")
            set("clickType", "button")
        }
        getApi()?.pushEvent("MerchantReviewRatingClick", eventProperties)
    }

    /**
     * Records a star tap on the main page. It differs from merchantClickReviewStar in both
     * pageView and clickName ("merchantrating" versus "starRatings"), and it also sets a
     * clickType.
     */
    fun merchantMainClickReviewStar() {
        val eventProperties: MutableMap<String, Any?> = mutableMapOf()
        eventProperties.apply {
            set("appModule", "Merchant")
            set("pageView", "mrrMainPage")
            set("clickName", "merchantrating")
            set("clickType", "button")
        }
        getApi()?.pushEvent("MerchantReviewRatingClick", eventProperties)
    }

    /**
     * Records a submit tap. Like merchantClickReviewStar, it sends no clickType.
     */
    fun merchantMainClickSubmit() {
        val eventProperties: MutableMap<String, Any?> = mutableMapOf()
        eventProperties.apply {
            set("appModule", "Merchant")
            set("pageView", "mrrMainPage")
            set("clickName", "submit")
        }
        getApi()?.pushEvent("MerchantReviewRatingClick", eventProperties)
    }

    /**
     * Reports record this action under the clickName "toggleanonymous", not under the method's
     * name.
     */
    fun merchantMainClickTaggle() {
        val eventProperties: MutableMap<String, Any?> = mutableMapOf()
        eventProperties.apply {
            set("appModule", "Merchant")
            set("pageView", "mrrMainPage")
            set("clickName", "toggleanonymous")
            set("clickType", "button")
        }
        getApi()?.pushEvent("MerchantReviewRatingClick", eventProperties)
    }

    fun merchantMainClickUploadImage() {
        val eventProperties: MutableMap<String, Any?> = mutableMapOf()
        eventProperties.apply {
            set("appModule", "Merchant")
            set("pageView", "mrrMainPage")
            set("clickName", "uploadphotovideo")
            set("clickType", "button")
        }
        getApi()?.pushEvent("MerchantReviewRatingClick", eventProperties)
    }

    /**
     * Actions on the confirm popup use the clickType "bannerPopup" instead of "button", which
     * separates them from the page's own buttons.
     */
    fun merchantMainConfirmCancel() {
        val eventProperties: MutableMap<String, Any?> = mutableMapOf()
        eventProperties.apply {
            set("appModule", "Merchant")
            set("pageView", "mrrMainPage")
            set("clickName", "cancel")
            set("clickType", "bannerPopup")
        }
        getApi()?.pushEvent("MerchantReviewRatingClick", eventProperties)
    }

    /**
     * Both this method and merchantFullScreenClickClose send clickName "close" with pageView
     * "mrrMainPage". Only the clickType tells them apart: "bannerPopup" here and "button" there.
     */
    fun merchantMainConfirmClose() {
        val eventProperties: MutableMap<String, Any?> = mutableMapOf()
        eventProperties.apply {
            set("appModule", "Merchant")
            set("pageView", "mrrMainPage")
            set("clickName", "close")
            set("clickType", "bannerPopup")
        }
        getApi()?.pushEvent("MerchantReviewRatingClick", eventProperties)
    }

    /**
     * Sends the same event name and properties as merchantReviewFullScreenShow, so records from
     * the two calls cannot be told apart.
     */
    fun merchantMainConfirmPage() {
        val eventProperties: MutableMap<String, Any?> = mutableMapOf()
        eventProperties.apply {
            set("appModule", "Merchant")
            set("pageView", "mrrMainPage")
        }
        getApi()?.pushEvent("MerchantReviewRatingView", eventProperties)
    }

    /**
     * This method and the image and photo banner methods that follow are recorded under the click
     * event, not the view event. Each uses the main-page pageView and the clickType "bannerPopup",
     * and only the clickName tells them apart.
     */
    fun merchantMainImagesFormatNotSupported() {
        val eventProperties: MutableMap<String, Any?> = mutableMapOf()
        eventProperties.apply {
            set("appModule", "Merchant")
            set("pageView", "mrrMainPage")
            set("clickName", "formatnotsupported")
            set("clickType", "bannerPopup")
        }
        getApi()?.pushEvent("MerchantReviewRatingClick", eventProperties)
    }

    fun merchantMainImagesLoading() {
        val eventProperties: MutableMap<String, Any?> = mutableMapOf()
        eventProperties.apply {
            set("appModule", "Merchant")
            set("pageView", "mrrMainPage")
            set("clickName", "imagesuploading")
            set("clickType", "bannerPopup")
        }
        getApi()?.pushEvent("MerchantReviewRatingClick", eventProperties)
    }

    fun merchantMainImagesMaxFivePhotos() {
        val eventProperties: MutableMap<String, Any?> = mutableMapOf()
        eventProperties.apply {
            set("appModule", "Merchant")
            set("pageView", "mrrMainPage")
            set("clickName", "maxfivephotos")
            set("clickType", "bannerPopup")
        }
        getApi()?.pushEvent("MerchantReviewRatingClick", eventProperties)
    }

    fun merchantMainImagesUploadFailed() {
        val eventProperties: MutableMap<String, Any?> = mutableMapOf()
        eventProperties.apply {
            set("appModule", "Merchant")
            set("pageView", "mrrMainPage")
            set("clickName", "uploadfailed")
            set("clickType", "bannerPopup")
        }
        getApi()?.pushEvent("MerchantReviewRatingClick", eventProperties)
    }

    fun merchantMainPhotosRemoved() {
        val eventProperties: MutableMap<String, Any?> = mutableMapOf()
        eventProperties.apply {
            set("appModule", "Merchant")
            set("pageView", "mrrMainPage")
            set("clickName", "photosremoved")
            set("clickType", "bannerPopup")
        }
        getApi()?.pushEvent("MerchantReviewRatingClick", eventProperties)
    }

    /**
     * Records the view event for the full screen, which shares the main-page pageView with the
     * click methods on that screen.
     */
    fun merchantReviewFullScreenShow() {
        val eventProperties: MutableMap<String, Any?> = mutableMapOf()
        eventProperties.apply {
            set("appModule", "Merchant")
            set("pageView", "mrrMainPage")
        }
        getApi()?.pushEvent("MerchantReviewRatingView", eventProperties)
    }

    /**
     * Records the view event for the half-screen prompt, which shares the pageView
     * "mrrSuccessfulTransaction" with the half-screen click methods.
     */
    fun merchantReviewHalfScrrenShow() {
        val eventProperties: MutableMap<String, Any?> = mutableMapOf()
        eventProperties.apply {
            set("appModule", "Merchant")
            set("pageView", "mrrSuccessfulTransaction")
        }
        getApi()?.pushEvent("MerchantReviewRatingView", eventProperties)
    }

    /**
     * The success page has its own pageView, "mrrCompletedSuccessfulTransaction". This close is
     * reported with the clickName "finalDone", not "close".
     */
    fun merchantSuccessClickClose() {
        val eventProperties: MutableMap<String, Any?> = mutableMapOf()
        eventProperties.apply {
            set("appModule", "Merchant")
            set("pageView", "mrrCompletedSuccessfulTransaction")
            set("clickName", "finalDone")
            set("clickType", "button")
        }
        getApi()?.pushEvent("MerchantReviewRatingClick", eventProperties)
    }

    fun merchantSuccessClickExploreNearMe() {
        val eventProperties: MutableMap<String, Any?> = mutableMapOf()
        eventProperties.apply {
            set("appModule", "Merchant")
            set("pageView", "mrrCompletedSuccessfulTransaction")
            set("clickName", "gotonearmeExplore")
            set("clickType", "button")
        }
        getApi()?.pushEvent("MerchantReviewRatingClick", eventProperties)
    }

    /**
     * Records the view event for the success page, using the same pageView as the two success-page
     * click methods.
     */
    fun merchantSuccessShow() {
        val eventProperties: MutableMap<String, Any?> = mutableMapOf()
        eventProperties.apply {
            set("appModule", "Merchant")
            set("pageView", "mrrCompletedSuccessfulTransaction")
        }
        getApi()?.pushEvent("MerchantReviewRatingView", eventProperties)
    }
}
