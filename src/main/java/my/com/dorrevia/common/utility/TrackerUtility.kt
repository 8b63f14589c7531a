/*
 * Forwards every tracking call to a replaceable ITracker, defaulting to DefaultTrackerImpl. Each
 * event kind has a blocking form and a suspend co form that takes a dispatcher,
 * Dispatchers.Default unless given. The wrap helpers and the String overload of coBusinessTrack
 * build a TrackData from an event name and a nullable param map before delegating to the co forms.
 */
package my.com.dorrevia.common.utility

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import my.com.dorrevia.common.init.ITracker
import my.com.dorrevia.common.model.TrackData

object TrackerUtility {
    /**
     * Swapping this redirects all later calls, since every method reads it at call time.
     */
    var tracker: ITracker = DefaultTrackerImpl()

    /**
     * Builds TrackData with two empty strings before the event name and drops null-valued params,
     * so mapOf("id" to 1, "tag" to null) becomes {id=1}; the unchecked cast holds because no null
     * values remain, and a null map stays null.
     */
    suspend fun wrapTrackExpose(eventName: String, params: Map<String, Any?>? = null, dispatcher: CoroutineDispatcher = Dispatchers.Default) {
        coTrackExpose(TrackData("","",eventName,params?.let { p -> @Suppress("UNCHECKED_CAST") (p.filterValues { it != null } as Map<String, Any>) }),dispatcher = dispatcher )
    }

    suspend fun wrapTrackClick(eventName: String, params: Map<String, Any?>? = null, dispatcher: CoroutineDispatcher = Dispatchers.Default) {
        // Same TrackData construction as wrapTrackExpose, routed to coTrackClick instead.
        coTrackClick(TrackData("","",eventName,params?.let { p -> @Suppress("UNCHECKED_CAST") (p.filterValues { it != null } as Map<String, Any>) }),dispatcher = dispatcher)
    }

    fun trackExpose(
        trackData: TrackData
    ){
        tracker.trackExpose(trackData)
    }

    suspend fun coTrackExpose(
        trackData: TrackData,
        dispatcher: CoroutineDispatcher = Dispatchers.Default
    ){
        // The dispatcher is passed unchanged to tracker.coTrackExpose, as in every other co
        // method.
        tracker.coTrackExpose(trackData,dispatcher)
    }

    fun trackClick(
        trackData: TrackData
    ){
        tracker.trackClick(trackData)
    }

    suspend fun coTrackClick(
        trackData: TrackData,
        dispatcher: CoroutineDispatcher = Dispatchers.Default
    ){
        tracker.coTrackClick(trackData,dispatcher)
    }

    fun trackBehaviour(
        trackData: TrackData
    ){
        tracker.trackBehaviour(trackData)
    }

    suspend fun coTrackBehaviour(
        trackData: TrackData,
        dispatcher: CoroutineDispatcher = Dispatchers.Default
    ){
        tracker.coTrackBehaviour(trackData,dispatcher)
    }

    fun trackPageStart(
        trackData: TrackData
    ){
        tracker.trackPageStart(trackData)
    }

    suspend fun coTrackPageStart(
        trackData: TrackData,
        dispatcher: CoroutineDispatcher = Dispatchers.Default
    ){
        tracker.coTrackPageStart(trackData,dispatcher)
    }

    fun trackPageEnd(
        trackData: TrackData
    ){
        tracker.trackPageEnd(trackData)
    }

    suspend fun coTrackPageEnd(
        trackData: TrackData,
        dispatcher: CoroutineDispatcher = Dispatchers.Default
    ){
        tracker.coTrackPageEnd(trackData,dispatcher)
    }

    fun trackPageDestroy(
        trackData: TrackData
    ){
        tracker.trackPageDestroy(trackData)
    }

    suspend fun coTrackPageDestroy(
        trackData: TrackData,
        dispatcher: CoroutineDispatcher = Dispatchers.Default
    ){
        tracker.coTrackPageDestroy(trackData,dispatcher)
    }

    fun businessTrack(
        trackData: TrackData
    ){
        tracker.businessTrack(trackData)
    }

    suspend fun coBusinessTrack(
        trackData: TrackData,
        dispatcher: CoroutineDispatcher = Dispatchers.Default
    ){
        tracker.coBusinessTrack(trackData,dispatcher)
    }

    suspend fun coBusinessTrack(eventName : String,params: Map<String, Any?>?, dispatcher: CoroutineDispatcher = Dispatchers.Default) {
        // Builds TrackData the same way as wrapTrackExpose, but params has no default here, so
        // callers must pass a map or null explicitly.
        coBusinessTrack(TrackData("","",eventName,params?.let { p -> @Suppress("UNCHECKED_CAST") (p.filterValues { it != null } as Map<String, Any>) }),dispatcher = dispatcher)
    }

}
