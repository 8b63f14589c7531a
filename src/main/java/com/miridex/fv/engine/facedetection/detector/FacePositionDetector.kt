package com.miridex.fv.engine.facedetection.detector

import android.graphics.Bitmap
import android.graphics.RectF

import com.miridex.fv.engine.FvEngine
import com.miridex.fv.engine.model.CustomFace
import com.miridex.fv.engine.model.FaceStatus
import com.miridex.fv.ui.component.OvalOverlayView

/**
 * [FacePositionDetector] class extends [IFaceDetector] to check the position and size of the face box
 * relative to the oval of the given [OvalOverlayView].
 * @property coverageThreshold minimum coverage of face area and oval area to accept a frame.
 */
class FacePositionDetector(private val ovalOverlayView: OvalOverlayView) : IFaceDetector {

    /**
     * @property coverageThreshold minimum coverage of face area and oval area to accept a frame.
     * When satisfied, [detect] returns [FaceStatus.FACE_COVERAGE_FULFILLED].
     */
    var coverageThreshold = FvEngine.config.defaultCoverageThreshold

    private fun isFaceTooLarge(faceBox: RectF): Boolean {
        // The mean of both oval radii stands in for the oval size; for a 300×400 oval it is 175,
        // so the limit is 350 times maxFaceCoverageThreshold.
        val averageRadius = (ovalOverlayView.ovalWidthWithoutBorder/2f + ovalOverlayView.ovalHeightWithoutBorder/2f)/2f
        val thresholdSize = 2 * averageRadius * FvEngine.config.maxFaceCoverageThreshold
        val maxDimension = maxOf(faceBox.width(), faceBox.height())
        return maxDimension > thresholdSize
    }

    /**
     * check whether the center of the face box lies inside the oval of the overlay,
     * scaled by the centering threshold.
     *
     * @param faceBox Bounding box of the detected face.
     * @return true if the face center is inside the scaled oval.
     */
    private fun isPositionInFrame(faceBox: RectF): Boolean {
        // The oval is assumed centred in the view, and faceBox must be in the same view
        // coordinates.
        val frameCenterX = ovalOverlayView.width / 2f
        val frameCenterY = ovalOverlayView.height / 2f
        val ovalRadiusX = ovalOverlayView.ovalWidthWithoutBorder / 2f
        val ovalRadiusY = ovalOverlayView.ovalHeightWithoutBorder / 2f

        val faceCenterX = faceBox.centerX()
        val faceCenterY = faceBox.centerY()
        val relativeX = faceCenterX - frameCenterX
        val relativeY = faceCenterY - frameCenterY
        // Ellipse test with radii shrunk by centeringThreshold: a centre 50 right of the view
        // centre, with radiusX 150 and threshold 0.5, gives 2500/5625 ≈ 0.44, which is inside.
        val inframe =
            (relativeX * relativeX) / (ovalRadiusX * ovalRadiusX * (FvEngine.config.centeringThreshold * FvEngine.config.centeringThreshold)) + (relativeY * relativeY) / (ovalRadiusY * ovalRadiusY * (FvEngine.config.centeringThreshold * FvEngine.config.centeringThreshold)) <= 1
        return inframe
    }

    override fun detect(faceBox: RectF, face: CustomFace, bitmap: Bitmap): List<FaceStatus> {
                val statusList = ArrayList<FaceStatus>()

        val faceArea = faceBox.width() * faceBox.height()
        val ovalArea = (Math.PI * (ovalOverlayView.ovalWidthWithoutBorder/2f) * (ovalOverlayView.ovalHeightWithoutBorder/2f)).toFloat()

        val isPositionInFrame = isPositionInFrame(faceBox)
        // Position is checked first, so an off-centre face reports only FACE_OUTSIDE_FRAME
        // whatever its size.
        if (isPositionInFrame) {
            // Too large wins over coverage, so a big face never reports FACE_COVERAGE_FULFILLED.
            if(isFaceTooLarge(faceBox)){
                statusList.add(FaceStatus.FACE_TOO_NEAR_FRAME)
            }else if (faceArea >= ovalArea * coverageThreshold) {
                statusList.add(FaceStatus.FACE_COVERAGE_FULFILLED)
            } else {
                statusList.add(FaceStatus.FACE_FAR_FROM_FRAME)
            }
        } else {
            statusList.add(FaceStatus.FACE_OUTSIDE_FRAME)
        }

        return statusList
    }
}
