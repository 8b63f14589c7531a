/*
 * Captures a face image once the user blinks while the face is front-facing, clear, fully covered
 * and in normal lighting. Each detection frame first clears or updates a small record of seen eye
 * states, then goes on to the base step's handling. When onReadyToCapture sees a finished blink,
 * it launches one coroutine that captures with the spec's check item, starts the blink animation,
 * waits, clears the eye record, marks the capture complete and posts the next step event, in that
 * order.
 */
package com.miridex.fv.engine.facedetection.step

import android.content.Context

import com.miridex.fv.domain.model.DetectedFaceInfo
import com.miridex.fv.engine.FvEngine
import com.miridex.fv.engine.facedetection.tracking.DetectorDetails
import com.miridex.fv.engine.model.FaceStatus
import com.miridex.fv.engine.model.VerifySpec
import com.miridex.fv.events.FaceDetectionEvent
import com.miridex.fv.i18n.InHouseFaceTranslationManager
import com.miridex.fv.ui.AnimationType
import com.miridex.fv.ui.FaceDetectionTip
import com.miridex.fv.ui.TipColor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class BlinkCapture(
    context: Context,
    coroutineScope: CoroutineScope,
    private val verifySpec: VerifySpec
) : AbstractFaceStep(context, coroutineScope) {

    override val animationType = AnimationType.EYE_BLINK

    // Eye state tracking for blink detection
    private var userEyeStatus = mutableSetOf<EyeStatus>()
    /**
     * Gates the recording of CLOSED, and resetEyeStatus clears it together with userEyeStatus.
     */
    private var hasDetectedOpenFirst = false
    /**
     * This is set before the coroutine is launched, so repeated onReadyToCapture calls while it
     * runs do not start a second capture.
     */
    private var isBlinkCaptureInProgress = false

    override val checkEyeOpen = false
    override val requireSweepAnimation = true

    // A blink counts once the eyes were seen open first and then closed
    private fun hasUserEyeBlinked(): Boolean {
        // Example: frames with EYE_NOT_OPENED, then EYE_OPENED, then EYE_NOT_OPENED. The first is
        // ignored, the second adds OPEN and the third adds CLOSED, so this returns true.
        return hasDetectedOpenFirst && userEyeStatus.containsAll(listOf(EyeStatus.OPEN, EyeStatus.CLOSED))
    }

    // Closed eyes are only recorded after open eyes have been seen
    private fun recordUserEyeStatus(faceStatus: List<FaceStatus>) {
        if (faceStatus.contains(FaceStatus.EYE_OPENED)) {
            userEyeStatus.add(EyeStatus.OPEN)
            hasDetectedOpenFirst = true
        }
        if (faceStatus.contains(FaceStatus.EYE_NOT_OPENED) && hasDetectedOpenFirst) {
            userEyeStatus.add(EyeStatus.CLOSED)
        }
    }

    private fun resetEyeStatus() {
        userEyeStatus.clear()
        hasDetectedOpenFirst = false
    }

    override fun getSpecificTipText(faceStatus: List<FaceStatus>): FaceDetectionTip {
        return FaceDetectionTip(
            text = InHouseFaceTranslationManager.detection.blink,
            color = TipColor.NORMAL
        )
    }

    override fun isStepConditionFulfilled(
        faceStatus: List<FaceStatus>,
        additionalInfo: Map<String, Any?>?
    ): Boolean {
        // EYE_OPENED is not required here because the closed-eye frames of a blink must still pass
        // these conditions for tracking to continue.
        return faceStatus.containsAllRequired(
            setOf(
                FaceStatus.FACE_NORMAL_ENVIRONMENT,
                FaceStatus.FACE_CLEAR,
                FaceStatus.FACE_FACING_FRONT,
                FaceStatus.FACE_COVERAGE_FULFILLED
            )
        )
    }

    override suspend fun onReadyToCapture(detectedFaceInfo: DetectedFaceInfo, faceStatus: List<FaceStatus>) {
        if (hasUserEyeBlinked() && !isBlinkCaptureInProgress) {
            isBlinkCaptureInProgress = true

            coroutineScope.launch {
                // Blink animation duration in ms: a quarter of the configured capture delay
                val requiresDelayedCapture = (
                        FvEngine.config.requiresDelayedCapture *
                                0.25f * 1000
                        ).toLong()

                performStandardCapture(
                    detectedFaceInfo = detectedFaceInfo,
                    checkItems = listOf(verifySpec.checkItem),
                    check = verifySpec.checkItem
                )
                stepEventListener?.onFaceStepEvent(
                    FaceDetectionEvent.ContinueBlinkAnimation(
                        durationMs = requiresDelayedCapture
                    )
                )

                // The 300 ms is added on top of the animation length before the eye record is
                // cleared and the step is completed.
                delay(300 + requiresDelayedCapture)
                resetEyeStatus()

                markCaptureComplete()
                postNextStepEventAndDelay()
            }
        }
    }

    override fun processFaceDetectionResult(
        faceStatus: List<FaceStatus>,
        detectedFaceInfo: DetectedFaceInfo?,
        detectorDetails: Map<String, DetectorDetails>
    ) {
        // Eye status is only tracked while the step conditions hold
        if (!isStepConditionFulfilled(faceStatus)) {
            // Leaving the conditions, such as by turning away, discards a partial blink, so open
            // and closed eyes must both be seen within one unbroken run of valid frames.
            resetEyeStatus()
        } else {
            recordUserEyeStatus(faceStatus)
        }

        // Eye state is updated before the base handling runs, so anything it does with this frame
        // sees the current blink record.
        super.processFaceDetectionResult(faceStatus, detectedFaceInfo, detectorDetails)
    }

    enum class EyeStatus {
        OPEN, CLOSED
    }
}
