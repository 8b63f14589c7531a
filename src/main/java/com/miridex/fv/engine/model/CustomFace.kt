package com.miridex.fv.engine.model

import android.graphics.Rect

/**
 * This class has all details about a face captured.
 */
data class CustomFace(
    val boundingBox: Rect,
    val landmarks: Map<CustomFaceLandmark.Type, CustomFaceLandmark> = emptyMap(),
    /**
     * Can be used to detect if the captured face is tilted or upright.
     */
    val headRoll: Double = 0.0,
    /**
     * Can be used to detect if the captured face has turned towards the right or left.
     */
    val headYaw: Double = 0.0,
    val confidence: Float = 0F,
    val eyeClosedProbability: Float = 0F,
) {
    /**
     * @return the [CustomFaceLandmark] corresponding to the face's [CustomFaceLandmark.Type]
     */
    fun getLandmark(landmarkType: CustomFaceLandmark.Type): CustomFaceLandmark? {
        // Returns null when the type has no entry, which is always the case with the default empty
        // map.
        return landmarks[landmarkType]
    }
}
