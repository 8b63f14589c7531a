/*
 * Pulls a face's bounding box, five landmark positions and scores from a CustomFace and formats
 * them into text pieces: a bracketed box, one "x,y" string per landmark and a pipe-joined score
 * line. Each landmark is looked up by its type. An absent landmark is skipped in the per-landmark
 * blocks and shows as zeros in the strings.
 */
package com.miridex.fv.engine.facedetection.logging

import com.miridex.fv.engine.model.CustomFace
import com.miridex.fv.engine.model.CustomFaceLandmark

/**
 * Holds no state beyond a constant tag, so one instance can serve any number of faces.
 */
class FaceProcessingLogger {

    companion object {
        private const val LOG_TAG = "MiriDex"
    }

    /**
     * Both eyes share one symbol, as do both mouth corners; since this when has no else branch, it
     * stops compiling if a landmark type is added.
     */
    private fun getLandmarkEmoji(type: CustomFaceLandmark.Type) = when (type) {
        CustomFaceLandmark.Type.LEFT_EYE, CustomFaceLandmark.Type.RIGHT_EYE -> "👁️"
        CustomFaceLandmark.Type.NOSE_BASE -> "👃"
        CustomFaceLandmark.Type.MOUTH_LEFT -> "👄"
        CustomFaceLandmark.Type.MOUTH_RIGHT -> "👄"
    }

    fun logCustomFaceDetails(customFace: CustomFace, sourceFileName: String? = null) {
        with(customFace) {
            val boxLeft = boundingBox.left
            val landmarkCount = landmarks.size

            // Lookup by type returns null when the face has no entry for that landmark.
            val leftEye = landmarks[CustomFaceLandmark.Type.LEFT_EYE]
            val rightEye = landmarks[CustomFaceLandmark.Type.RIGHT_EYE]
            val noseBase = landmarks[CustomFaceLandmark.Type.NOSE_BASE]
            val mouthLeft = landmarks[CustomFaceLandmark.Type.MOUTH_LEFT]
            val mouthRight = landmarks[CustomFaceLandmark.Type.MOUTH_RIGHT]

            leftEye?.let {
                getLandmarkEmoji(CustomFaceLandmark.Type.LEFT_EYE)
                val x = it.position.x
                val y = it.position.y
            }
            rightEye?.let {
                getLandmarkEmoji(CustomFaceLandmark.Type.RIGHT_EYE)
                val x = it.position.x
                val y = it.position.y
            }
            noseBase?.let {
                getLandmarkEmoji(CustomFaceLandmark.Type.NOSE_BASE)
                val x = it.position.x
                val y = it.position.y
            }
            mouthLeft?.let {
                getLandmarkEmoji(CustomFaceLandmark.Type.MOUTH_LEFT)
                val x = it.position.x
                val y = it.position.y
            }
            mouthRight?.let {
                getLandmarkEmoji(CustomFaceLandmark.Type.MOUTH_RIGHT)
                val x = it.position.x
                val y = it.position.y
            }

            val faceConfidence = confidence
            val roll = headRoll
            val yaw = headYaw
            val eyeClosed = eyeClosedProbability

            val boundingBoxInfo =
                "[${boundingBox.left}, ${boundingBox.top}, " +
                        "${boundingBox.right}, ${boundingBox.bottom}]"
            // A missing landmark yields "0.0,0.0", so it reads the same as a real landmark at the
            // origin.
            val leftXY = "${leftEye?.position?.x ?: 0.0},${leftEye?.position?.y ?: 0.0}"
            val rightXY = "${rightEye?.position?.x ?: 0.0},${rightEye?.position?.y ?: 0.0}"
            val noseXY = "${noseBase?.position?.x ?: 0.0},${noseBase?.position?.y ?: 0.0}"
            val mouthLXY = "${mouthLeft?.position?.x ?: 0.0},${mouthLeft?.position?.y ?: 0.0}"
            val mouthRXY = "${mouthRight?.position?.x ?: 0.0},${mouthRight?.position?.y ?: 0.0}"
            // Order is confidence, roll, yaw, then eye-closed probability, e.g.
            // "0.9|12.5|-3.0|0.1".
            val rollYawEyes =
                "$confidence|$headRoll|$headYaw|$eyeClosedProbability"
        }
    }
}
