/*
 * Sealed set of requests the running-status lock manager dispatches on: read the flag, set it, or
 * check whether work should continue.
 */
package my.com.dorrevia.merchant.near_me.statistic.upload.domain.model

sealed class NearMeBackgroundUploaderLockManagerEventType {
    object GetRunningStatus : NearMeBackgroundUploaderLockManagerEventType()

    data class UpdateRunningStatus(
        val isRunning: Boolean,
    ) : NearMeBackgroundUploaderLockManagerEventType()

    object VerifyShouldContinue : NearMeBackgroundUploaderLockManagerEventType()
}
