/*
 * Sends CleverTap analytics events for the Visa card dashboard and FX rate screens. Each method
 * builds a fixed property map and pushes it on the default CleverTap instance, and does nothing
 * when that instance is null. Every event is named click except the dashboard view event, and
 * every map tags the module as visa and names the page the event came from.
 */
package my.com.dorrevia.funding.visa.dashboard.fxrates

import com.clevertap.android.sdk.CleverTapAPI
import my.com.dorrevia.common.ClientHelper

object VisaClevertapTracker {

    /**
     * This is a getter, so the default instance is looked up on every access rather than once, and
     * it can be null, hence the safe calls below.
     */
    private val api get() = CleverTapAPI.getDefaultInstance(ClientHelper.getClient().context)

    fun onVisaDealOfTheMonthBannerClicked() {
        // run makes pushEvent a call on the instance, and the property map records which banner
        // was tapped and on which page.
        api?.run {
            pushEvent(
                /* eventName = */
                "click",
                /* properties = */
                mapOf(
                    "appModule" to "visa",
                    "clickType" to "banner",
                    "clickName" to "visaCardDealsEntryPoint",
                    "pageView" to "cardDashboardPostPage"
                )
            )
        }
    }

    /**
     * The bookmark edit button reuses the fxCalculator prefix in its click name, unlike the retry
     * event below.
     */
    fun onVisaFxBookmarkEditBtnClicked() {
        api?.run {
            pushEvent(
                /* eventName = */
                "click",
                /* properties = */
                mapOf(
                    "appModule" to "visa",
                    "clickType" to "button",
                    "clickName" to "fxCalculatorBookmarkEdit",
                    "pageView" to "visaCardFXDashboard"
                )
            )
        }
    }

    fun onVisaFxBookmarkRetryClicked() {
        api?.run {
            pushEvent(
                /* eventName = */
                "click",
                /* properties = */
                mapOf(
                    "appModule" to "visa",
                    "clickType" to "button",
                    "clickName" to "fxBookmarkRetry",
                    "pageView" to "visaCardFXDashboard"
                )
            )
        }
    }

    fun onVisaFxCalculatorEditBtnClicked() {
        api?.run {
            pushEvent(
                /* eventName = */
                "click",
                /* properties = */
                mapOf(
                    "appModule" to "visa",
                    "clickType" to "button",
                    "clickName" to "fxCalculatorEdit",
                    "pageView" to "visaCardFXDashboard"
                )
            )
        }
    }

    /**
     * Uses the same button click shape but reports from the service error page, not the main FX
     * dashboard.
     */
    fun onVisaFxDashboardServiceErrorCloseBtnClicked() {
        api?.run {
            pushEvent(
                /* eventName = */
                "click",
                /* properties = */
                mapOf(
                    "appModule" to "visa",
                    "clickType" to "button",
                    "clickName" to "fxCalculatorClose",
                    "pageView" to "visaCardFXDashboardServiceError"
                )
            )
        }
    }

    fun onVisaFxRateBannerClicked() {
        api?.run {
            pushEvent(
                /* eventName = */
                "click",
                /* properties = */
                mapOf(
                    "appModule" to "visa",
                    "clickType" to "banner",
                    "clickName" to "visaCardFXDashboardEntryPoint",
                    "pageView" to "cardDashboardPostPage"
                )
            )
        }
    }

    /**
     * This is a screen view event rather than a click, so it carries only the module and the page,
     * with no click type or name.
     */
    fun onVisaFxRateDashboardExpose() {
        api?.run {
            pushEvent(
                /* eventName = */
                "visaCardFXDashboardView",
                /* properties = */
                mapOf(
                    "appModule" to "visa",
                    "pageView" to "visaCardFXDashboard"
                )
            )
        }
    }
}
