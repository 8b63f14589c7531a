/*
 * Scores image sharpness: the bitmap becomes an OpenCV matrix, is converted to grayscale and
 * filtered with a Laplacian, and the variance of that response is returned. Higher values mean
 * stronger edge detail. Every native matrix is released before returning.
 */
package com.miridex.utility.utils

import android.graphics.Bitmap
import org.opencv.core.MatOfDouble
import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc
import kotlin.math.pow

object ImageUtil {
    fun getLaplacianVariance(bitmap: Bitmap, kernelSize: Int = 3): Double {
        val matSrc = Mat()
        Utils.bitmapToMat(bitmap, matSrc)

        val matGray = Mat()
        val matLaplacian = Mat()
        Imgproc.cvtColor(matSrc, matGray, Imgproc.COLOR_RGBA2GRAY)
        Imgproc.Laplacian(matGray, matLaplacian, CvType.CV_64F, kernelSize, 1.0, 0.0)

        val mean = MatOfDouble()
        val std = MatOfDouble()
        // Mean and standard deviation of the Laplacian response
        Core.meanStdDev(matLaplacian, mean, std)

        // The grayscale image has one channel, so std holds a single value, and squaring it gives
        // the variance; for example, a std of 12.0 yields 144.0.
        val variance = std.get(0, 0).get(0).pow(2.0)
        matSrc.release()
        matGray.release()
        matLaplacian.release()
        mean.release()
        std.release()
        return variance
    }

}
