/*
 * Callback for detection statuses, optional face info and detector details.
 */
package com.miridex.fv.engine.listener

import com.miridex.fv.domain.model.DetectedFaceInfo
import com.miridex.fv.engine.facedetection.tracking.DetectorDetails
import com.miridex.fv.engine.model.FaceStatus

interface IFvDetectionResultListener {
    /**
     * Callers skipping detectedFaceInfo must name detectorDetails, which follows the default.
     */
    fun onFaceDetectionResult(
        detectedFaceStatus: List<FaceStatus>,
        detectedFaceInfo: DetectedFaceInfo? = null,
        detectorDetails: Map<String, DetectorDetails>,
    )
}
