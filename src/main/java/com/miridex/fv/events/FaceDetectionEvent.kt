/*
 * Models each step of a face detection flow as one sealed event type: verification outcomes, UI
 * and animation updates, timeouts, API errors, flash control and color filter capture. Because the
 * hierarchy is sealed, a consumer's `when` over it can be exhaustive. Some events carry callbacks,
 * such as onConfirm and onFinish, that the consumer invokes to answer back.
 */
package com.miridex.fv.events

import com.miridex.fv.data.ColorFilter
import com.miridex.fv.ui.FaceDetectionTip

/**
 * Events of the face detection flow
 */
sealed class FaceDetectionEvent {
    
    /**
     * Verification results
     */
    object VerifySuccess : FaceDetectionEvent()
    /**
     * This is a separate object from the two rejection outcomes below, so a handler can treat an
     * obscured face differently from a failed match or liveness check.
     */
    object VerifyFailedFaceObscured : FaceDetectionEvent()
    object VerifyRejectedFaceMatch : FaceDetectionEvent()
    object VerifyRejectedLiveness : FaceDetectionEvent()
    
    /**
     * UI updates
     */
    data class UpdateAnimationProgress(val progress: Float) : FaceDetectionEvent()
    data class UpdateTipsText(val message: FaceDetectionTip) : FaceDetectionEvent()
    
    /**
     * Animation control
     */
    data class ContinueBlinkAnimation(val durationMs: Long = 1000) : FaceDetectionEvent()
    object ProceedNextStep : FaceDetectionEvent()
    
    /**
     * Verification flow
     */
    object StartVerifyData : FaceDetectionEvent()
    
    object Completed : FaceDetectionEvent()
    
    /**
     * Timeout events
     */
    object OverallTimeout : FaceDetectionEvent()
    /**
     * This is kept distinct from OverallTimeout so a handler can tell the two timeout kinds apart.
     */
    object IndividualTimeout : FaceDetectionEvent()
    
    /**
     * API Error events
     */
    sealed class VerifyApiError : FaceDetectionEvent() {
        /**
         * Matching VerifyApiError catches all three nested errors at once, or each can be matched
         * alone.
         */
        object RateLimit : VerifyApiError()
        object Network : VerifyApiError()
        object General : VerifyApiError()
    }
    
    /**
     * Flash events
     */
    data class StartFlashNotification(val onConfirm: () -> Unit) : FaceDetectionEvent()
    object StopFlash : FaceDetectionEvent()
    object ResumeFlash : FaceDetectionEvent()
    
    /**
     * Color filter capture
     */
    data class StartColorFilterCapture(
        val colors: List<ColorFilter>,
        val onColorFilterInterval: ((ColorFilter) -> Unit)? = null,
        val onFinish: (() -> Unit)? = null,
        val colorFilterIntervalDuration: Long = 500L
    ) : FaceDetectionEvent()
}
