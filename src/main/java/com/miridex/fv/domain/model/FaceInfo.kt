/*
 * Holds a face's bounding box, landmarks, confidence scores and head tilt and yaw angles,
 * serializable for nesting in CapturedFace.
 */
package com.miridex.fv.domain.model

import androidx.compose.runtime.internal.StabilityInferred
import java.io.Serializable

@StabilityInferred(parameters = 0)
data class FaceInfo(
    val bbox: List<Float>,
    val landmarks: LandmarksArray,
    val faceConfidenceScore: Float,
    val eyeClosedConfidenceScore: Float,
    val headTiltAngle: Double,
    val headYawAngle: Double
): Serializable
