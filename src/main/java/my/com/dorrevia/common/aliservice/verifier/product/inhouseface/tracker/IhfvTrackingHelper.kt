/*
 * Gives one entry point to the five face verification tracker objects, so callers write, for
 * example, IhfvTrackingHelper.retryLimit.trackExpose().
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.tracker

object IhfvTrackingHelper {

    val errorDetector
        get() = ErrorDetectorTracker

    val faceNotMatch
        get() = FaceNotMatchTracker

    val rejectLiveness
        get() = RejectLivenessTracker

    val sessionTimeout
        get() = SessionTimeoutTracker

    val retryLimit
        get() = RetryLimitTracker
}
