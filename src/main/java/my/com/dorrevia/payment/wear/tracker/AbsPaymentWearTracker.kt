/*
 * Provides shared event tracking for wear pages. Each subclass supplies a key map and a page name.
 * onPageStart sends an spm exposure and then a CleverTap view event. trackClick sends an spm click
 * and then a CleverTap click. Every value is looked up in the map through getValue, so a missing
 * key is passed through toValidString instead of throwing.
 */
package my.com.dorrevia.payment.wear.tracker

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.util.toValidString

open class AbsPaymentWearTracker(protected val map: Map<String, String>, protected val page: String) {

    /**
     * The CleverTap click event is always named click, and the clickName argument tells buttons
     * apart.
     */
    protected fun ctClick(clickName: String) {
        val eventParam = mapOf(
            "appModule" to getValue("appModule"),
            "pageView" to getValue("pageView"), "pageType" to "native", "clickType" to "button", "clickName" to clickName
        )
        CleverTapTracker.push("click", eventParam)
    }

    protected fun ctView() {
        val eventParam = mapOf(
            "appModule" to getValue("appModule"), "pageType" to "native",
            "pageView" to getValue("pageView")
        )
        // The view event's name is the map's ctEventName value, not a fixed string.
        CleverTapTracker.push(getValue("ctEventName"), eventParam)
    }

    protected fun getValue(key: String): String {
        return map[key].toValidString()
    }

    fun onPageStart() {
        EventTrack.spmExpose(page, getValue("exposure"), "Smartwatch")
        ctView()
    }
    protected fun spmClick(id: String) {
        val item = EventReportItem(page, id, "Smartwatch")
        EventTrack.spmClick(item)
    }

    /**
     * The spm id and the CleverTap click name are passed separately because the map keeps them
     * under different keys.
     */
    protected fun trackClick(id: String, clickName: String) {
        spmClick(id)
        ctClick(clickName)
    }
}
