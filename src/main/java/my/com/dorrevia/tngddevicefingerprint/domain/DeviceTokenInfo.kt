/*
 * Holds a cached device token with its expiry text, storage epoch and optional degrade window, and
 * checks each against a caller-supplied UTC time.
 */
package my.com.dorrevia.tngddevicefingerprint.domain

import java.util.Date

import my.com.dorrevia.common.DfpTimeUtil

data class DeviceTokenInfo (
        val deviceToken: String = "",
        val tokenValidity: String = "",
        val storedEpochInSeconds: Long = 0L,
        val degradeConfig: DegradeConfig? = null
) {
    fun isNotInDegradedPeriod(currentDateTimeInUtc: Date): Boolean {
        // With no degrade config there is no window, so the token is never treated as degraded.
        if (degradeConfig == null) {
            return true
        }
        return !DfpTimeUtil.isDateBetween(
                currentDateTimeInUtc,
                degradeConfig.startTimeInUtc,
                degradeConfig.endTimeInUtc)
    }

    fun tokenIsNotValid(currentDateTimeInUtc: Date): Boolean {
        // The expiry is parsed from the stored string on every call, and any current time after it
        // counts as invalid.
        val tokenValidityUTC = DfpTimeUtil.parseDateString("tokenValidity", tokenValidity, true)
        return DfpTimeUtil.isDateAfter(currentDateTimeInUtc, tokenValidityUTC)
    }

    fun tokenNotExist(): Boolean {
        return deviceToken.isBlank()
    }
}
