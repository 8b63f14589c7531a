/*
 * Holds the retry settings and a cutoff epoch, and any token stored before that cutoff needs
 * refreshing.
 */
package my.com.dorrevia.tngddevicefingerprint.domain

data class DfpConfig(val retryApiMaxCount: Int,
                     val retryAbleApiErrorCodes: List<String>,
                     val dfpForceRefreshEpochInSeconds: Long) {
    fun isNeedForceRefresh(tokenStoredEpochInSeconds: Long): Boolean {
        // The check is strict, so a token stored at 200 with a cutoff of 200 gives false.
        return tokenStoredEpochInSeconds < dfpForceRefreshEpochInSeconds
    }
}
