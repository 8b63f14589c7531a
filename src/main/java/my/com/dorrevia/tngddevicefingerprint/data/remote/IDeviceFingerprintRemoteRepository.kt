/*
 * Uploads collected device data with the previous token, returning a network result state that
 * wraps DeviceTokenInfo.
 */
package my.com.dorrevia.tngddevicefingerprint.data.remote

import my.com.dorrevia.common.DfpCommonNetworkResultState
import my.com.dorrevia.tngddevicefingerprint.domain.DeviceTokenInfo

interface IDeviceFingerprintRemoteRepository {
    suspend fun uploadDfp(
        deviceInfo: Map<String, Any>,
        previousDeviceToken: String,
    ): DfpCommonNetworkResultState<DeviceTokenInfo>
}
