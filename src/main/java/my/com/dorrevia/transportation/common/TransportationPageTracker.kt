/*
 * Base tracker for transportation pages that sends analytics events to EventTrack and
 * CleverTapTracker. Page and bizCode default to the values inherited from AdvPageTracker. There
 * are two kinds of EventTrack call: the *Old methods pass one flat map straight through, while the
 * newer ones first wrap page, spmId, bizCode and three separate maps in an EventReportItem. The
 * ctPush helpers build a new map through a block supplied by the caller and hand it to
 * CleverTapTracker. The class keeps no state beyond what it inherits.
 */
package my.com.dorrevia.transportation.common

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.AdvPageTracker

open class TransportationPageTracker(
    page: Any? = null,
    bizCode: String? = null
) : AdvPageTracker(page = page, bizCode = bizCode) {
    /**
     * Default arguments are evaluated at each call, so page and bizCode take the inherited
     * property values at that moment, not at construction. Passing an explicit null overrides
     * them.
     */
    protected fun spmClickOld(
        page: Any? = this.page,
        spmId: String,
        bizCode: String? = this.bizCode,
        map: Map<String, String>? = null
    ) {
        EventTrack.spmClick(page, spmId, bizCode, map)
    }

    protected fun spmExposeOld(
        page: Any? = this.page,
        spmId: String,
        bizCode: String? = this.bizCode,
        map: Map<String, String>? = null
    ) {
        EventTrack.spmExpose(page, spmId, bizCode, map)
    }

    /**
     * Takes no page argument, so only spmId, bizCode and the map reach EventTrack.
     */
    protected fun behaviourOld(
        spmId: String,
        bizCode: String? = this.bizCode,
        map: MutableMap<String, String>? = null
    ) {
        EventTrack.behaviour(spmId, bizCode, map)
    }


    protected fun pageOnEndOld(
        page: Any? = this.page,
        spmId: String,
        bizCode: String? = this.bizCode,
        map: MutableMap<String, String>? = null
    ) {
        EventTrack.pageOnEnd(page, spmId, bizCode, map)
    }

    /**
     * Has no parameters, so it always reports whatever the inherited page holds when it is called.
     */
    protected fun pageOnDestroy() {
        EventTrack.pageOnDestroy(page)
    }

    /**
     *页面开始埋点
     * @param page  页面
     * @param spmId  全链路spm
     */
    protected fun pageOnStart(page: Any? = this.page, spmId: String) {
        EventTrack.pageOnStart(page, spmId)
    }

    /**
     *停留埋点
     * @param page  页面
     * @param spmId  全链路spm
     * @param bizCode  业务类型（spm需要）,如果使用默认值，则需要先赋值才能启用默认值。
     * @param appData 埋点关键字段
     * @param attributeData 上报所需字段
     * @param serviceData  秒级账单埋点标识
     */
    protected fun pageOnEnd(
        page: Any? = this.page,
        spmId: String,
        bizCode: String? = this.bizCode,
        appData: Map<String, String>? = null,
        attributeData: MutableMap<String, String>? = null,
        serviceData: MutableMap<String, String>? = null
    ) {

        // The first three arguments are named but sit in their own positions, so the three maps
        // bind by position to the constructor's fourth to sixth parameters. Reordering that
        // constructor could send them to the wrong fields.
        val eventReportItem = EventReportItem(
            page = page, spmId = spmId, bizCode = bizCode, appData,
            attributeData,
            serviceData
        )

        EventTrack.pageOnEnd(eventReportItem)
    }

    /**
     * 点击事件
     * @param page  页面
     * @param spmId  全链路spm
     * @param bizCode  业务类型（spm需要）,如果使用默认值，则需要先赋值才能启用默认值。
     * @param appData 埋点关键字段
     * @param attributeData 上报所需字段
     * @param serviceData  秒级账单埋点标识
     */
    protected fun spmClick(
        page: Any? = this.page,
        spmId: String,
        bizCode: String? = this.bizCode,
        appData: Map<String, String>? = null,
        attributeData: MutableMap<String, String>? = null,
        serviceData: MutableMap<String, String>? = null
    ) {
        // Every argument is named, so this call does not depend on the constructor's parameter
        // order. Note that attributeData is passed as attributionData.
        val eventReportItem = EventReportItem(
            page = page,
            spmId = spmId,
            appData = appData,
            attributionData = attributeData,
            bizCode = bizCode,
            serviceData = serviceData
        )
        EventTrack.spmClick(eventReportItem)
    }

    /**
     * 曝光事件
     * @param page  页面
     * @param spmId  全链路spm
     * @param bizCode  业务类型（spm需要）,如果使用默认值，则需要先赋值才能启用默认值。
     * @param appData 埋点关键字段
     * @param attributeData 上报所需字段
     * @param serviceData  秒级账单埋点标识
     */
    protected fun spmExpose(
        page: Any? = this.page,
        spmId: String,
        bizCode: String? = this.bizCode,
        appData: Map<String, String>? = null,
        attributeData: MutableMap<String, String>? = null,
        serviceData: MutableMap<String, String>? = null
    ) {

        // Binds the three maps by position, the same way pageOnEnd does.
        val eventReportItem = EventReportItem(
            page = page, spmId = spmId, bizCode = bizCode, appData,
            attributeData,
            serviceData
        )

        EventTrack.spmExpose(eventReportItem)
    }

    /**
     * 通用行为上报
     * @param spmId  全链路spm
     * @param bizCode  业务类型（spm需要）,如果使用默认值，则需要先赋值才能启用默认值。
     * @param appData 埋点关键字段
     * @param attributeData 上报所需字段
     * @param serviceData  秒级账单埋点标识
     */
    protected fun behaviour(
        spmId: String,
        bizCode: String? = this.bizCode,
        appData: MutableMap<String, String>? = null,
        attributeData: MutableMap<String, String>? = null,
        serviceData: MutableMap<String, String>? = null
    ) {

        // Page is not a parameter here, so the inherited page at call time always goes into the
        // item, unlike behaviourOld, which sends no page.
        val eventReportItem = EventReportItem(
            page = page, spmId = spmId, bizCode = bizCode,
            appData,
            attributeData,
            serviceData
        )

        EventTrack.behaviour(eventReportItem)
    }

    /**
     * A new empty HashMap is created on each call. The block receives it both as receiver and as
     * argument, so callers can fill it through this or it, and the filled map is then pushed under
     * tag.
     */
    protected fun ctPushEvent(tag: String, block: HashMap<String, Any>.(HashMap<String, Any>) -> Unit) {
        CleverTapTracker.push(tag, HashMap<String, Any>().apply { block(this) })
    }

    /**
     * The exposure, click and popUp wrappers differ only in the fixed tag string they pass to
     * ctPushEvent.
     */
    protected fun ctPushEventExposure(block: HashMap<String, Any>.(HashMap<String, Any>) -> Unit) {
        ctPushEvent("exposure", block)
    }

    protected fun ctPushEventClick(block: HashMap<String, Any>.(HashMap<String, Any>) -> Unit) {
        ctPushEvent("click", block)
    }

    protected fun ctPushEventPopUp(block: HashMap<String, Any>.(HashMap<String, Any>) -> Unit) {
        ctPushEvent("popUp", block)
    }

    /**
     * The block gets the map only as its receiver, and the result goes to pushProfile with no tag.
     */
    protected fun ctPushProfile(block: HashMap<String, Any>.() -> Unit) {
        CleverTapTracker.pushProfile(HashMap<String, Any>().apply(block))
    }
}
