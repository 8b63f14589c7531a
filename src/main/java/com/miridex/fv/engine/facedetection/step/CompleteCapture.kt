/*
 * A final step that shows an empty success tip with the completion animation. On each detection
 * frame it starts sending the verification data whenever trySubmitApiRequest returns true.
 */
package com.miridex.fv.engine.facedetection.step

import android.content.Context

import com.miridex.fv.domain.model.DetectedFaceInfo
import com.miridex.fv.engine.facedetection.tracking.DetectorDetails
import com.miridex.fv.engine.model.FaceStatus
import com.miridex.fv.ui.AnimationType
import com.miridex.fv.ui.FaceDetectionTip
import com.miridex.fv.ui.TipColor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CompleteCapture(
    context: Context,
    coroutineScope: CoroutineScope,
) : AbstractFaceStep(context, coroutineScope) {

    override val animationType = AnimationType.COMPLETED

    override fun isStepConditionFulfilled(
        faceStatus: List<FaceStatus>,
        additionalInfo: Map<String, Any?>?
    ): Boolean {
        return false // Never fulfills
    }

    override fun getTipText(faceStatus: List<FaceStatus>): FaceDetectionTip {
        return FaceDetectionTip.empty(TipColor.SUCCESS)
    }

    /**
     * The base processFaceDetectionResult is not called, so frames in this step only trigger the
     * submission check.
     */
    override fun processFaceDetectionResult(
        faceStatus: List<FaceStatus>,
        detectedFaceInfo: DetectedFaceInfo?,
        detectorDetails: Map<String, DetectorDetails>
    ) {
        // Complete step should only execute once per API submission
        if (trySubmitApiRequest()) {
            // The submission is launched in the step's scope, so this frame handler returns
            // without waiting for it.
            coroutineScope.launch {
                postStartVerifyData()
            }
        }
    }
}
