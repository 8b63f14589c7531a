/*
 * Runs a face capture step that waits until every status in requiredStatuses is reported for a
 * frame and then captures once under the "DEFAULT" label with the given checkItems. When the
 * conditions hold, onReadyToCapture goes through a fixed sequence: API-request gate, capture, post
 * of start-verify data, completion mark. The tip shown is the same default text in the normal
 * color whatever statuses arrive.
 */
package com.miridex.fv.engine.facedetection.step

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred

import com.miridex.fv.domain.model.DetectedFaceInfo
import com.miridex.fv.engine.model.FaceStatus
import com.miridex.fv.i18n.InHouseFaceTranslationManager
import com.miridex.fv.ui.FaceDetectionTip
import com.miridex.fv.ui.TipColor

@StabilityInferred(parameters = 0)
class FaceMatchCapture(
    context: Context,
    coroutineScope: kotlinx.coroutines.CoroutineScope,
    private val checkItems: List<String>
) : AbstractFaceStep(context, coroutineScope) {

    override val requireSweepAnimation: Boolean = true

    /**
     * Extra statuses in a frame do no harm, but a frame missing any one of these five fails the
     * step condition.
     */
    private val requiredStatuses = setOf(
        FaceStatus.FACE_NORMAL_ENVIRONMENT, FaceStatus.FACE_CLEAR, FaceStatus.EYE_OPENED,
        FaceStatus.FACE_FACING_FRONT, FaceStatus.FACE_COVERAGE_FULFILLED
    )

    override fun getSpecificTipText(faceStatus: List<FaceStatus>): FaceDetectionTip {
        return FaceDetectionTip(
            text = InHouseFaceTranslationManager.detection.default,
            color = TipColor.NORMAL
        )
    }

    override fun isStepConditionFulfilled(
        faceStatus: List<FaceStatus>,
        additionalInfo: Map<String, Any?>?
    ): Boolean {
        return faceStatus.containsAllRequired(requiredStatuses)
    }

    override suspend fun onReadyToCapture(
        detectedFaceInfo: DetectedFaceInfo,
        faceStatus: List<FaceStatus>
    ) {
        // A false result stops the step before anything is captured, posted or marked complete.
        if (!trySubmitApiRequest()) return
        // proceedToNextStep is false, so this call does not advance the step; completion is
        // signalled by the marker below, after the data post.
        performStandardCapture(detectedFaceInfo, checkItems, "DEFAULT", proceedToNextStep = false)
        postStartVerifyData()
        markCaptureComplete()
    }
}
