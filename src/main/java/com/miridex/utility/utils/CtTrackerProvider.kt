/*
 * Receives the Clevertap events that InHouseTrackerUtil forwards once registered.
 */
package com.miridex.utility.utils

interface CtTrackerProvider {
    fun trackEvent(eventData: CtEventData )
}
