/*
 * Holds one CleverTap custom format ad as strings taken from its custom extras map, and can turn
 * the priority string into an int.
 */
package com.vn.velretra.sdk.ads

data class CleverTapCustomFormatAd(
    val unitID: String,
    val unitIdDate: String,
    val image: String?,
    val ignoreClick: String?,
    val maxExposure: String?,
    val displayArea: String?,
    val deepLink: String?,
    val campaign: String?,
    val priority: String?,
) {
    /**
     * A null or empty priority gives 0, and "5" gives 5. A non-numeric value such as "high" fails
     * to parse, prints the stack trace and also gives 0.
     */
    fun getPriorityIntValue(): Int {
        var value = 0
        if (!priority.isNullOrEmpty()) {
            try {
                value = priority.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return value
    }

    companion object {
        /**
         * Custom extras keys:
         * - image
         * - ignore_click
         * - max_exposure
         * - display_area
         * - deeplink
         * - campaign
         * - priority
         */
        fun fromCustomExtras(unitID: String, customExtras: Map<String, String?>): CleverTapCustomFormatAd? {
            if (unitID.isEmpty()) return null
            // The image, ignore_click, max_exposure and priority keys must all be present, though
            // their values may be null. display_area, deeplink and campaign are optional and
            // become null when absent.
            if (customExtras.containsKey("image") && customExtras.containsKey("ignore_click")
                && customExtras.containsKey("max_exposure") && customExtras.containsKey("priority")
            ) {
                val image = customExtras["image"]
                val ignoreClick = customExtras["ignore_click"]
                val maxExposure = customExtras["max_exposure"]
                val displayArea = customExtras["display_area"]
                val deepLink = customExtras["deeplink"]
                val campaign = customExtras["campaign"]
                val priority = customExtras["priority"]
                return CleverTapCustomFormatAd(
                    unitID = unitID.split("_")[0],
                    unitIdDate = unitID,
                    image = image,
                    ignoreClick = ignoreClick,
                    maxExposure = maxExposure,
                    displayArea = displayArea,
                    deepLink = deepLink,
                    campaign = campaign,
                    priority = priority,
                )
            }
            return null
        }
    }
}
