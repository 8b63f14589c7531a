/*
 * Receives SPM events from InHouseTrackerUtil, together with their CLICK or EXPOSE type.
 */
package com.miridex.utility.utils

interface SpmTrackerProvider {
    fun trackEvent(type: SPMEventType, eventData: SpmEventData)
}
