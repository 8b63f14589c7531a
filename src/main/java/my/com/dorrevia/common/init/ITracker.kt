/*
 * Contract for reporting tracking events, each described by a TrackData: page start, end and
 * destroy, clicks, exposures, behaviours and business events. Each plain method has a suspending
 * co-prefixed twin that also takes a CoroutineDispatcher chosen by the caller.
 */
package my.com.dorrevia.common.init

import kotlinx.coroutines.CoroutineDispatcher

import my.com.dorrevia.common.model.TrackData

interface ITracker {
    fun trackPageStart(trackData: TrackData)
    fun trackPageEnd(trackData: TrackData)
    fun trackPageDestroy(trackData: TrackData)
    fun trackClick(trackData: TrackData)
    fun trackExpose(trackData: TrackData)
    fun trackBehaviour(trackData: TrackData)
    fun businessTrack(trackData: TrackData)
    suspend fun coTrackPageStart(trackData: TrackData, dispatcher: CoroutineDispatcher)
    suspend fun coTrackPageEnd(trackData: TrackData, dispatcher: CoroutineDispatcher)
    suspend fun coTrackPageDestroy(trackData: TrackData, dispatcher: CoroutineDispatcher)
    suspend fun coTrackClick(trackData: TrackData, dispatcher: CoroutineDispatcher)
    suspend fun coTrackExpose(trackData: TrackData, dispatcher: CoroutineDispatcher)
    suspend fun coTrackBehaviour(trackData: TrackData, dispatcher: CoroutineDispatcher)
    suspend fun coBusinessTrack(trackData: TrackData, dispatcher: CoroutineDispatcher)
}
