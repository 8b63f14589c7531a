/*
 * Reports analytics for the theme selection page to CleverTap and to SPM click tracking.
 * AdvPageTracker gets the page-view SPM code, and onPageStart pushes the CleverTap page view. Each
 * click handler adds a clickName to a new base map from getMap, pushes it as a giftingClick event,
 * then records an SPM click. The category and theme handlers also attach the selected name.
 */
package my.com.dorrevia.funding.gifting.purchase.tracker

import com.clevertap.android.sdk.CleverTapAPI
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.getDefaultCleverTapApi
import my.com.dorrevia.common.aliservice.eventtrack.pushCustomEvent
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.AdvPageTracker

class SelectGiftCardPageTracker(
    page: Any,
    private val cleverTapAPI: CleverTapAPI? = getDefaultCleverTapApi()
) : AdvPageTracker(page, "TNGD.GIFTING.SELECTTHEME.VIEW") {

    companion object {
        private const val GIFTING_CLICK = "giftingClick"
        private const val GIFTING_SELECT_THEME = "giftingSelectTheme"
    }

    /**
     * Each call creates its own map, so category or theme keys added for one click are never sent
     * with another event.
     */
    private fun getMap() = hashMapOf<String, Any>(
        "appModule" to "gifting",
        "pageView" to GIFTING_SELECT_THEME
    )

    override fun onPageStart() {
        cleverTapAPI.pushCustomEvent("giftingPageView", getMap())
    }

    fun onBackClick() {
        getMap().apply {
            this["clickName"] = "selectThemeBack"
            cleverTapAPI.pushCustomEvent(GIFTING_CLICK, this)
            EventTrack.spmClick(EventReportItem(page, "TNGD.GIFTING.SELECTTHEME.BACKCLICK"))
        }
    }

    /**
     * The category name is only in the CleverTap payload, and the SPM click records just the page
     * and code.
     */
    fun onCategoryClick(categoryName: String) {
        getMap().apply {
            this["clickName"] = "categorySelect"
            this["category"] = categoryName
            cleverTapAPI.pushCustomEvent(GIFTING_CLICK, this)
            EventTrack.spmClick(EventReportItem(page, "TNGD.GIFTING.SELECTTHEME.CATEGORYSELECT"))
        }
    }

    /**
     * Like the category click, the theme name is sent to CleverTap under the theme key and is not
     * part of the SPM click.
     */
    fun onThemeClick(themeName: String) {
        getMap().apply {
            this["clickName"] = "themeSelect"
            this["theme"] = themeName
            cleverTapAPI.pushCustomEvent(GIFTING_CLICK, this)
            EventTrack.spmClick(EventReportItem(page, "TNGD.GIFTING.SELECTTHEME.THEMESELECT"))
        }
    }

    fun onContinueClick() {
        getMap().apply {
            this["clickName"] = "continue"
            cleverTapAPI.pushCustomEvent(GIFTING_CLICK, this)
            EventTrack.spmClick(EventReportItem(page, "TNGD.GIFTING.SELECTTHEME.CONTINUECLICK"))
        }
    }

}
