/*
 * A face-capture step that waits for the user to turn their head left in good conditions, then
 * captures and marks itself complete. Each detection result first drives a left-arc sweep
 * animation: the raw head yaw becomes a 0..1 progress value, which a coroutine posts to the step
 * listener. The result is then passed on to the base class. The tip text is always the left-turn
 * prompt, and only its colour changes once a left turn is detected. The constructor's checkItem
 * and direction are passed through to the shared capture call.
 */
package com.miridex.fv.engine.facedetection.step

import android.content.Context

import com.miridex.fv.domain.model.DetectedFaceInfo
import com.miridex.fv.engine.FvEngine
import com.miridex.fv.engine.facedetection.tracking.DetectorDetails
import com.miridex.fv.engine.model.FaceStatus
import com.miridex.fv.events.FaceDetectionEvent
import com.miridex.fv.i18n.InHouseFaceTranslationManager
import com.miridex.fv.ui.AnimationType
import com.miridex.fv.ui.FaceDetectionTip
import com.miridex.fv.ui.TipColor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HeadYawLeftCapture(
    context: Context,
    coroutineScope: CoroutineScope,
    private val checkItem: String,
    private val direction: String
) : AbstractFaceStep(context, coroutineScope) {

    /**
     * Overridden to false because the pose this step waits for is a turned head, not a frontal
     * one.
     */
    override val checkFaceFacingFront = false

    override fun getSpecificTipText(faceStatus: List<FaceStatus>): FaceDetectionTip {
        // Both branches show the same left-turn text, so only the colour tells the user the turn
        // is seen.
        return if (faceStatus.contains(FaceStatus.FACE_TURNED_LEFT)) {
            FaceDetectionTip(InHouseFaceTranslationManager.detection.faceLeft, TipColor.NORMAL)
        } else {
            FaceDetectionTip(InHouseFaceTranslationManager.detection.faceLeft, TipColor.DEFAULT)
        }
    }

    override val requireSweepAnimation = true

    override val animationType: AnimationType
        get() = AnimationType.LEFT_ARC

    override fun isStepConditionFulfilled(
        faceStatus: List<FaceStatus>,
        additionalInfo: Map<String, Any?>?
    ): Boolean {
        // A left turn is one of five statuses checked here, so a turned head with closed eyes or
        // poor coverage does not pass.
        return faceStatus.containsAllRequired(
            setOf(
                FaceStatus.FACE_NORMAL_ENVIRONMENT,
                FaceStatus.FACE_CLEAR,
                FaceStatus.EYE_OPENED,
                FaceStatus.FACE_COVERAGE_FULFILLED,
                FaceStatus.FACE_TURNED_LEFT
            )
        )
    }

    override suspend fun onReadyToCapture(
        detectedFaceInfo: DetectedFaceInfo,
        faceStatus: List<FaceStatus>
    ) {
        // The single check item is sent both as the list and as the check, and the direction goes
        // under the "direction" key.
        performStandardCapture(
            detectedFaceInfo = detectedFaceInfo,
            checkItems = listOf(checkItem),
            check = checkItem,
            extendInfo = mapOf("direction" to direction)
        )
        markCaptureComplete()
    }

    override fun processFaceDetectionResult(
        faceStatus: List<FaceStatus>,
        detectedFaceInfo: DetectedFaceInfo?,
        detectorDetails: Map<String, DetectorDetails>
    ) {
        detectedFaceInfo?.let {
            val config = FvEngine.config

            // Share of the configured yaw angle reached so far, clamped to 0..1
            val heading = (it.rawFace?.headYaw ?: 0.0).toFloat() / config.yawAngle
            // With a yawAngle of 30, a yaw of 15 gives 0.5 and 45 gives 1. A right turn of -10
            // gives 0, as does a missing rawFace.
            val coercedHeading = heading.coerceIn(0f, 1f)

            // Launching means this method does not wait for the listener, and a null listener
            // drops the update.
            coroutineScope.launch {
                stepEventListener?.onFaceStepEvent(
                    FaceDetectionEvent.UpdateAnimationProgress(coercedHeading)
                )
            }
        }

        // Runs for every result, with or without face info.
        super.processFaceDetectionResult(
            faceStatus,
            detectedFaceInfo,
            detectorDetails
        )
    }
}
