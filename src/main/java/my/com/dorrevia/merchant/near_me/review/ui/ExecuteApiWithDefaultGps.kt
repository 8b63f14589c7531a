package my.com.dorrevia.merchant.near_me.review.ui

import my.com.dorrevia.common.util.GpsData

/**
 * Same shape as ExecuteApiWithGps, but the location is always latitude 0.0, longitude 0.0.
 */
internal class ExecuteApiWithDefaultGps(private val task: suspend (data: GpsData) -> Unit) {
    // Runs the task with a zero location when no GPS data is available
    suspend fun execute() = task(GpsData(0.0, 0.0))
}
