/*
 * Runs the held suspend task with the location given at construction.
 */
package my.com.dorrevia.merchant.near_me.review.ui

import my.com.dorrevia.common.util.GpsData

internal class ExecuteApiWithGps(
        private val task: suspend (data: GpsData) -> Unit,
        private val gpsData: GpsData) {
    suspend fun execute() = task(gpsData)
}
