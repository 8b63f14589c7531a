/*
 * Captures a single close-up image once the face is front-facing, clear, fully covered, in normal
 * lighting and has open eyes. The capture runs directly inside onReadyToCapture, and the step is
 * marked complete as soon as the capture returns.
 */
package com.miridex.fv.engine.facedetection.step

import android.content.Context

import com.miridex.fv.domain.model.DetectedFaceInfo
import com.miridex.fv.engine.model.FaceStatus
import com.miridex.fv.i18n.InHouseFaceTranslationManager
import com.miridex.fv.ui.FaceDetectionTip
import com.miridex.fv.ui.TipColor

import kotlinx.coroutines.CoroutineScope

internal class CloseUpCapture(
    context: Context,
    coroutineScope: CoroutineScope,
    private val checkItems: List<String>,
    private val requiredImages: List<String>
) : AbstractFaceStep(context, coroutineScope) {

    override val requireSweepAnimation = true

    override fun getSpecificTipText(faceStatus: List<FaceStatus>): FaceDetectionTip {
        return FaceDetectionTip(
            text = InHouseFaceTranslationManager.detection.closeUp,
            color = TipColor.NORMAL
        )
    }

    override fun isStepConditionFulfilled(
        faceStatus: List<FaceStatus>,
        additionalInfo: Map<String, Any?>?
    ): Boolean {
        return faceStatus.containsAllRequired(
            setOf(
                FaceStatus.FACE_NORMAL_ENVIRONMENT,
                FaceStatus.FACE_CLEAR,
                FaceStatus.EYE_OPENED,
                FaceStatus.FACE_FACING_FRONT,
                FaceStatus.FACE_COVERAGE_FULFILLED
            )
        )
    }

    override suspend fun onReadyToCapture(
        detectedFaceInfo: DetectedFaceInfo,
        faceStatus: List<FaceStatus>
    ) {
        // The first required image name tags the capture, and an empty list falls back to
        // "CLOSE_UP".
        val captureTag = requiredImages.firstOrNull() ?: "CLOSE_UP"

        performStandardCapture(
            detectedFaceInfo = detectedFaceInfo,
            checkItems = checkItems,
            check = captureTag
        )

        // Unlike the blink step, this step has no guard flag and launches no coroutine, so
        // completion is marked only after performStandardCapture returns.
        markCaptureComplete()
    }
}
