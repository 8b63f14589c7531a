/*
 * Tracks the stronger-PIN registration page in two channels, SPM and CleverTap. Both channels get
 * an event for the page view and for the next-button click.
 */
package my.com.dorrevia.user.config

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.AdvPageTracker

private const val PAGE = "TNGAPP.REGISTRATION.SET_STRONGER_PIN.Exposure"

const val NEXT_CLICK = "TNGAPP.REGISTRATION.SET_STRONGER_PIN.nextBtn"

class StrengthenPinTracker(page: Any) : AdvPageTracker(page, PAGE, PAGE) {
    fun onNextClick() {
         EventTrack.spmClick(EventReportItem(page, NEXT_CLICK))
        //ct
        UserCleverTapTracker.clickEvent { val it = this
            it["appModule"] = "strongerPinRegistration"
            it["clickType"] = "button"
            it["clickName"] = "next"
            it["pageType"] = "native"
            it["pageView"] = "enterStrongerPinView"
        }

    }

    override fun onPageStart() {
        // Inherited start handling runs before the CleverTap view push.
        super.onPageStart()
        CleverTapTracker.push(
            "enterStrongerPinView", hashMapOf(
                "appModule" to "strongerPinRegistration",
                "pageType" to "native",
                "pageView" to "enterStrongerPinView"
            )
        )
    }
}
