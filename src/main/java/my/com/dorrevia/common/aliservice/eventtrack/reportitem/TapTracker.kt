/*
 * Puts appModule and pageView into a new map on each toMap call; the click and exposure models
 * build on that map.
 */
package my.com.dorrevia.common.aliservice.eventtrack.reportitem

import my.com.dorrevia.common.internal.putIfNonNull

class TapTracker(
    val appModule: String,
    val pageView: String
) {

    fun toMap():Map<String, String> {
        val map = mutableMapOf<String, String>()
        map.putIfNonNull("appModule", appModule)
        map.putIfNonNull("pageView", pageView)

        return map
    }
}
