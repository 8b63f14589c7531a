/*
 * Routes tracking requests from the ITracker interface to two backends. Exposure, click, page
 * lifecycle and behaviour events pass through spmTrack to EventTrack, and business events pass
 * through ctPushEvent to CleverTapTracker. Each public method unpacks page, eventName, bizCode and
 * params from TrackData. Each suspend variant does the same work inside withContext on the
 * dispatcher the caller passes, so the caller suspends until the report call returns. The class
 * keeps no fields, so calls share no state here.
 */
package my.com.dorrevia.common.utility

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.init.ITracker
import my.com.dorrevia.common.model.TrackData

/**
 * Default tracker wrapping [EventTrack] for SPM events and [CleverTapTracker] for business events.
 */
class DefaultTrackerImpl() : ITracker {


    /**
     * The params map is passed as appData; attributeData and serviceData keep their null defaults,
     * as they do for every spmTrack call in this class.
     */
    override fun trackExpose(trackData: TrackData) {
        spmTrack(
            trackData.page,
            trackData.eventName,
            trackData.bizCode,
            SPMTrackType.EXPOSURE,
            trackData.params
        )
    }

    /**
     * Same mapping as trackExpose, with only the track type changed; the other lifecycle and
     * behaviour methods below follow the same pattern.
     */
    override fun trackClick(trackData: TrackData) {
        spmTrack(
            trackData.page,
            trackData.eventName,
            trackData.bizCode,
            SPMTrackType.CLICK,
            trackData.params
        )
    }

    override fun trackPageStart(trackData: TrackData) {
        spmTrack(
            trackData.page,
            trackData.eventName,
            trackData.bizCode,
            SPMTrackType.PAGE_START,
            trackData.params
        )
    }

    override fun trackPageEnd(trackData: TrackData) {
        spmTrack(
            trackData.page,
            trackData.eventName,
            trackData.bizCode,
            SPMTrackType.PAGE_END,
            trackData.params
        )
    }

    override fun trackPageDestroy(trackData: TrackData) {
        spmTrack(
            trackData.page,
            trackData.eventName,
            trackData.bizCode,
            SPMTrackType.PAGE_DESTROY,
            trackData.params
        )
    }

    override fun trackBehaviour(trackData: TrackData) {
        spmTrack(
            trackData.page,
            trackData.eventName,
            trackData.bizCode,
            SPMTrackType.BEHAVIOUR,
            trackData.params
        )
    }

    /**
     * Runs the tracking on the given [dispatcher].
     */
    override suspend fun coTrackExpose(trackData: TrackData, dispatcher: CoroutineDispatcher) {
        // withContext runs the report on the given dispatcher and then resumes in the caller's
        // context; any exception thrown by EventTrack propagates out of this suspend call.
        withContext(dispatcher) {
            spmTrack(
                trackData.page,
                trackData.eventName,
                trackData.bizCode,
                SPMTrackType.EXPOSURE,
                trackData.params
            )
        }
    }

    override suspend fun coTrackClick(trackData: TrackData, dispatcher: CoroutineDispatcher) {
        withContext(dispatcher) {
            spmTrack(
                trackData.page,
                trackData.eventName,
                trackData.bizCode,
                SPMTrackType.CLICK,
                trackData.params
            )
        }
    }

    override suspend fun coTrackPageStart(trackData: TrackData, dispatcher: CoroutineDispatcher) {
        withContext(dispatcher) {
            spmTrack(
                trackData.page,
                trackData.eventName,
                trackData.bizCode,
                SPMTrackType.PAGE_START,
                trackData.params
            )
        }
    }

    override suspend fun coTrackPageEnd(trackData: TrackData, dispatcher: CoroutineDispatcher) {
        withContext(dispatcher) {
            spmTrack(
                trackData.page,
                trackData.eventName,
                trackData.bizCode,
                SPMTrackType.PAGE_END,
                trackData.params
            )
        }
    }

    override suspend fun coTrackPageDestroy(trackData: TrackData, dispatcher: CoroutineDispatcher) {
        withContext(dispatcher) {
            spmTrack(
                trackData.page,
                trackData.eventName,
                trackData.bizCode,
                SPMTrackType.PAGE_DESTROY,
                trackData.params
            )
        }
    }

    override suspend fun coTrackBehaviour(trackData: TrackData, dispatcher: CoroutineDispatcher) {
        withContext(dispatcher) {
            spmTrack(
                trackData.page,
                trackData.eventName,
                trackData.bizCode,
                SPMTrackType.BEHAVIOUR,
                trackData.params
            )
        }
    }

    /**
     * A null params map is replaced by an empty one, so the event is still pushed with no
     * attributes rather than skipped.
     */
    override fun businessTrack(trackData: TrackData) {
        ctPushEvent(trackData.eventName) {
            it.putAll(trackData.params ?: emptyMap())
        }
    }

    /**
     * Same push as businessTrack, but run on the given dispatcher and suspending until
     * CleverTapTracker.push returns.
     */
    override suspend fun coBusinessTrack(trackData: TrackData, dispatcher: CoroutineDispatcher) {
        withContext(dispatcher) {
            ctPushEvent(trackData.eventName) {
                it.putAll(trackData.params ?: emptyMap())
            }
        }
    }


    /**
     * eventName from TrackData arrives here as spmId.
     */
    private fun spmTrack(
        page: Any?,
        spmId: String,
        bizCode: String,
        spmTrackType: SPMTrackType,
        appData: Map<String, Any>? = null,
        attributeData: Map<String, String>? = null,
        serviceData: Map<String, String>? = null
    ) {
        // The item is built for every type, even though the PAGE_START and PAGE_DESTROY branches
        // below read only some of its fields.
        val eventItem =
            EventReportItem(
                page,
                spmId,
                bizCode,
                appData,
                attributeData,
                serviceData
            )
        when (spmTrackType) {
            SPMTrackType.EXPOSURE -> EventTrack.spmExpose(eventItem)
            SPMTrackType.CLICK -> EventTrack.spmClick(eventItem)
            // Only page and spmId reach EventTrack here, so bizCode and params from TrackData are
            // dropped for page-start events.
            SPMTrackType.PAGE_START -> EventTrack.pageOnStart(eventItem.page, eventItem.spmId)
            SPMTrackType.PAGE_END -> EventTrack.pageOnEnd(eventItem)
            // Only the page is passed, so eventName, bizCode and params have no effect on
            // page-destroy reports.
            SPMTrackType.PAGE_DESTROY -> EventTrack.pageOnDestroy(eventItem.page)
            SPMTrackType.BEHAVIOUR -> EventTrack.behaviour(eventItem)
        }


    }

    /**
     * The caller fills the map through applyBlock instead of passing one in.
     */
    private fun ctPushEvent(eventName: String, applyBlock: (MutableMap<String, Any>) -> Unit) {
        // A new HashMap is made for each push, and also runs applyBlock on it before returning the
        // same map, so entries from one event never carry over to the next.
        CleverTapTracker.push(eventName, HashMap<String, Any>().also(applyBlock))
    }

}
