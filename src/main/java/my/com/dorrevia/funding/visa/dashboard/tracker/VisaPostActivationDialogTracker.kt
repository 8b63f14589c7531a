/*
 * Reports taps on the post-activation drawer's three pages; each public method hands a CleverTap
 * click name and an SPM suffix to one shared helper.
 */
package my.com.dorrevia.funding.visa.dashboard.tracker

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.AdvPageTracker

/**
 * Tracks the three-page guide shown after activation: "next" on the first two pages, and
 * activate or cancel on the last.
 */
class VisaPostActivationDialogTracker(page: Any) : AdvPageTracker(page) {
    private val pageViewName = "visaCardPostActivationDrawer"
    /**
     * Ends with a dot so a suffix joins directly onto it.
     */
    private val spmPrefix = "TNGAPP.VISA.POST_ACTIVATION_DRAWER."

    /**
     * Sends one tap twice: a CleverTap click with module, page view and click name, and an SPM
     * click whose id is prefix plus suffix, e.g. "PAGE1_NEXT" gives
     * TNGAPP.VISA.POST_ACTIVATION_DRAWER.PAGE1_NEXT.
     */
    private fun click(clickName: String, spmSuffix: String) {
        CleverTapTracker.clickEvent {
            it.putAll(
                hashMapOf(
                    "appModule" to "visa",
                    "pageView" to pageViewName,
                    "clickName" to clickName
                )
            )
        }
        EventTrack.spmClick(EventReportItem(page, spmPrefix + spmSuffix))
    }

    fun page1NextClick() = click("page1Next", "PAGE1_NEXT")

    fun page2NextClick() = click("page2Next", "PAGE2_NEXT")

    fun page3ActivateClick() = click("page3Activate", "PAGE3_ACTIVATE")

    fun page3CancelClick() = click("page3Cancel", "PAGE3_CANCEL")
}
