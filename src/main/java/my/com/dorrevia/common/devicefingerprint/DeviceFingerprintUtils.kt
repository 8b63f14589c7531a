/*
 * Starts the device-fingerprint SDK on the client's default coroutine scope, passing it a config,
 * an upload repository, a logger and a clock. The upload repository never contacts a server. Every
 * upload returns a failure with code "500" and the message "Feature offline", so the SDK gets no
 * device token from it. Logging goes through DeviceFingerprintLoggingImpl, and the clock reports
 * the system time at each read.
 */
package my.com.dorrevia.common.devicefingerprint

import java.util.Date

import kotlinx.coroutines.launch

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.DfpCommonNetworkResultState
import my.com.dorrevia.common.DfpNetworkError
import my.com.dorrevia.common.TngdDeviceFingerPrintSdkInit
import my.com.dorrevia.tngddevicefingerprint.data.remote.IDeviceFingerprintRemoteRepository
import my.com.dorrevia.tngddevicefingerprint.data.repository.IDateTimeGenerator
import my.com.dorrevia.tngddevicefingerprint.domain.DeviceTokenInfo
import my.com.dorrevia.tngddevicefingerprint.domain.DfpConfig

object DeviceFingerprintUtils {

    const val CONSENT_STATE_ACCEPTED = "ACCEPTED"

    /**
     * Returns at once because the SDK init runs in a launched coroutine, so callers cannot assume
     * the SDK is ready when this returns.
     */
    fun initDeviceFingerprintSdk() {
        ClientHelper.clientScopeDefault.launch {
            TngdDeviceFingerPrintSdkInit.initTngdDeviceFingerPrintSdk(
                ClientHelper.client.context,
                dfpConfig = DfpConfig(
                    retryApiMaxCount = 1,
                    retryAbleApiErrorCodes = emptyList(),
                    dfpForceRefreshEpochInSeconds = 0L
                ),
                reportRemoteRepository = object : IDeviceFingerprintRemoteRepository {
                    override suspend fun uploadDfp(
                        deviceInfo: Map<String, Any>,
                        previousDeviceToken: String,
                    ): DfpCommonNetworkResultState<DeviceTokenInfo> {
                        // Fails every upload regardless of deviceInfo or previousDeviceToken.
                        return DfpCommonNetworkResultState.Failure(
                            DfpNetworkError.GeneralError("500", "Feature offline")
                        )
                    }
                },
                logging = DeviceFingerprintLoggingImpl(),
                dateTimeGenerator = object : IDateTimeGenerator {
                    // This is a getter rather than a stored value, so each read yields a fresh
                    // Date for that moment instead of the time of init.
                    override val currentDateTime: Date get() {
                        return Date()
                    }
                }
            )
        }
    }
}
