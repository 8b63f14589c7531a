package com.miridex.fv.engine.facedetection

import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.Rect

import androidx.annotation.OptIn
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.core.graphics.scale

import com.miridex.fv.engine.FvEngine
import com.miridex.fv.engine.facedetection.common.EyeDetectionEngine
import com.miridex.fv.engine.facedetection.logging.FaceProcessingLogger
import com.miridex.fv.engine.facedetection.processor.EyeDetectionProcessor
import com.miridex.fv.engine.facedetection.processor.FaceGeometryProcessor
import com.miridex.fv.engine.facedetection.processor.ImagePreprocessor
import com.miridex.fv.engine.listener.IFaceDetectionListener
import com.miridex.fv.engine.model.CustomFace
import com.miridex.fv.engine.model.CustomFaceLandmark
import com.miridex.utility.extension.rotateBitmap
import com.miridex.utility.manager.ml.EnhancedModelManager
import com.miridex.utility.manager.ml.ModelUseCase

import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

import javax.inject.Inject

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.tensorflow.lite.Interpreter

/**
 * Face detection analyzer that returns image processed for later use
 */
class FaceDetectionImageAnalyzer @Inject constructor(
    private val callback: IFaceDetectionListener,
    private val modelManager: EnhancedModelManager,
    eyeDetectionEngine: EyeDetectionEngine,
    coroutineContext: CoroutineContext = Dispatchers.Default
) : ImageAnalysis.Analyzer, CoroutineScope {

    // Extend the given context with a SupervisorJob
    override val coroutineContext: CoroutineContext = coroutineContext + SupervisorJob()

    // Custom Face Detection components
    private var interpreter: Interpreter? = null
    private val imagePreprocessor: ImagePreprocessor
    private val geometryCalculator: FaceGeometryProcessor
    private val eyeDetectionProcessor: EyeDetectionProcessor
    private val logger = FaceProcessingLogger()

    private val modelInitialized = CompletableDeferred<Boolean>()

    // Timer-based throttling using coroutines
    private var processingJob: Job? = null
    private var lastProcessedTimeMs = 0L
    private var processingIntervalMillis = 300L // Configurable processing interval
    private val isProcessing = AtomicBoolean(false)
    /**
     * A single thread keeps frame processing serial.
     */
    private val singleThreadExecutor = Executors.newSingleThreadExecutor()
    private val latestImageProxy = AtomicReference<ImageProxy?>(null)

    init {
        // Initialize geometry calculator and eye detection processor
        geometryCalculator = FaceGeometryProcessor()
        eyeDetectionProcessor = EyeDetectionProcessor(eyeDetectionEngine)
        imagePreprocessor = ImagePreprocessor()
        initCustomFaceDetectionModel()

        // Start the timer
        startProcessingTimer()
    }

    /**
     * Stop the processing and cleanup resources
     */
    fun stop() {
        // Cancels the timer and loader coroutines but not the SupervisorJob itself, so the scope
        // can still launch.
        coroutineContext.cancelChildren()
        // shutdown lets a task already running on the executor finish.
        singleThreadExecutor.shutdown()

        // Release the latest image if any
        latestImageProxy.getAndSet(null)?.close()

        // Clear interpreter
        interpreter = null

        // Cleanup eye detection processor
        eyeDetectionProcessor.cleanup()
    }

    /**
     * Initialize the custom face detection model using shared EnhancedModelManager
     */
    private fun initCustomFaceDetectionModel() {
        // Loading runs on IO so the constructor does not block. Callers wait on modelInitialized
        // rather than checking interpreter.
        launch(Dispatchers.IO) {
            try {
                // Register the custom face detection model with the model manager
                modelManager.registerModel(
                    ModelUseCase.FACE_DETECTION,
                    FvEngine.config.customFaceDetectionModel,
                    "facecrop2.tflite"
                )

                // Get the interpreter from the model manager
                interpreter = modelManager.getModelInterpreter(ModelUseCase.FACE_DETECTION)

                // Both outcomes complete the deferred, so waiters always resume.
                if (interpreter != null) {
                    modelInitialized.complete(true)
                } else {
                    modelInitialized.complete(false)
                }
            } catch (e: Exception) {
                modelInitialized.complete(false)
            }
        }
    }

    /**
     * Process the latest image if available and no other image is being processed
     */
    @OptIn(markerClass = [ExperimentalGetImage::class])
    private suspend fun processLatestImage() {
        // Only one caller gets past this flag, so a second timer tick while a frame is still in
        // flight returns at once instead of queueing.
        if (isProcessing.compareAndSet(false, true)) {
            try {
                // Get the latest image and set to null atomically
                val imageProxy = latestImageProxy.getAndSet(null)
                // The slot is emptied atomically, so this frame is now owned here, and a frame
                // arriving while it is processed waits in the slot for the next tick.
                if (imageProxy != null) {
                    // Update the last processed timestamp
                    lastProcessedTimeMs = System.currentTimeMillis()

                    // Process on the single-thread executor
                    withContext(singleThreadExecutor.asCoroutineDispatcher()) {
                            // Process the image
                            val mediaImage = imageProxy.image ?: run {
                                imageProxy.close()
                                return@withContext
                            }

                            // Convert the frame to an upright bitmap
                            val image = imageProxy.toBitmap().rotateBitmap(imageProxy.imageInfo.rotationDegrees)
                            try {
                                // Every path in the loader that catches an Exception completes
                                // this deferred, so a failed load resumes here with false rather
                                // than leaving frames waiting.
                                val modelInitialized = this@FaceDetectionImageAnalyzer.modelInitialized.await()
                                if (!modelInitialized) {
                                    callback.onFailure(Exception("Face detection model not initialized"))
                                    return@withContext
                                }

                                // Detect faces and get processed frame
                                val detectedFaces = detectAndProcessFaces(image)

                                if (detectedFaces.isNotEmpty()) {
                                    val detectedFace = getLargestFaceByConfidence(detectedFaces)
                                    callback.onFaceDetected(
                                        detectedFace, 
                                        mediaImage.cropRect,
                                        image
                                    )
                                } else {
                                    callback.onNoFaceDetected()
                                }
                            } catch (e: Exception) {
                                callback.onFailure(e)
                            } finally {
                                // Closing in finally hands the camera buffer back even when
                                // detection or a callback throws.
                                imageProxy.close()
                            }
                    }
                }
            } finally {
                // Cleared in finally so that an exception or cancellation cannot leave the flag
                // set and block every later frame.
                isProcessing.set(false)
            }
        }
    }

    /**
     * Start a timer that periodically checks if there's an image to process
     */
    private fun startProcessingTimer() {
        processingJob = launch {
            while (isActive) {
                val currentTimeMs = System.currentTimeMillis()
                val elapsedTimeMs = currentTimeMs - lastProcessedTimeMs

                // If we've waited long enough since the last processing, process the latest image
                if (elapsedTimeMs >= processingIntervalMillis && !isProcessing.get()) {
                    // Frames are handled at most once per processingIntervalMillis (300 ms by
                    // default), counted from when the previous frame was taken. Frames that arrive
                    // between ticks replace each other in analyze, so only the newest is
                    // processed.
                    processLatestImage()
                }
            }
        }
    }

    /**
     * Called from the camera use case with the latest image
     */
    override fun analyze(imageProxy: ImageProxy) {
        // Replace any previous image with this new one
        latestImageProxy.getAndSet(imageProxy)?.close()
    }

    /**
     * Detect faces and process the frame for later use
     */
    private suspend fun detectAndProcessFaces(
        bitmap: Bitmap,
        sourceFileName: String? = null
    ): List<CustomFace> {
        // Read once so that stop() clearing the field does not affect a run already under way.
        val currentInterpreter = interpreter ?: return emptyList()

        return withContext(Dispatchers.Default) {
            try {
                val inputWidth = INPUT_IMAGE_WIDTH
                val inputHeight = INPUT_IMAGE_HEIGHT

                // Preprocess the original input image
                val scaledBitmap = bitmap.scale(inputWidth, inputHeight)
                // The bitmap is stretched to 96 wide by 128 tall regardless of its aspect ratio.
                // Model outputs are fractions, so results are mapped back using the original
                // bitmap size.
                val inputBuffer = imagePreprocessor.convertBitmapToInputData(scaledBitmap)

                // Calculate dynamic input shape
                val inputTensor = currentInterpreter.getInputTensor(0)
                val inputShape = inputTensor.shape()
                // The shape is set to batch 1, height 128, width 96 and 3 channels, taken from the
                // scaled bitmap.
                inputShape[0] = 1
                inputShape[1] = scaledBitmap.height
                inputShape[2] = scaledBitmap.width
                inputShape[3] = 3

                currentInterpreter.resizeInput(0, inputShape)
                currentInterpreter.allocateTensors()

                // Get output shape
                val outputTensor = currentInterpreter.getOutputTensor(0)
                val outputShape = outputTensor.shape()

                // Prepare output array
                val outputBuffer = Array(outputShape[0]) { FloatArray(outputShape[1]) }

                // Run face detection
                currentInterpreter.run(inputBuffer, outputBuffer)

                val faces = mutableListOf<CustomFace>()

                // Process each potential face in the results
                for (i in 0 until outputShape[0]) {
                    // Each row holds box corners at 0..3 and five landmark x/y pairs at 4..13 as
                    // fractions, plus the score at 15. For example, a value of 0.25 at index 0 on
                    // a 640-wide bitmap gives a left edge of 160, and the box is clamped to
                    // 0..640.
                    val faceOutput = outputBuffer[i]
                    val confidence = faceOutput[15]

                    // Check if confidence is above threshold
                    if (confidence < FvEngine.config.faceConfidenceThreshold) {
                        continue
                    }

                    // Create bounding box
                    val rect = Rect(
                        (faceOutput[0] * bitmap.width).toInt().coerceIn(0, bitmap.width),
                        (faceOutput[1] * bitmap.height).toInt().coerceIn(0, bitmap.height),
                        (faceOutput[2] * bitmap.width).toInt().coerceIn(0, bitmap.width),
                        (faceOutput[3] * bitmap.height).toInt().coerceIn(0, bitmap.height)
                    )

                    // Create landmarks
                    val landmarks = mutableMapOf<CustomFaceLandmark.Type, CustomFaceLandmark>()
                    // Unlike the box, landmark points are not clamped, so they may fall outside
                    // the bitmap.
                    val leftEyePoint = PointF(
                        bitmap.width * faceOutput[4],
                        bitmap.height * faceOutput[5]
                    )
                    landmarks[CustomFaceLandmark.Type.LEFT_EYE] = CustomFaceLandmark(
                        leftEyePoint, CustomFaceLandmark.Type.LEFT_EYE
                    )
                    val rightEyePoint = PointF(
                        bitmap.width * faceOutput[6],
                        bitmap.height * faceOutput[7]
                    )
                    landmarks[CustomFaceLandmark.Type.RIGHT_EYE] = CustomFaceLandmark(
                        rightEyePoint, CustomFaceLandmark.Type.RIGHT_EYE
                    )
                    val noseBasePoint = PointF(
                        bitmap.width * faceOutput[8],
                        bitmap.height * faceOutput[9]
                    )
                    landmarks[CustomFaceLandmark.Type.NOSE_BASE] = CustomFaceLandmark(
                        noseBasePoint, CustomFaceLandmark.Type.NOSE_BASE
                    )
                    landmarks[CustomFaceLandmark.Type.MOUTH_LEFT] = CustomFaceLandmark(
                        PointF(
                            bitmap.width * faceOutput[10],
                            bitmap.height * faceOutput[11]
                        ), CustomFaceLandmark.Type.MOUTH_LEFT
                    )
                    landmarks[CustomFaceLandmark.Type.MOUTH_RIGHT] = CustomFaceLandmark(
                        PointF(
                            bitmap.width * faceOutput[12],
                            bitmap.height * faceOutput[13]
                        ), CustomFaceLandmark.Type.MOUTH_RIGHT
                    )

                    // Calculate head rotation angles
                    val leftEye = FaceGeometryProcessor.Point(
                        leftEyePoint.x.toDouble(),
                        leftEyePoint.y.toDouble()
                    )

                    val rightEye = FaceGeometryProcessor.Point(
                        rightEyePoint.x.toDouble(),
                        rightEyePoint.y.toDouble()
                    )

                    val noseBase = FaceGeometryProcessor.Point(
                        noseBasePoint.x.toDouble(),
                        noseBasePoint.y.toDouble()
                    )

                    // Use geometry calculator for rotation calculations
                    val rawRollPair = geometryCalculator.calculateFaceRollAngle(leftEye, rightEye, noseBase)
                    // first is passed as the angle and second as the value, in the order
                    // detectEyes takes them after the box.
                    val rollAngle = rawRollPair.first
                    val rollValue = rawRollPair.second
                    val yaw = geometryCalculator.estimateYawFromDirection(leftEye, rightEye, noseBase)

                    val detectedEye = eyeDetectionProcessor.detectEyes(
                        bitmap,
                        rect,
                        rollValue,
                        rollAngle
                    )

                    val face = CustomFace(
                        rect,
                        landmarks,
                        rollAngle,
                        yaw,
                        confidence, detectedEye
                    )
                    faces.add(face)

                    // Log face details with the provided filename
                    logger.logCustomFaceDetails(face, sourceFileName)
                }

                faces
            } catch (e: Exception) {
                // Any failure here yields an empty list, which the camera path reports as no face
                // rather than as a failure.
                emptyList()
            }
        }
    }

    /**
     * Get the largest face from a list based on both bounding box area and confidence
     */
    private fun getLargestFaceByConfidence(faces: List<CustomFace>): CustomFace {
        require(faces.isNotEmpty()) { "Face list cannot be empty" }

        // A single face is returned without running the comparator.
        if (faces.size == 1) return faces.first()

        // Pick by area first, then by confidence for faces of equal size
        return faces.maxWith { face1, face2 ->
            val face1Area = face1.boundingBox.width() * face1.boundingBox.height()
            val face2Area = face2.boundingBox.width() * face2.boundingBox.height()

            // If faces have the same area, compare by confidence
            val sizeDiff = Math.abs(face1Area - face2Area)
            // Areas are whole pixel counts, so this branch is taken only when they are exactly
            // equal, and then the higher confidence wins. For example, 100x100 and 50x200 are both
            // 10000.
            if (sizeDiff < 0.001f) {
                face1.confidence.compareTo(face2.confidence)
            } else {
                face1Area.compareTo(face2Area)
            }
        }
    }

    /**
     * Check if the model is ready for face detection
     */
    suspend fun isModelReady(): Boolean {
        return modelInitialized.await()
    }

    /**
     * Process an image for face detection
     * Ensures model is ready before processing
     */
    suspend fun processImageForFaces(bitmap: Bitmap, sourceFileName: String? = null): List<CustomFace> {
        val modelInitialized = this.modelInitialized.await()
        if (!modelInitialized) {
            // Unlike the camera path, which reports through the callback, this throws to the
            // caller.
            throw Exception("Face detection model not initialized")
        }

        return detectAndProcessFaces(bitmap, sourceFileName)
    }

    /**
     * Update the processing interval in milliseconds
     * This allows changing how frequently images are processed
     */
    fun updateProcessingInterval(newIntervalMillis: Long) {
        // The timer reads this on its next loop, so a change applies without a restart.
        processingIntervalMillis = newIntervalMillis
    }

    companion object {
        // Model input image size
        private const val INPUT_IMAGE_HEIGHT = 128
        /**
         * The model input is 96 pixels wide by 128 tall.
         */
        private const val INPUT_IMAGE_WIDTH = 96
    }
}
