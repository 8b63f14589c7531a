package com.miridex.fv.engine.facedetection.step

import android.content.Context
import android.graphics.Bitmap
import com.miridex.fv.domain.model.CapturedFace
import com.miridex.fv.domain.model.CapturedFaceWrapper
import com.miridex.fv.domain.model.DetectedFaceInfo
import com.miridex.fv.domain.model.FaceInfo
import com.miridex.fv.domain.model.LandmarksArray
import com.miridex.fv.engine.FvEngine
import com.miridex.fv.engine.facedetection.tracking.DetectorDetails
import com.miridex.fv.engine.model.CustomFace
import com.miridex.fv.engine.model.CustomFaceLandmark
import com.miridex.fv.engine.model.FaceStatus
import com.miridex.fv.events.FaceDetectionEvent
import com.miridex.fv.i18n.InHouseFaceTranslationManager
import com.miridex.fv.ui.AnimationType
import com.miridex.fv.ui.FaceDetectionTip
import com.miridex.fv.ui.TipColor
import com.miridex.fv.ui.viewmodel.FaceStepEventListener
import com.miridex.utility.extension.resizeBboxByWidthAndHeight
import com.miridex.utility.extension.resizeBitmapByWidth
import com.miridex.utility.extension.toBase64
import com.miridex.utility.extension.toValidString
import com.miridex.utility.utils.InHouseLogUtil
import com.miridex.utility.utils.VibrationUtil
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Abstract implementation of face detection step.
 * Implements common functionality for all face detection steps.
 */
