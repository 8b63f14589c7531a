/*
 * Turns each analyzed camera frame into a list of face-quality statuses and passes it to the
 * result listener. The manager hands itself to FaceDetectionImageAnalyzer as its listener, so
 * frames come back through onFaceDetected, onNoFaceDetected or onFailure. For a detected face it
 * takes the bounding box from a contour graphic and runs five detectors in a fixed order. It sends
 * the combined statuses, blur and eye scores, and the face info in a single callback. The
 * detectors' thresholds are mutable state that updateThresholdsForStep sets per capture step: both
 * head-yaw steps share headYawCoverageThreshold, and an unmatched step gets the default coverage
 * and blur values. Each detection pass reads these thresholds, so a new step takes effect from the
 * next frame.
 */
package com.miridex.fv.engine.facedetection

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF

import com.miridex.fv.di.FvEntryPoint
import com.miridex.fv.domain.model.DetectedFaceInfo
import com.miridex.fv.engine.FvEngine
import com.miridex.fv.engine.facedetection.detector.BlurDetector
import com.miridex.fv.engine.facedetection.detector.EnvironmentDetector
import com.miridex.fv.engine.facedetection.detector.EyeOpenDetector
import com.miridex.fv.engine.facedetection.detector.FacePositionDetector
import com.miridex.fv.engine.facedetection.detector.FaceTurnDetector
import com.miridex.fv.engine.facedetection.tracking.DetectorDetails
import com.miridex.fv.engine.listener.IFaceDetectionListener
import com.miridex.fv.engine.listener.IFvDetectionResultListener
import com.miridex.fv.engine.model.CustomFace
import com.miridex.fv.engine.model.FaceStatus
import com.miridex.fv.ui.component.FaceContourGraphic
import com.miridex.fv.ui.component.GraphicOverlay
import com.miridex.fv.ui.component.OvalOverlayView
import com.miridex.utility.extension.resizeBitmapByWidth
import com.miridex.utility.utils.ImageUtil

import java.io.Closeable

/**
 * Face Detection Manager - Central coordinator for face detection and analysis
 */
