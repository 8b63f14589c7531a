/*
 * Tracks a registration mobile-profile page: its params gain entry parameters at construction and
 * are sent with the next-button click.
 */
package my.com.dorrevia.user.config

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.EventTrackHelper
import my.com.dorrevia.common.view.PageTracker

class RegistrationMobileProfilePageTracker(
    page: Any
) : PageTracker(page, "a1117.b9602", null) {

    /**
     * The base params must be a HashMap, or the cast throws; entries from buildEntryParams
     * overwrite keys of the same name.
     */
    init {
        (params as HashMap<String, String>).putAll(EventTrackHelper.buildEntryParams())
    }

    fun onNextClick() {
        EventTrack.spmClick(
            page, "a1117.b9602.c23054.d42789",null, params)
    }
}
