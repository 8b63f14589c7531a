/*
 * Builds the device-scan consent settings from two remote configs, "CONSENT_DEVICE_SWITCH" and
 * "CONSENT_DEVICE_POPUP". Each is re-read and parsed on every access. A missing config and any
 * exception while parsing both fall back to fixed defaults, so callers always get a value.
 */
package my.com.dorrevia.common.aliservice.amcs

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.util.optBoolean
import my.com.dorrevia.member.IMobileInfoStorage

object UserConsentAmcsCenter {
    /**
     * A getter, so each read of this property fetches and parses the config again.
     */
    val deviceScanConsentSwitch: DeviceScanConsentSwitch get() {
        val jsonObject = getJSONObjectConfig("CONSENT_DEVICE_SWITCH")

        return jsonObject
            ?.let {
                // Any exception here, including a "switch" value that patternMatching rejects,
                // yields null and so the switch-off default below, even when the config exists.
                runCatching {
                    DeviceScanConsentSwitch(
                        switch =
                            patternMatching(
                                grayScaleValue =
                                    it.getString("switch"),
                                compareValue =
                                    IMobileInfoStorage::class.java.provider()
                                        .queryMobileNumber(),
                            ),
                        cacheTTL = it.getLong("cacheTTL")?.toDuration(DurationUnit.SECONDS),
                        apiTimeout = it.getInteger("apiTimeout")
                            ?.toDuration(DurationUnit.SECONDS)
                            ?: DEFAULT_API_TIME_OUT,
                    )
                }.getOrNull()
            }
            ?: run {
                // Used both when the config is absent and when parsing failed.
                DeviceScanConsentSwitch(
                    switch = false,
                    cacheTTL = null,
                    apiTimeout = DEFAULT_API_TIME_OUT,
                )
            }
    }

    fun getDeviceScanConsentPopupConfig(): DeviceScanConsentPopupConfig {
        val jsonObject = getJSONObjectConfig("CONSENT_DEVICE_POPUP")

        return jsonObject
            ?.let {
                runCatching {
                    DeviceScanConsentPopupConfig(
                        conditions = it
                            .getJSONArray("conditions")
                            ?.filterIsInstance<String>()
                            ?.toTypedArray() ?: arrayOf("NONE"),
                        skipError =
                            it.optBoolean("skipError"),
                    )
                }.getOrNull()
            }
            ?: run {
                // Default when the config is absent or parsing threw.
                DeviceScanConsentPopupConfig(
                    conditions = arrayOf("NONE"),
                    skipError = false,
                )
            }
    }
}
