/*
 * Stores and reads back DeviceTokenInfo entries keyed by an indicator string.
 */
package my.com.dorrevia.tngddevicefingerprint.data.local

import my.com.dorrevia.tngddevicefingerprint.domain.DeviceTokenInfo

interface IDeviceFingerprintLocalRepository {
    suspend fun saveDeviceTokenInfo(deviceTokenInfo: DeviceTokenInfo, indicator: String)

    /**
     * The nullable return covers an indicator with no stored info.
     */
    suspend fun getDeviceTokenInfo(indicator: String): DeviceTokenInfo?
}
