/*
 * Rates the frame's lighting by blanking the face box, converting the rest to gray and measuring
 * the spread of its pixel values. detect compares that spread with the configured minimum and
 * returns exactly one environment status. scaleRect maps the face box into Mat coordinates.
 */
package com.miridex.fv.engine.facedetection.detector

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF

import com.miridex.fv.engine.FvEngine
import com.miridex.fv.engine.model.CustomFace
import com.miridex.fv.engine.model.FaceStatus

import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.MatOfDouble
import org.opencv.core.Scalar
import org.opencv.imgproc.Imgproc

class EnvironmentDetector() : IFaceDetector {

    private fun calculateContrastExcludingFaces(
        face: CustomFace,
        bitmap: Bitmap
    ): Double {
        // Destination size equals the bitmap size, so both scale factors in scaleRect are 1 and
        // roi is the face box unchanged.
        val destinationWidth = bitmap.width
        val destinationHeight = bitmap.height
        val mat = Mat()
        Utils.bitmapToMat(bitmap, mat)
        // Single-channel 8-bit mask the size of the frame, set to 255 everywhere before the face
        // box is cut out.
        val mask = Mat(mat.size(), CvType.CV_8UC1, Scalar(255.0))
        val roi = scaleRect(
            face.boundingBox,
            bitmap.width,
            bitmap.height,
            destinationWidth,
            destinationHeight
        )
        // The mask starts all nonzero and the face box is filled with zero, so only the
        // surroundings stay selected.
        Imgproc.rectangle(mask, roi.tl(), roi.br(), Scalar(0.0), -1)
        val maskedImage = Mat()
        // Core.add writes only where the mask is nonzero; the face box in maskedImage stays zero
        // while the surroundings hold the doubled frame.
        Core.add(mat, mat, maskedImage, mask)
        val grayImage = Mat()
        // bitmapToMat yields four channels in RGBA order, which COLOR_RGBA2GRAY expects.
        Imgproc.cvtColor(maskedImage, grayImage, Imgproc.COLOR_RGBA2GRAY)
        val mean = MatOfDouble()
        val stdDev = MatOfDouble()
        Core.meanStdDev(grayImage, mean, stdDev)

        // Clean up
        mat.release()
        mask.release()
        maskedImage.release()
        grayImage.release()

        // The gray image has one channel, so its deviation is the first and only value.
        return stdDev.get(0, 0)[0]
    }

    private fun scaleRect(
        rect: Rect,
        sourceWidth: Int,
        sourceHeight: Int,
        destinationWidth: Int,
        destinationHeight: Int
    ): org.opencv.core.Rect {
        // Example with differing sizes: source 1280 wide, destination 640 gives factor 0.5, so
        // left 200 becomes 100; results are truncated to ints.
        val widthScaleFactor: Float =
            destinationWidth.toFloat() / sourceWidth.toFloat()
        val heightScaleFactor: Float =
            destinationHeight.toFloat() / sourceHeight.toFloat()

        // OpenCV Rect takes x, y, width and height rather than right and bottom, hence width() and
        // height().
        return org.opencv.core.Rect(
            (rect.left * widthScaleFactor).toInt(),
            (rect.top * heightScaleFactor).toInt(),
            (rect.width() * widthScaleFactor).toInt(),
            (rect.height() * heightScaleFactor).toInt()
        )
    }

    override fun detect(faceBox: RectF, face: CustomFace, bitmap: Bitmap): List<FaceStatus> {
        val statusList = ArrayList<FaceStatus>()

        val contrast = calculateContrastExcludingFaces(face, bitmap)
        // Only a value strictly below the threshold counts as dark; an equal value yields
        // FACE_NORMAL_ENVIRONMENT.
        if(contrast < FvEngine.config.minBrightness){
            statusList.add(FaceStatus.FACE_DARK_ENVIRONMENT)
        }else{
            statusList.add(FaceStatus.FACE_NORMAL_ENVIRONMENT)
        }

        return statusList
    }
}