abstract class AbstractFaceStep(
    protected val context: Context,
    protected val coroutineScope: CoroutineScope,
) {
    /**
     * Flag used to temporarily disable processing of frames
     */
    private val isReadyToProcess = AtomicBoolean(false)

    /**
     * Processing state flags
     */
    protected open val checkFaceFacingFront: Boolean = true
    protected open val checkEyeOpen: Boolean = true
    protected open val requireSweepAnimation: Boolean = false

    /**
     * Animation type for this step
     */
    open val animationType: AnimationType = AnimationType.SWEEP

    // Concurrency controls
    private val isProcessing = AtomicBoolean(false)

    /**
     * Number of consecutive frames that don't fulfill conditions
     */
    private val consecutiveUnfulfilledFrames = AtomicInteger(0)

    /**
     * Tracks if flash is paused due to condition failures in processFaceDetectionResult
     */
    private val isFlashPausedDueToConditions = AtomicBoolean(false)

    /**
     * Track if API request has been submitted to prevent multiple requests
     */
    private val isApiRequestSubmitted = AtomicBoolean(false)

    /**
     * Threshold of failed frames before pausing flash - per step type
     * Override this in subclasses to customize threshold based on step requirements
     * @return Number of frames
     */
    protected open val consecutiveUnfulfilledFrameThreshold: Int = 1

    protected var stepEventListener: com.miridex.fv.ui.viewmodel.FaceStepEventListener? = null

    /**
     * Callback interface for step events.
     */
    interface StepCallback {
        fun onStepEvent(event: FaceDetectionEvent)
    }

    /**
     * Set the event listener for this step.
     */
    fun setEventListener(listener: com.miridex.fv.ui.viewmodel.FaceStepEventListener) {
        this.stepEventListener = listener
    }

    /**
     * Remove the event listener.
     */
    fun removeEventListener() {
        this.stepEventListener = null
    }

    /**
     * Base validation logic for detecting blocking conditions
     */
    private fun getBaseTipText(faceStatus: List<FaceStatus>): FaceDetectionTip? {
        // Detailed per-condition tips for more helpful guidance to users
        return when {
            // No face in frame
            faceStatus.contains(FaceStatus.NO_FACE) -> FaceDetectionTip(
                InHouseFaceTranslationManager.detection.noFace
            )

            // Environment / lighting issues
            faceStatus.contains(FaceStatus.FACE_DARK_ENVIRONMENT) -> FaceDetectionTip(
                InHouseFaceTranslationManager.detection.lowLight
            )

            // The order sets priority: a missing face outranks lighting, lighting outranks blur,
            // and so on, so only the first matching problem is shown.
            faceStatus.contains(FaceStatus.FACE_BLUR) -> FaceDetectionTip(
                InHouseFaceTranslationManager.detection.blur
            )

            // Face framing issues
            faceStatus.contains(FaceStatus.FACE_OUTSIDE_FRAME) -> FaceDetectionTip(
                InHouseFaceTranslationManager.detection.notCentered
            )

            // These tips are shown exactly as mapped from their statuses.
            faceStatus.contains(FaceStatus.FACE_TOO_NEAR_FRAME) -> FaceDetectionTip(
                InHouseFaceTranslationManager.detection.moveFurther
            )

            faceStatus.contains(FaceStatus.FACE_FAR_FROM_FRAME) -> FaceDetectionTip(
                InHouseFaceTranslationManager.detection.moveCloser
            )

            // Face orientation / facing issues
            checkFaceFacingFront && !faceStatus.contains(FaceStatus.FACE_FACING_FRONT) -> FaceDetectionTip(
                InHouseFaceTranslationManager.detection.faceNotStraight
            )

            // Eye state
            checkEyeOpen && faceStatus.contains(FaceStatus.EYE_NOT_OPENED) -> FaceDetectionTip(
                InHouseFaceTranslationManager.detection.eyesClosed
            )

            else -> null
        }
    }

    /**
     * Check if this is a flash-based step (FlashCapture).
     * Used to determine if we should pause/resume flash based on condition failures
     */
    private fun isFlashStep(): Boolean = this is FlashCapture

    /**
     * Get tip text specific to this step configuration.
     * override this method to provide a specific tip text.
     */
    protected open fun getSpecificTipText(faceStatus: List<FaceStatus>): FaceDetectionTip? = null

    /**
     * Get tip text for the current state.
     * This ensures base validation is always applied and override this method to provide a specific tip text.
     */
    open fun getTipText(faceStatus: List<FaceStatus>): FaceDetectionTip {
        // First check base validation
        val baseTipText = getBaseTipText(faceStatus)
        // Base checks always take precedence; getSpecificTipText is only consulted when no base
        // problem applies.
        if (baseTipText != null) return baseTipText

        // Then check step-specific conditions
        return getSpecificTipText(faceStatus)
            ?: FaceDetectionTip(
                InHouseFaceTranslationManager.detection.default,
                com.miridex.fv.ui.TipColor.DEFAULT
            )
    }

    /**
     * Check if the current state is fulfilled for this step.
     * Override the abstract method isStepConditionFulfilled() instead.
     * Oval animation is always tracked internally for all steps.
     */
    fun isAllConditionFulfilled(
        faceStatus: List<FaceStatus>,
        additionalInfo: Map<String, Any?>? = null,
    ): Boolean {
        // Defaults to true, so steps that never call setOvalAnimationComplete(false) are gated
        // only by their own conditions.
        return isStepConditionFulfilled(faceStatus, additionalInfo) && isOvalAnimationComplete
    }

    /**
     * Override this method to implement step-specific condition checking.
     * Oval animation is checked internally by isAllConditionFulfilled().
     */
    abstract fun isStepConditionFulfilled(
        faceStatus: List<FaceStatus>,
        additionalInfo: Map<String, Any?>? = null,
    ): Boolean

    private var isOvalAnimationComplete: Boolean = true

    /**
     * Internal capture state machine - ensures synchronization between animation and image capture.
     * Always active for all steps; used as no-op for steps that don't require sweep animation.
     */
    private enum class CaptureExecutionState { IDLE, ANIMATING, READY_TO_CAPTURE, CAPTURED }
    private val captureState = AtomicReference(CaptureExecutionState.IDLE)

    /**
     * Check if oval animation is complete. Always tracked, regardless of requireSweepAnimation.
     */
    protected fun isOvalAnimationComplete(): Boolean = isOvalAnimationComplete

    /**
     * Mark the step capture as complete. Called by steps that handle their own capture logic.
     * Should be called at the end of onReadyToCapture() to prevent duplicate captures.
     */
    protected fun markCaptureComplete() {
        // CAPTURED is left only by resetSweepAnimation(), which prepareStep() calls for sweep
        // steps.
        captureState.set(CaptureExecutionState.CAPTURED)
    }

    /**
     * Called by AbstractFaceStep when all conditions are fulfilled.
     * State machine handles animation synchronization for all steps.
     */
    protected suspend fun onConditionsFulfilled(
        detectedFaceInfo: DetectedFaceInfo,
        faceStatus: List<FaceStatus>,
    ) {
        // Skip state machine if animation not required
        if (!requireSweepAnimation) {
            // Without sweep animation the state machine is bypassed, so onReadyToCapture runs on
            // every fulfilled frame and the step itself must guard against repeated captures.
            onReadyToCapture(detectedFaceInfo, faceStatus)
            return
        }

        // Each fulfilled frame advances the state at most one step: the first moves IDLE to
        // ANIMATING, and onReadyToCapture runs only on frames that arrive after
        // setSweepAnimationComplete() moved it to READY_TO_CAPTURE.
        when (captureState.get()) {
            CaptureExecutionState.IDLE -> {
                captureState.compareAndSet(
                    CaptureExecutionState.IDLE,
                    CaptureExecutionState.ANIMATING
                )
            }

            CaptureExecutionState.ANIMATING -> { /* continue waiting */
            }

            // The state stays READY_TO_CAPTURE here, so onReadyToCapture is called again on every
            // later fulfilled frame until the step calls markCaptureComplete().
            CaptureExecutionState.READY_TO_CAPTURE -> {
                // Animation signaled ready, call onReadyToCapture
                onReadyToCapture(detectedFaceInfo, faceStatus)
            }

            CaptureExecutionState.CAPTURED -> { /* capture already done */
            }
        }
    }

    /**
     * Override this method to implement step-specific capture logic.
     * Called when conditions are fulfilled and ready for capture.
     *
     * For animations (requireSweepAnimation = true): Called after animation completes
     * For normal steps (requireSweepAnimation = false): Called immediately when conditions are fulfilled
     */
    protected open suspend fun onReadyToCapture(
        detectedFaceInfo: DetectedFaceInfo,
        faceStatus: List<FaceStatus>,
    ) {}

    /**
     * Check if all required statuses are present
     */
    protected fun List<FaceStatus>.containsAllRequired(requiredStatuses: Set<FaceStatus>): Boolean {
        // Duplicates in the status list are irrelevant, and an empty required set is always
        // satisfied.
        return toSet().containsAll(requiredStatuses)
    }

    /**
     * Capture the face image and, if requested, proceed to the next step.
     */
    protected suspend fun performStandardCapture(
        detectedFaceInfo: DetectedFaceInfo,
        checkItems: List<String>,
        check: String,
        extendInfo: Map<String, Any?>? = null,
        proceedToNextStep: Boolean = true,
    ) {
        // Capture image
        val verifiedChecks = checkItems
        captureFaceImage(
            detectedFaceInfo,
            verifiedChecks.toMutableList(),
            check,
            extendInfo
        )
        if (proceedToNextStep) {
            postNextStepEventAndDelay()
        }
    }

    /**
     * Capture the face image from the bitmap.
     */
    private fun captureFaceImage(
        detectedFaceInfo: DetectedFaceInfo,
        checkItems: MutableList<String>,
        check: String,
        extendInfo: Map<String, Any?>? = null,
    ) {
        val bitmap = detectedFaceInfo.bitmap
        if (bitmap != null) {
            // Process the captured face
            val width = 720
            // Resized to 720 px wide; the bounding box is rescaled below to match the resized
            // image.
            val resizedBitmap = bitmap.resizeBitmapByWidth(width)
            // rawFace is required whenever bitmap is non-null; a null here throws and is caught by
            // the handler in processFaceDetectionResult.
            val resizedRect = detectedFaceInfo.rawFace!!
            savePreUploadData(bitmap, checkItems, check, extendInfo, resizedBitmap, resizedRect)

            // Play capture success feedback
            VibrationUtil.vibrate(100)
        }
    }

    /**
     * Store the captured face image and its face info in the current session
     */
    private fun savePreUploadData(
        bitmapImage: Bitmap,
        checkItems: MutableList<String>,
        check: String,
        extendInfo: Map<String, Any?>? = null,
        resizedBitmap: Bitmap,
        faceInfo: CustomFace,
    ) {
        // The box is passed as left, top, width, height and scaled from the full bitmap size to
        // the resized one. For example, a 1440 px wide source halves every value.
        val resizedFaceInfo = resizeBboxByWidthAndHeight(
            listOf(
                faceInfo.boundingBox.left.toFloat(),
                faceInfo.boundingBox.top.toFloat(),
                faceInfo.boundingBox.width().toFloat(),
                faceInfo.boundingBox.height().toFloat()
            ), bitmapImage.width.toFloat(), bitmapImage.height.toFloat(), resizedBitmap.width.toFloat(), resizedBitmap.height.toFloat()
        )
        val fallbackPoint = 0f
        // Landmark positions are kept in the original bitmap's coordinates and are not rescaled
        // like the bbox; a missing landmark becomes (0, 0).
        val leftEye = faceInfo.getLandmark(
            CustomFaceLandmark.Type.LEFT_EYE
        )?.position?.let { listOf(it.x, it.y) } ?: listOf(fallbackPoint, fallbackPoint)
        val noseBase = faceInfo.getLandmark(
            CustomFaceLandmark.Type.NOSE_BASE
        )?.position?.let { listOf(it.x, it.y) } ?: listOf(fallbackPoint, fallbackPoint)
        val rightEye = faceInfo.getLandmark(
            CustomFaceLandmark.Type.RIGHT_EYE
        )?.position?.let { listOf(it.x, it.y) } ?: listOf(fallbackPoint, fallbackPoint)
        val leftMouth = faceInfo.getLandmark(
            CustomFaceLandmark.Type.MOUTH_LEFT
        )?.position?.let { listOf(it.x, it.y) } ?: listOf(fallbackPoint, fallbackPoint)
        val rightMouth = faceInfo.getLandmark(
            CustomFaceLandmark.Type.MOUTH_RIGHT
        )?.position?.let { listOf(it.x, it.y) } ?: listOf(fallbackPoint, fallbackPoint)
        val landmarksArray = LandmarksArray(
            leftEye, noseBase, rightEye, leftMouth, rightMouth
        )
        val faceInfoItem = FaceInfo(
            bbox = resizedFaceInfo,
            landmarks = landmarksArray,
            faceConfidenceScore = faceInfo.confidence,
            eyeClosedConfidenceScore = faceInfo.eyeClosedProbability,
            headTiltAngle = faceInfo.headRoll,
            headYawAngle = faceInfo.headYaw,
        )

        val capturedFaceInfo = CapturedFace(
            image = resizedBitmap.toBase64().toValidString(),
            check = check,
            faceInfo = faceInfoItem,
            extendInfo = extendInfo
        )


        // Nothing is stored when there is no active session, but the vibration feedback still
        // plays.
        FvEngine.fvSession?.capturedFaceImages?.add(
            CapturedFaceWrapper(
                face = capturedFaceInfo,
                checkItem = checkItems
            )
        )
    }

    /**
     * Signal UI to proceed to the next step, then wait briefly
     */
    suspend fun postNextStepEventAndDelay() {
        // use the generic FaceDetectionEvent-style interface only
        stepEventListener?.onFaceStepEvent(FaceDetectionEvent.ProceedNextStep)
        // The delay holds the processing lock in the calling frame, so no further frames are
        // processed for this step during the transition.
        delay(500L)
    }

    /**
     * Pause flash when face conditions are not met.
     * Only called for flash-based steps (isFlashStep() returns true).
     */
    protected open suspend fun pauseFlashDueToConditions() {
        // use the generic FaceDetectionEvent-style interface only
        stepEventListener?.onFaceStepEvent(FaceDetectionEvent.StopFlash)
    }

    /**
     * Resume flash when face conditions are fulfilled.
     * Only called for flash-based steps (isFlashStep() returns true).
     */
    protected open suspend fun resumeFlashFromConditions() {
        // use the generic FaceDetectionEvent-style interface only
        stepEventListener?.onFaceStepEvent(FaceDetectionEvent.ResumeFlash)
    }


    /**
     * Signal UI to start verification without delay (for steps that don't capture)
     */
    suspend fun postStartVerifyData() {
        stepEventListener?.onFaceStepEvent(FaceDetectionEvent.StartVerifyData)
    }

    /**
     * Set whether the oval animation is complete.
     * isAllConditionFulfilled() will check this flag in addition to step-specific conditions.
     */
    protected fun setOvalAnimationComplete(isComplete: Boolean) {
        isOvalAnimationComplete = isComplete
    }



    /**
     * Convenience overload for setting oval animation complete
     */
    fun setOvalAnimationComplete() {
        isOvalAnimationComplete = true
    }

    /**
     * Signal that sweep animation is complete and capture can proceed to onReadyToCapture().
     * This is a no-op for non-sweep steps since captureState is always IDLE.
     */
    fun setSweepAnimationComplete() {
        // Only transition from ANIMATING → READY_TO_CAPTURE
        // For non-sweep steps, captureState stays IDLE (this call is harmless)
        captureState.compareAndSet(
            CaptureExecutionState.ANIMATING,
            CaptureExecutionState.READY_TO_CAPTURE
        )
    }

    /**
     * Reset sweep animation state.
     */
    fun resetSweepAnimation() {
        captureState.getAndSet(CaptureExecutionState.IDLE)
    }

    /**
     * Prepare step for processing with a stabilization delay.
     */
    fun prepareStep(delayMs: Long = 1000) {
        // Processing is disabled first, so frames arriving before the delay expires are dropped.
        isReadyToProcess.set(false)

        // Reset sweep animation if enabled for this step
        if (requireSweepAnimation) {
            resetSweepAnimation()
        }

        // The step ignores frames until this delay ends. Calling prepareStep again launches a
        // second timer, and an earlier timer can re-enable processing sooner than the new delay.
        coroutineScope.launch {
            delay(delayMs)
            isReadyToProcess.set(true)
        }
    }
    
    /**
     * Resets the API request state flag
     */
    fun resetApiRequestState() {
        isApiRequestSubmitted.set(false)
    }
    
    /**
     * Tries to submit an API request and returns true if this is the first request
     */
    protected fun trySubmitApiRequest(): Boolean {
        // Only the first caller after a reset gets true; concurrent callers cannot both win.
        return isApiRequestSubmitted.compareAndSet(false, true)
    }

    /**
     * Processes face detection result.
     * Counts consecutive frames without fulfilled conditions
     * and prevents overlapping processing calls
     */
    open fun processFaceDetectionResult(
        faceStatus: List<FaceStatus>,
        detectedFaceInfo: DetectedFaceInfo?,
        detectorDetails: Map<String, DetectorDetails> = emptyMap(),
    ) {
        // Skip processing if not ready
        if (!isReadyToProcess.get()) return

        // Skip if already processing
        if (!isProcessing.compareAndSet(false, true)) return

        // The frame is evaluated off the caller's thread; faceStatus and detectedFaceInfo are
        // captured as passed, so the caller should not mutate them afterwards.
        coroutineScope.launch(Dispatchers.Default) {
            try {
                // Check if conditions are fulfilled
                val conditionsFulfilled = isAllConditionFulfilled(faceStatus)

                // If the frame is good and face info is available, reset unfulfilled-frame counter
                if (conditionsFulfilled && detectedFaceInfo != null) {
                    // A frame only counts as good when face info is also present; a fulfilled
                    // status list with null face info is treated as unfulfilled.
                    consecutiveUnfulfilledFrames.set(0)
                    // Resume flash if it was paused and conditions are now fulfilled
                    if (isFlashPausedDueToConditions.compareAndSet(true, false) && isFlashStep()) {
                        resumeFlashFromConditions()
                    }
                    // Delegate to the subclass to keep only good frames
                    onConditionsFulfilled(detectedFaceInfo, faceStatus)
                } else {

                    if (detectedFaceInfo != null) {
                        // Failures are recorded only when face info exists; frames with no face
                        // still advance the unfulfilled counter below.
                        FvEngine.fvSession?.failureTracker?.recordFrameFailure(
                            this@AbstractFaceStep,
                            faceStatus,
                            detectorDetails
                        )
                    }

                    // Frame doesn't fulfill conditions - handle frame counting
                    val unfulfilledCount = consecutiveUnfulfilledFrames.incrementAndGet()
                    // Pause flash only after threshold consecutive unfulfilled frames (immediate pause)
                    if (unfulfilledCount >= consecutiveUnfulfilledFrameThreshold &&
                        !isFlashPausedDueToConditions.get() &&
                        isFlashPausedDueToConditions.compareAndSet(false, true) &&
                        isFlashStep()
                    ) {
                        // The flag is set before pausing, so StopFlash is sent once per failing
                        // streak until a fulfilled frame clears it. With the default threshold of
                        // 1, the first bad frame pauses.
                        pauseFlashDueToConditions()
                    }
                }
            } catch (e: Exception) {
                // Any exception from a subclass check or capture is logged and swallowed; the
                // finally block still runs, so the processing lock is always released.
                InHouseLogUtil.e("Error in ${this@AbstractFaceStep::class.java.simpleName}: ${e.message}")
            } finally {
                // Short delay for stability, then release lock so next frame can be processed
                delay(300)
                // Released only after the 300 ms delay, so at most one frame is evaluated per 300
                // ms plus processing time; frames arriving in between are dropped, not queued.
                isProcessing.set(false)
            }
        }
    }
}
