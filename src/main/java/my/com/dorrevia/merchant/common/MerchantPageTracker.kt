/*
 * Gives merchant page trackers helpers that wrap event reporting. Behaviour, click and exposure
 * events are built as an EventReportItem from the page, spm id, biz code and optional app,
 * attribute and service maps, then handed to EventTrack. CleverTap events are instead collected
 * into a new map that a caller's lambda fills and are pushed under a tag. The page and biz code
 * default to the values held by the base tracker, and callers can override them per call.
 */
package my.com.dorrevia.merchant.common

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.AdvPageTracker

open class MerchantPageTracker constructor(page: Any? = null, bizCode: String? = null) :
    AdvPageTracker(page, bizCode = bizCode) {
    /**
     * Unlike the click and exposure helpers, this one has no page parameter and always reports the
     * tracker's own page; only the biz code can be overridden.
     */
    protected fun behaviour(
        spmId: String, bizCode: String? = this.bizCode, appData: Map<String, String>? = null,
        attributeData: Map<String, String>? = null, serviceData: Map<String, String>? = null
    ) {
        val eventReportItem =
            EventReportItem(page, spmId, bizCode, appData, attributeData, serviceData)
        EventTrack.behaviour(eventReportItem)
    }

    protected fun spmClick(
        page: Any? = this.page, spmId: String, bizCode: String? = this.bizCode,
        appData: Map<String, String>? = null, attributeData: Map<String, String>? = null, serviceData: Map<String, String>? = null
    ) {
        val eventReportItem =
            EventReportItem(page, spmId, bizCode, appData, attributeData, serviceData)
        EventTrack.spmClick(eventReportItem)
    }

    protected fun spmExpose(
        page: Any? = this.page, spmId: String, bizCode: String? = this.bizCode,
        appData: Map<String, String>? = null, attributeData: Map<String, String>? = null, serviceData: Map<String, String>? = null
    ) {
        val eventReportItem =
            EventReportItem(page, spmId, bizCode, appData, attributeData, serviceData)
        EventTrack.spmExpose(eventReportItem)
    }


    /**
     * 上报clevertap
     */
    protected fun ctPushEvent(tag: String, block: (MutableMap<String, Any>) -> Unit) {
        // A new map is made on each call, so entries added by one block never leak into a later
        // push.
        val map: HashMap<String, Any> = hashMapOf()
        block(map)
        CleverTapTracker.push(tag, map)
    }

    /**
     * 上报click ct tag
     */
    protected fun ctPushEventClick(block: (MutableMap<String, Any>) -> Unit) {
        // Only the tag differs from the exposure helper; the block supplies every attribute sent.
        ctPushEvent("click", block)
    }

    /**
     * 曝光ct tag
     */
    protected fun ctPushEventExposure(block: (MutableMap<String, Any>) -> Unit) {
        ctPushEvent("exposure", block)
    }
}
