package com.miridex.fv.engine.facedetection.detector

import android.graphics.Bitmap
import android.graphics.RectF

import com.miridex.fv.engine.model.CustomFace
import com.miridex.fv.engine.model.FaceStatus

/**
 * Each implementation returns a fresh list; callers may receive several statuses, one, or none.
 */
interface IFaceDetector {

    /**
     * detects the [CustomFace] on the bitmap and return the [FaceStatus].
     *
     * @param faceBox bounding box of the [CustomFace]
     * @param face [CustomFace] contains the face status as the result of detection in the face box
     * on the bitmap.
     * @param bitmap bitmap which the [faceBox] was applied.
     * @return list of corresponding face statuses [FaceStatus].
     */
    fun detect(faceBox: RectF, face: CustomFace, bitmap: Bitmap): List<FaceStatus>
}
