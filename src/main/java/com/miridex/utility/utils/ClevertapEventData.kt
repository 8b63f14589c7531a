/*
 * Holds one tracking event's tag and optional dimensions, and flattens the set dimensions into a
 * property map, which InHouseTrackerUtil wraps in CtEventData.
 */
package com.miridex.utility.utils

data class ClevertapEventData(
    val tag: String,
    val appModule: String? = null,
    val clickType: String? = null,
    val clickName: String? = null,
    val pageType: String? = null,
    val pageView: String? = null,
    val errorType: String? = null
) {
    /**
     * Keys match the field names and null fields are skipped, so an event with only a tag yields
     * an empty map; the tag itself is never included.
     */
    fun toPropertiesMap(): Map<String, Any> {
        val properties = mutableMapOf<String, Any>()

        if (appModule != null) properties["appModule"] = appModule
        if (clickType != null) properties["clickType"] = clickType
        if (clickName != null) properties["clickName"] = clickName

        if (pageType != null) properties["pageType"] = pageType
        if (pageView != null) properties["pageView"] = pageView

        if (errorType != null) properties["errorType"] = errorType
        return properties
    }
}
