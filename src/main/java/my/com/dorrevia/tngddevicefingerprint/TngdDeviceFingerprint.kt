/*
 * Exposes suspend entry points that each build a new DefaultDeviceFingerprintRepoImpl and pass the
 * call through to it, replacing a blank indicator with DEFAULT_INDICATOR.
 */
package my.com.dorrevia.tngddevicefingerprint

import my.com.dorrevia.tngddevicefingerprint.data.repository.DefaultDeviceFingerprintRepoImpl

object TngdDeviceFingerprint {
    suspend fun getDfpToken(indicator: String): String {
        // ifBlank also covers whitespace, so "  " becomes "defaultIndicator".
        return DefaultDeviceFingerprintRepoImpl().getDfpToken(indicator.ifBlank { DEFAULT_INDICATOR })
    }

    suspend fun getDeviceInfo(utdid: String): Map<String, Any?> {
        return DefaultDeviceFingerprintRepoImpl().getDeviceInfo(utdid)
    }

    suspend fun report(utdid: String, indicator: String) {
        DefaultDeviceFingerprintRepoImpl().report(
            utdid,
            indicator.ifBlank { DEFAULT_INDICATOR }
        )
    }
}

private const val DEFAULT_INDICATOR = "defaultIndicator"
