package com.miridex.fv.engine.facedetection.detector

import android.graphics.Bitmap
import android.graphics.RectF

import com.miridex.fv.engine.FvEngine
import com.miridex.fv.engine.model.CustomFace
import com.miridex.fv.engine.model.FaceStatus
import com.miridex.utility.extension.resizeBitmapByWidth
import com.miridex.utility.utils.ImageUtil

/**
 * [BlurDetector] class extends [IFaceDetector] to check the face is blur or not
 */
class BlurDetector : IFaceDetector {

    /**
     * [blurThreshold] minimum value of the blur-check laplacian variance to accept frame
     */
    var blurThreshold = FvEngine.config.higherBlurThreshold

    /**
     * [detect] check the [CustomFace] is blur or not and return
     * [FaceStatus.FACE_BLUR] in case of a blur face and vice versa
     */
    override fun detect(faceBox: RectF, face: CustomFace, bitmap: Bitmap): List<FaceStatus> {
        val statusList = ArrayList<FaceStatus>()

        // The frame is resized to a width of 480 before measuring, so the variance is comparable
        // across camera resolutions and blurThreshold is tuned for that width.
        val isInFocus = ImageUtil.getLaplacianVariance(
            bitmap.resizeBitmapByWidth(480)
        ) >= blurThreshold
        // Exactly one status is always returned: FACE_CLEAR when the variance reaches the
        // threshold, FACE_BLUR otherwise.
        if(isInFocus){
            statusList.add(FaceStatus.FACE_CLEAR)
        } else {
            statusList.add(FaceStatus.FACE_BLUR)
        }

        return statusList
    }
}
