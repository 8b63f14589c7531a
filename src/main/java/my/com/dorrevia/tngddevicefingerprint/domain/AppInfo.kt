/*
 * Holds app identity details and converts them into a map with short coded keys.
 */
package my.com.dorrevia.tngddevicefingerprint.domain

data class AppInfo(
    val appId: String,
    val appName: String,
    val appVersion: String,
    val appLanguage: String,
    val sdkName: String,
    val utdid: String = "",
) : IConvertToMap {
    /**
     * AA4 carries sdkName and AA5 appLanguage, out of constructor order; utdid is empty unless
     * set.
     */
    override fun toMap(): Map<String, String> {
        return mapOf(
            "AA1" to appId,
            "AA2" to appName,
            "AA3" to appVersion,
            "AA4" to sdkName,
            "AA5" to appLanguage,
            "AA6" to utdid,
        )
    }
}
