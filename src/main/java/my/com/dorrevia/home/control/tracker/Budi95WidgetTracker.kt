/*
 * Reports views and clicks of the BUDI95 home widget to CleverTap, and also to the spm tracker for
 * the balance view and both clicks. The balance and not-available variants share the appModule,
 * clickType and clickName constants and differ in pageView and spm codes. Widget clicks enter
 * through trackWidgetClick, which picks the variant from the widget's layout state.
 */
package my.com.dorrevia.home.control.tracker

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.home.control.view.Budi95Big3ItemView

object Budi95WidgetTracker {

    // Common constants
    private const val APP_MODULE = "BUDI95Widget"
    private const val CLICK_TYPE = "button"

    // View constants
    private const val PAGE_VIEW_BALANCE = "BUDI95WidgetBalanceView"
    private const val PAGE_VIEW_NOT_AVAILABLE = "BUDI95WidgetBalanceNotAvailableView"

    // Click constants
    private const val CLICK_NAME = "BUDI95WidgetClick"

    /**
     * Track when Budi95 widget balance not available view is shown
     */
    fun trackBalanceNotAvailableViewShown() {
        val eventParams: MutableMap<String, Any> = hashMapOf(
            "appModule" to APP_MODULE,
            "pageView" to PAGE_VIEW_NOT_AVAILABLE
        )
        // The not-available view carries no quota data, only module and pageView, under the same
        // event name as the balance view.
        CleverTapTracker.push("BUDI95WidgetView", eventParams)
    }

    /**
     * Track when Budi95 widget balance view is shown
     */
    fun trackBalanceViewShown(trackingData: Budi95TrackingData) {
        // The same quota fields feed both trackers. They are merged into the CleverTap map and
        // sent on their own as the spm exposure params.
        val eventParams = trackingData.toMap()

        // Clevertap
        val eventParamsClevertap: MutableMap<String, Any> = hashMapOf(
            "appModule" to APP_MODULE,
            "pageView" to PAGE_VIEW_BALANCE
        )
        // Quota keys never collide with appModule or pageView, so the fixed keys and the quota
        // figures all survive the merge.
        eventParamsClevertap.putAll(eventParams)
        CleverTapTracker.push("BUDI95WidgetView", eventParamsClevertap)

        EventTrack.spmExpose(
            EventReportItem(
                null,
                "TNGAPP.BUDI95_WIDGET.BALANCE",
                null,
                eventParams,
                null)
        )
    }

    /**
     * Only the BalanceWithProgress and Default states are tracked. A null or any other state sends
     * nothing.
     */
    fun trackWidgetClick(state: Budi95Big3ItemView.LayoutState?) {
        when (state) {
            is Budi95Big3ItemView.LayoutState.BalanceWithProgress -> this.trackBalanceViewClick()
            is Budi95Big3ItemView.LayoutState.Default -> this.trackBalanceNotAvailableViewClick()
            else -> {}
        }
    }

    private fun trackBalanceNotAvailableViewClick() {
        // clevertap
        val eventParams: MutableMap<String, Any> = hashMapOf(
            "appModule" to APP_MODULE,
            "pageView" to PAGE_VIEW_NOT_AVAILABLE,
            "clickType" to CLICK_TYPE,
            "clickName" to CLICK_NAME
        )
        // The click name also serves as the CleverTap event name.
        CleverTapTracker.push(CLICK_NAME, eventParams)

        // The exposureEvent param names the not-available exposure code this click belongs to.
        EventTrack.spmClick(
            EventReportItem(
                null,
                "TNGAPP.BUDI95_WIDGET.BALANCE_NOT_AVAILABLE.WIDGET_CLICK",
                null,
                hashMapOf("exposureEvent" to "TNGAPP.BUDI95_WIDGET.BALANCE_NOT_AVAILABLE"),
                null)
        )
    }

    private fun trackBalanceViewClick() {
        // clevertap
        val eventParamsClevertap: MutableMap<String, String> = hashMapOf(
            "appModule" to APP_MODULE,
            "pageView" to PAGE_VIEW_BALANCE,
            "clickType" to CLICK_TYPE,
            "clickName" to CLICK_NAME
        )
        CleverTapTracker.push(CLICK_NAME, eventParamsClevertap)

        // The exposureEvent param ties this click to the balance exposure code sent by
        // trackBalanceViewShown.
        EventTrack.spmClick(
            EventReportItem(
                null,
                "TNGAPP.BUDI95_WIDGET.BALANCE.WIDGET_CLICK",
                null,
                hashMapOf("exposureEvent" to "TNGAPP.BUDI95_WIDGET.BALANCE"),
                null)
        )
    }
}
