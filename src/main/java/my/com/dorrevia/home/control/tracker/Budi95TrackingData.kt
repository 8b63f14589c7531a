/*
 * Holds optional BUDI95 quota figures as strings and turns them into an event parameter map.
 */
package my.com.dorrevia.home.control.tracker

/**
 * Data class to hold BUDI95 tracking information
 */
data class Budi95TrackingData(
    val quotaEntitledAmt: String? = null,
    val quotaEntitledLitre: String? = null,
    val quotaAvailableAmt: String? = null,
    val quotaAvailableLitre: String? = null,
    val quotaUsedAmt: String? = null,
    val quotaUsedLitre: String? = null,
) {
    /**
     * Only non-null fields become entries, each keyed by its field name. For example, with only
     * quotaUsedAmt = "5" set, the result is {quotaUsedAmt=5}. An all-null instance gives an empty
     * map.
     */
    fun toMap(): MutableMap<String, String> = buildMap {
        quotaEntitledAmt?.let { put("quotaEntitledAmt", it) }
        quotaEntitledLitre?.let { put("quotaEntitledLitre", it) }
        quotaAvailableAmt?.let { put("quotaAvailableAmt", it) }
        quotaAvailableLitre?.let { put("quotaAvailableLitre", it) }
        quotaUsedAmt?.let { put("quotaUsedAmt", it) }
        quotaUsedLitre?.let { put("quotaUsedLitre", it) }
    }.toMutableMap()
}
