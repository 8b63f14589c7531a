package com.miridex.fv.engine.facedetection.detector

import android.graphics.Bitmap
import android.graphics.RectF

import com.miridex.fv.engine.FvEngine
import com.miridex.fv.engine.model.CustomFace
import com.miridex.fv.engine.model.FaceStatus

import kotlin.math.abs

/**
 * The class [FaceTurnDetector] implements the [IFaceDetector]. The goal of the class is determine the
 * direction where the face is facing based on [headYaw][CustomFace.headYaw].
 * The thresholds are read from the [FvEngine] config.
 *
 * Field [headYaw] Indicates the rotation of the face about the vertical axis of the image. Positive
 * euler y is when the face is turned towards the right of the image (which is the person's left).
 */
class FaceTurnDetector : IFaceDetector {

    /**
     * Interprets the [headYaw][CustomFace.headYaw] data from the detected face. Using the frontAngle and
     * yawAngle thresholds to determine the direction of the face.
     *
     * @param faceBox Bounding box of the detected face.
     * @param face The detected [CustomFace] object containing face attributes and landmarks.
     * @param bitmap
     * @return A list containing the corresponding face status [FaceStatus]
     */
    override fun detect(faceBox: RectF, face: CustomFace, bitmap: Bitmap): List<FaceStatus> {
        val statusList = ArrayList<FaceStatus>()

        val absYawAngle = abs(face.headYaw)

        // The front band is checked first; a yaw between frontAngle and yawAngle on either side
        // adds no status, so the list can be empty.
        if(absYawAngle <= FvEngine.config.frontAngle) statusList.add(FaceStatus.FACE_FACING_FRONT)
        else if (face.headYaw <= -FvEngine.config.yawAngle) statusList.add(FaceStatus.FACE_TURNED_RIGHT)
        else if (face.headYaw >= FvEngine.config.yawAngle) statusList.add(FaceStatus.FACE_TURNED_LEFT)

        return statusList
    }
}
