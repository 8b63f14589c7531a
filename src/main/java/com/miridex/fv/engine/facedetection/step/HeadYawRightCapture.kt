/*
 * A face-capture step that waits for a right head turn with normal environment, clear face, open
 * eyes and enough coverage, then captures and marks itself complete. Each detection result first
 * turns the head yaw into a 0..1 right-arc animation progress value, posts it to the listener from
 * a coroutine, and then hands the result to the base class. The prompt text stays fixed, and its
 * colour changes from DEFAULT to NORMAL once a right turn appears in the status list. Capture
 * reuses the base routine with this step's checkItem and direction.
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

class HeadYawRightCapture(
    context: Context,
    coroutineScope: CoroutineScope,
    private val checkItem: String,
    private val direction: String
) : AbstractFaceStep(context, coroutineScope) {

    /**
     * False, as a right-turned head is the pose this step needs.
     */
    override val checkFaceFacingFront = false

    override fun getSpecificTipText(faceStatus: List<FaceStatus>): FaceDetectionTip {
        // Only the colour depends on the status; the text is the right-turn prompt either way.
        return if (faceStatus.contains(FaceStatus.FACE_TURNED_RIGHT)) {
            FaceDetectionTip(InHouseFaceTranslationManager.detection.faceRight, TipColor.NORMAL)
        } else {
            FaceDetectionTip(InHouseFaceTranslationManager.detection.faceRight, TipColor.DEFAULT)
        }
    }

    override val requireSweepAnimation = true

    override val animationType: AnimationType
        get() = AnimationType.RIGHT_ARC

    override fun isStepConditionFulfilled(
        faceStatus: List<FaceStatus>,
        additionalInfo: Map<String, Any?>?
    ): Boolean {
        // FACE_TURNED_RIGHT alone is not enough, because the four quality statuses are checked
        // with it.
        return faceStatus.containsAllRequired(
            setOf(
                FaceStatus.FACE_NORMAL_ENVIRONMENT,
                FaceStatus.FACE_CLEAR,
                FaceStatus.EYE_OPENED,
                FaceStatus.FACE_COVERAGE_FULFILLED,
                FaceStatus.FACE_TURNED_RIGHT
            )
        )
    }

    override suspend fun onReadyToCapture(
        detectedFaceInfo: DetectedFaceInfo,
        faceStatus: List<FaceStatus>
    ) {
        // checkItem fills both checkItems and check, and direction is sent as extra info.
        performStandardCapture(
            detectedFaceInfo = detectedFaceInfo,
            checkItems = listOf(checkItem),
            check = checkItem,
            extendInfo = mapOf("direction" to direction)
        )
        // Reached only after the suspend capture returns, so a capture that throws leaves the step
        // incomplete.
        markCaptureComplete()
    }

    override fun processFaceDetectionResult(
        faceStatus: List<FaceStatus>,
        detectedFaceInfo: DetectedFaceInfo?,
        detectorDetails: Map<String, DetectorDetails>
    ) {
        detectedFaceInfo?.let {
            val config = FvEngine.config
            // A right turn gives a negative yaw, hence the sign flip
            val heading = -(it.rawFace?.headYaw ?: 0.0).toFloat() / config.yawAngle
            // With a yawAngle of 30, a yaw of -15 gives 0.5 and -40 clamps to 1. A left yaw of 10
            // gives a negative value, which is clamped to 0.
            val coercedHeading = heading.coerceIn(0f, 1f)

            // The progress event is sent without blocking detection handling, and it is skipped
            // when no listener is set.
            coroutineScope.launch {
                stepEventListener?.onFaceStepEvent(
                    FaceDetectionEvent.UpdateAnimationProgress(coercedHeading)
                )
            }
        }

        // The base handling follows the progress update even when detectedFaceInfo is null.
        super.processFaceDetectionResult(
            faceStatus,
            detectedFaceInfo,
            detectorDetails
        )
    }
}
