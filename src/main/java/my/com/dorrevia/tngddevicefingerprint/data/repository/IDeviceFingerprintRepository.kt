/*
 * Module-internal contract for fetching a fingerprint token, reporting a device and collecting
 * device info.
 */
package my.com.dorrevia.tngddevicefingerprint.data.repository

internal interface IDeviceFingerprintRepository {
    suspend fun getDfpToken(indicator: String): String?
    suspend fun report(
        utdid: String,
        indicator: String
    )
    suspend fun getDeviceInfo(utdid: String): Map<String, Any>
}