class FaceDetectionManager(
    context: Context,
    ovalOverlayView: OvalOverlayView,
    private val graphicOverlay: GraphicOverlay,
    private val callback: IFvDetectionResultListener
) : IFaceDetectionListener, AutoCloseable, Closeable {
    
    // Dependencies obtained from Hilt EntryPoint
    private val entryPoint = dagger.hilt.android.EntryPointAccessors.fromApplication(
        context.applicationContext,
        FvEntryPoint::class.java
    )
    
    /**
     * Both dependencies are only passed on to the image analyzer and are not used elsewhere in
     * this class.
     */
    private val enhancedModelManager = entryPoint.getEnhancedModelManager()
    private val eyeDetectionEngine = entryPoint.getEyeDetectionEngine()
    
    // Core components
    private val faceDetectionImageAnalyzer = FaceDetectionImageAnalyzer(
        this,
        enhancedModelManager,
        eyeDetectionEngine
    )
    
    // Main detectors
    private val blurDetector = BlurDetector()
    private val eyeOpenDetector = EyeOpenDetector()
    /**
     * The position detector is the only detector given the oval overlay view, and its
     * coverageThreshold changes per step.
     */
    private val facePositionDetector = FacePositionDetector(ovalOverlayView)
    private val faceTurnDetector = FaceTurnDetector()
    private val environmentDetector = EnvironmentDetector()

    /**
     * Detects various aspects of face quality and returns status
     */
    private fun detectFaceStatus(
        faceBoundingBox: RectF,
        face: CustomFace,
        bitmap: Bitmap
    ): Pair<List<FaceStatus>, Map<String, DetectorDetails>> {
        // Statuses are appended in the order blur, eye, position, turn, environment, and nothing
        // removes duplicates.
        val statusList = mutableListOf<FaceStatus>()
        val detailsMap = mutableMapOf<String, DetectorDetails>()

        // Blur detection
        statusList.addAll(blurDetector.detect(faceBoundingBox, face, bitmap))
        
        // Get detailed blur information
        val resizedBitmap = bitmap.resizeBitmapByWidth(480)
        // This score is computed separately from blurDetector.detect, on a copy scaled to a width
        // of 480 px. A higher Laplacian variance means sharper edges, so a blurred face gives a
        // low value.
        val blurValue = ImageUtil.getLaplacianVariance(resizedBitmap)
        // Only "blur" and "eye" get detail entries. The thresholds are read at call time, so they
        // show whatever updateThresholdsForStep set last.
        detailsMap["blur"] = DetectorDetails(
            threshold = blurDetector.blurThreshold,
            score = blurValue.toFloat()
        )

        // Eye open detection
        statusList.addAll(eyeOpenDetector.detect(faceBoundingBox, face, bitmap))
        
        // Get detailed eye information
        detailsMap["eye"] = DetectorDetails(
            threshold = FvEngine.config.blinkThreshold,
            score = face.eyeClosedProbability
        )

        // Face position detection
        statusList.addAll(facePositionDetector.detect(faceBoundingBox, face, bitmap))

        // Face turn detection
        statusList.addAll(faceTurnDetector.detect(faceBoundingBox, face, bitmap))

        // Environment detection
        statusList.addAll(environmentDetector.detect(faceBoundingBox, face, bitmap))

        return Pair(statusList, detailsMap)
    }

    /**
     * Processes face and sends result to callback
     */
    private fun processFace(
        bitmap: Bitmap,
        face: CustomFace,
        imageRect: Rect
    ) {
        // Every detector gets the box taken from this graphic, which is built from the face and
        // the image rect, not from the face alone.
        val faceGraphic = FaceContourGraphic(graphicOverlay, face, imageRect)
        val faceBoundingBox = faceGraphic.detectedFaceBoundingBox

        val (faceStatusList, detectorDetails) = detectFaceStatus(
            faceBoundingBox,
            face,
            bitmap
        )

        // The full frame bitmap goes out with the raw face, not a cropped face region.
        val detectedFaceInfo = DetectedFaceInfo(
            bitmap = bitmap,
            rawFace = face
        )

        // Exactly one callback is made per detected face.
        callback.onFaceDetectionResult(faceStatusList, detectedFaceInfo, detectorDetails)
    }

    /**
     * Cleanup resources
     */
    fun cleanup() {
        // close() delegates here, so calling either one stops the analyzer.
        faceDetectionImageAnalyzer.stop()
    }

    override fun close() = cleanup()

    /**
     * Get the FaceDetectionImageAnalyzer
     */
    fun getFaceDetectionImageAnalyzer(): FaceDetectionImageAnalyzer {
        return faceDetectionImageAnalyzer
    }

    // IFaceDetectionListener implementation
    override fun onFaceDetected(face: CustomFace, inputImageRect: Rect, bitmap: Bitmap) {
        processFace(bitmap, face, inputImageRect)
        // postInvalidate schedules a redraw of the overlay and, unlike invalidate, can be called
        // from a non-UI thread.
        graphicOverlay.postInvalidate()
    }

    override fun onFailure(e: Exception) {
        // This is reported exactly like onNoFaceDetected: one NO_FACE status, null face info and
        // empty details. The exception is not passed on, so the listener cannot tell the two cases
        // apart.
        callback.onFaceDetectionResult(listOf(FaceStatus.NO_FACE), null, emptyMap())
    }

    override fun onNoFaceDetected() {
        callback.onFaceDetectionResult(listOf(FaceStatus.NO_FACE), null, emptyMap())
    }
    
    /**
     * Update processing interval based on capture type
     */
    fun updateProcessingIntervalForCaptureType(captureType: String) {
        // The interval is looked up from the capture-type string and pushed straight into the
        // analyzer.
        val optimalInterval = com.miridex.fv.domain.config.ProcessingIntervalConfig.getProcessingIntervalForCaptureType(captureType)
        faceDetectionImageAnalyzer.updateProcessingInterval(optimalInterval)
    }
    
    /**
     * Update thresholds for specific step
     */
    fun updateThresholdsForStep(currentStep: Any) {
        // Update face position detector threshold
        facePositionDetector.coverageThreshold = when (currentStep) {
            is com.miridex.fv.engine.facedetection.step.FlashCapture -> 
                com.miridex.fv.engine.FvEngine.config.flashCoverageThreshold
            is com.miridex.fv.engine.facedetection.step.CloseUpCapture -> 
                com.miridex.fv.engine.FvEngine.config.closeUpCoverageThreshold
            is com.miridex.fv.engine.facedetection.step.HeadYawLeftCapture,
            is com.miridex.fv.engine.facedetection.step.HeadYawRightCapture -> 
                com.miridex.fv.engine.FvEngine.config.headYawCoverageThreshold
            else -> com.miridex.fv.engine.FvEngine.config.defaultCoverageThreshold
        }
        
        // Update blur detector threshold
        blurDetector.blurThreshold = when (currentStep) {
            is com.miridex.fv.engine.facedetection.step.FaceMatchCapture,
            is com.miridex.fv.engine.facedetection.step.BlinkCapture -> 
                com.miridex.fv.engine.FvEngine.config.higherBlurThreshold
            else -> com.miridex.fv.engine.FvEngine.config.defaultBlurThreshold
        }
    }
}
