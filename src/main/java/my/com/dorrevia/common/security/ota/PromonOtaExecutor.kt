package my.com.dorrevia.common.security.ota

import androidx.annotation.VisibleForTesting

import app.malwarescan.LogSink
import malwarescan.OtaUpdater

import kotlinx.coroutines.launch

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.PromonAmcsCenter
import my.com.dorrevia.common.epoch.EpochUtils
import my.com.dorrevia.common.security.shielding.utils.isAppShieldEnabled
import my.com.dorrevia.common.util.ntptime.NtpTimeProvider

// Fulfils the over-the-air config updates from Promon.
const val PROMON_SP_KEY = "promon_ota_config"

/**
 * Requests an over-the-air config refresh only when the fetched force-refresh epoch is later than
 * the one stored under PROMON_SP_KEY.
 */
class PromonOtaExecutor {

    /**
     * A fresh sink is built on every call; each one tracks the received config and stores the
     * current NTP time as the new epoch.
     */
    private fun callback() = object: LogSink() {
        override fun log(s: String?) {
            // One NTP reading is used for the tracking fallback, the event and the stored epoch,
            // so all three hold the same value.
            val timestamp = NtpTimeProvider.getNtpTimeInMillis()
            // Track the new config received.
            PromonOtaTracker.onOtaConfigUpdateReceived(s ?: "$timestamp", timestamp)

            // Save the current epoch as the new config has been updated.
            ClientHelper.clientScopeIo.launch {
                // Storing this time means a later run only forces another update if the configured
                // epoch is set after it.
                EpochUtils.saveEpochIntoSp(PROMON_SP_KEY, timestamp)
            }
        }
    }

    private suspend fun isNeedForceUpdate(forceUpdateEpoch: Long): Boolean {
        return EpochUtils.isAfterSpStoredEpoch(forceUpdateEpoch, PROMON_SP_KEY)
    }

    @VisibleForTesting
    fun testCallback(timeStamp: String?) {
        callback().log(timeStamp)
    }

    fun updateConfig() {
        // Do not do anything during App Shielding switch off.
        if (!isAppShieldEnabled()) {
            return
        }
        // Both early returns below end only this coroutine; updateConfig itself returns at once.
        ClientHelper.clientScopeDefault.launch {
            val promonConfig = PromonAmcsCenter.getPromonConfig()
            val isContingencyOn = promonConfig.isContingencyOn
            if (isContingencyOn) {
                // Do nothing as the contingency plans are turning on.
                return@launch
            }

            val forceRefreshEpoch = promonConfig.forceRefreshEpoch
            // A value of -1 switches the forced refresh off.
            if (forceRefreshEpoch == -1L) {
                // Skip as the forceRefreshEpoch is not enabled.
                return@launch
            }

            val needUpdate = isNeedForceUpdate(forceRefreshEpoch)
            if (!needUpdate) {
                // Skip as no need for force update.
                return@launch
            }

            // Need to update the config.
            // Track event of OTA config update request.
            PromonOtaTracker.onRequestOtaConfigUpdate(forceRefreshEpoch)

            // Register the callback and request the config update.
            // The callback is registered before the request is issued, so no early result is missed.
            OtaUpdater.setUpdateCallback(callback())
            OtaUpdater.requestUpdate()
        }
    }

}
