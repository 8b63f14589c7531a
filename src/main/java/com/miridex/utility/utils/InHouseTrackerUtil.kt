/*
 * Static dispatcher for analytics events. initTrackers stores the providers, and each track call
 * forwards to the matching one: Clevertap events are converted to CtEventData, and SPM events are
 * sent with CLICK or EXPOSE. Until initTrackers runs, or for a provider passed as null, track
 * calls do nothing.
 */
package com.miridex.utility.utils

class InHouseTrackerUtil {
    companion object {
        private var ctTrackers: CtTrackerProvider? = null
        private var spmTracker: SpmTrackerProvider? = null

        /**
         * Initialize the trackers before using the tracking methods
         */
        fun initTrackers(ctTrackers: CtTrackerProvider?, spmTracker: SpmTrackerProvider?) {
            // Calling this again replaces both providers, and passing null clears one.
            this.ctTrackers = ctTrackers
            this.spmTracker = spmTracker
        }

        /**
         * Clevertap tracking functions
         */
        fun trackClevertap(eventData: ClevertapEventData) {
            ctTrackers?.let {
                InHouseLogUtil.d("Tracking Clevertap : $eventData")
                // The tag becomes the event name, and only the non-null fields of eventData go
                // into the properties map.
                it.trackEvent(
                    CtEventData(
                        eventData.tag, eventData.toPropertiesMap()
                    )
                )
            }
        }

        /**
         * SPM tracking functions
         */
        fun trackSpmClick(eventData: SpmEventData) {
            spmTracker?.let {
                InHouseLogUtil.d("Tracking SPM : $eventData")
                it.trackEvent(SPMEventType.CLICK, eventData)
            }
        }

        fun trackSpmExpose(eventData: SpmEventData) {
            spmTracker?.let {
                InHouseLogUtil.d("Tracking SPM : $eventData")
                it.trackEvent(SPMEventType.EXPOSE, eventData)
            }
        }
    }

}
