package com.miridex.fv.engine.model

import android.graphics.PointF

/**
 * Represents a feature/landmark of the human face.
 */
data class CustomFaceLandmark(val position: PointF, val landmarkType: Type) {
    /**
     * Adding or reordering constants changes their ordinal values.
     */
    enum class Type {
        MOUTH_RIGHT,
        MOUTH_LEFT,
        RIGHT_EYE,
        LEFT_EYE,
        NOSE_BASE,
    }
}
