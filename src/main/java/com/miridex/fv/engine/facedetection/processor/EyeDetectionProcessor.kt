/*
 * Wraps an EyeDetectionEngine, reducing its result to a closed-eye probability and passing cleanup
 * straight through.
 */
package com.miridex.fv.engine.facedetection.processor

import android.graphics.Bitmap
import android.graphics.Rect

import com.miridex.fv.engine.facedetection.common.EyeDetectionEngine

class EyeDetectionProcessor(
    private val eyeDetectionEngine: EyeDetectionEngine
) {

    fun cleanup() = eyeDetectionEngine.cleanup()

    /**
     * A null engine result becomes 0f, which reads the same as fully open eyes.
     */
    suspend fun detectEyes(
        bitmap: Bitmap,
        faceBox: Rect,
        direction: Int,
        headRoll: Double
    ): Float = eyeDetectionEngine.detectEyes(bitmap, faceBox, direction, headRoll)
        ?.eyeClosedProbability
        ?: 0f
}
