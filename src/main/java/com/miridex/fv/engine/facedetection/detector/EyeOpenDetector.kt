package com.miridex.fv.engine.facedetection.detector

import android.graphics.Bitmap
import android.graphics.RectF

import com.miridex.fv.engine.FvEngine
import com.miridex.fv.engine.model.CustomFace
import com.miridex.fv.engine.model.FaceStatus

class EyeOpenDetector: IFaceDetector {

    /**
     * check the [CustomFace] open the eye or not and return
     * the [FaceStatus]
     *
     * @param faceBox Bounding box of the detected face.
     * @param face The detected [CustomFace] object containing face attributes and landmarks.
     * @param bitmap Frame in which the face was detected.
     * @return A list containing a face status [FaceStatus.EYE_OPENED]  if the eye open,
     * or [FaceStatus.EYE_NOT_OPENED] if the eye isn't.
     */
    override fun detect(faceBox: RectF, face: CustomFace, bitmap: Bitmap): List<FaceStatus> {
        // The eye is reported closed only when the probability is strictly above blinkThreshold; a
        // value equal to the threshold counts as open.
        return listOf(
            if (face.eyeClosedProbability > FvEngine.config.blinkThreshold) {
                FaceStatus.EYE_NOT_OPENED
            } else {
                FaceStatus.EYE_OPENED
            }
        )
    }

}
