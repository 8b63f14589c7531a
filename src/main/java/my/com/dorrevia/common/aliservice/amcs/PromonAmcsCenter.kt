/*
 * Builds malware-scan and Promon settings from remote JSON config entries, doing the lookup on a
 * caller-chosen coroutine dispatcher. Each getter fetches one JSON object by key. When the key is
 * absent, it returns the whole default object. When the key is present, each field falls back on
 * its own to the default value if that field is missing or null. Switch strings go through
 * isSwitchOn to become booleans.
 */
package my.com.dorrevia.common.aliservice.amcs

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.security.model.MalwareScanConfig
import my.com.dorrevia.common.security.model.PromonConfig

/**
 * 1440 minutes; used as the default malware error interval.
 */
private const val ONE_DAY_IN_MINUTE = 24 * 60

const val PROMON_MALWARE_NO_FORCE_REFRESH_EPOCH = -1L

const val PROMON_OTA_NO_FORCE_REFRESH_EPOCH = -1L

object PromonAmcsCenter {
    private val defaultConfig = MalwareScanConfig(
        greyscale = false,
        isDownloadContingency = false,
        forceRefreshEpoch = PROMON_MALWARE_NO_FORCE_REFRESH_EPOCH,
        malwareErrorIntervalMinute = ONE_DAY_IN_MINUTE
    )

    suspend fun getMalwareScanConfig(
        dispatcher: CoroutineDispatcher = Dispatchers.Default
    ) = withContext(dispatcher) {
        // A null result means the key is absent, so the shared defaults are returned unchanged.
        val scanConfigMap = getJSONObjectConfig("malware_scan_config")
        if (scanConfigMap == null) {
            defaultConfig
        } else {
            scanConfigMap.toString()
            MalwareScanConfig(
                scanConfigMap.getString("greyscale")?.isSwitchOn() ?: defaultConfig.greyscale,
                scanConfigMap.getString("downloadContingency")?.isSwitchOn()
                    ?: defaultConfig.isDownloadContingency,
                scanConfigMap.getLong("forceRefreshEpoch") ?: defaultConfig.forceRefreshEpoch,
                scanConfigMap.getInteger("malwareErrorIntervalMinute")
                    ?: defaultConfig.malwareErrorIntervalMinute
            )
        }
    }

    suspend fun getPromonConfig(
        dispatcher: CoroutineDispatcher = Dispatchers.Default
    ) = withContext(dispatcher) {
        // Built on every call; contingency off and epoch -1 are the values used when config or a
        // field is missing.
        val defaultConfig = PromonConfig(false, -1)
        // An absent config leaves the getter early with the default, skipping field parsing.
        val promonConfigMap = getJSONObjectConfig("promon_config") ?: return@withContext defaultConfig
        PromonConfig(
            promonConfigMap.getString("contingency")?.isSwitchOn() ?: defaultConfig.isContingencyOn,
            promonConfigMap.getLong("force_refresh_epoch") ?: defaultConfig.forceRefreshEpoch
        )
    }
}
