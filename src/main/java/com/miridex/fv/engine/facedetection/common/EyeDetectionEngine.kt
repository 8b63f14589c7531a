/*
 * Estimates how open or closed the eyes of one face in a frame are, using a TensorFlow Lite model
 * obtained through the model manager. detectEyes first gets an interpreter, registering the model
 * on first use and reloading it when the cached one fails a probe. It then rotates the whole frame
 * by the head roll, moves the face box to match, crops the face and hands the crop to classify,
 * which builds a float RGB buffer and runs the model. An IllegalStateException from inference
 * causes one reload and retry. Other failures give null or zero probabilities, and close releases
 * the model.
 */
package com.miridex.fv.engine.facedetection.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import com.miridex.fv.engine.FvEngine
import com.miridex.utility.manager.ml.EnhancedModelManager
import com.miridex.utility.manager.ml.ModelUseCase
import java.io.Closeable
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import javax.inject.Inject
import javax.inject.Singleton
import org.tensorflow.lite.Interpreter

@Singleton
class EyeDetectionEngine @Inject constructor(
    context: Context,
    private val modelManager: EnhancedModelManager
) : Closeable {
    companion object Companion {
        /**
         * Each colour channel is written to the input buffer as a 4-byte float.
         */
        private const val BYTES_PER_CHANNEL = 4
        /**
         * The model writes two floats: the open probability first, then the closed probability.
         */
        private const val OUTPUT_SIZE = 2
        private const val RGB_CHANNELS = 3
    }

    // Safely hold a weak reference to context to avoid leaks
    private val contextRef = WeakReference(context)

    // Track model registration
    private var isModelRegistered = false

    /**
     * A result of (0f, 0f) from classify means the input could not be built or inference threw a
     * non-state exception.
     */
    data class EyeDetectionResult(
        val eyeOpenProbability: Float,
        val eyeClosedProbability: Float
    )

    private fun classify(
        image: Bitmap,
        interpreter: Interpreter
    ): EyeDetectionResult {
        try {
            val input = prepareInputData(image) ?: return EyeDetectionResult(0f, 0f)
            // The input tensor is resized to [1, crop height, crop width, 3] on every call because
            // crop sizes differ between faces; this assumes a four-dimensional input.
            val newShape = interpreter.getInputTensor(0).shape().clone()
            newShape[0] = 1
            newShape[1] = image.height
            newShape[2] = image.width
            newShape[3] = RGB_CHANNELS
            interpreter.resizeInput(0, newShape)
            val output = FloatBuffer.allocate(OUTPUT_SIZE)
            interpreter.run(input, output)
            val result = output.array()
            val eyeOpenProb = result[0]
            val eyeClosedProb = result[1]

            return EyeDetectionResult(eyeOpenProb, eyeClosedProb)
        } catch (e: IllegalStateException) {
            // Rethrown so that detectEyes can release and reload the interpreter; all other errors
            // become zero probabilities.
            throw e
        } catch (e: Exception) {
            return EyeDetectionResult(0f, 0f)
        }
    }

    private fun ensureModelRegistered() {
        if (!isModelRegistered) {
            modelManager.registerModel(
                ModelUseCase.BLINK_DETECTION, FvEngine.config.customEyeBlinkModel,
                "eyeblink_v2.tflite"
            )
            // The flag is set only after registerModel returns, so a registration that throws is
            // attempted again on the next call.
            isModelRegistered = true
        }
    }

    /**
     * Clamps the box to the image. For example, box (-10, 5, 90, 120) on an 80x100 image gives a
     * crop from (0, 5) of 80x95. An empty crop throws, and detectEyes turns that into null.
     */
    private fun extractFaceImageFromRect(image: Bitmap, boundingBox: Rect): Bitmap {
        val left = boundingBox.left.coerceAtLeast(0)
        val top = boundingBox.top.coerceAtLeast(0)
        val right = boundingBox.right.coerceAtMost(image.width)
        val bottom = boundingBox.bottom.coerceAtMost(image.height)
        val width = right - left
        val height = bottom - top
        if (width <= 0 || height <= 0) {
            throw IllegalArgumentException("Invalid face crop dimensions")
        }
        return Bitmap.createBitmap(image, left, top, width, height)
    }

    /**
     * Returns the cached interpreter if it passes the probe. Otherwise it releases the model and
     * fetches it once more without probing again. Any exception gives null.
     */
    private suspend fun getValidInterpreter(): Interpreter? {
        ensureModelRegistered()
        return try {
            modelManager.getModelInterpreter(ModelUseCase.BLINK_DETECTION)
                ?.takeIf { isInterpreterValid(it) }
                ?: run {
                    modelManager.releaseModel(ModelUseCase.BLINK_DETECTION)
                    modelManager.getModelInterpreter(ModelUseCase.BLINK_DETECTION)
                }
        } catch (e: Exception) {
            null
        }
    }

    private fun isInterpreterValid(interpreter: Interpreter?): Boolean {
        if (interpreter == null) return false
        try {
            // Any exception from this call marks the interpreter as unusable.
            interpreter.getInputTensorCount()
            return true
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Same effect as close.
     */
    fun cleanup() {
        close()
    }

    internal suspend fun detectEyes(
        bitmap: Bitmap,
        faceBox: Rect,
        direction: Int,
        headRoll: Double
    ): EyeDetectionResult? {

        // With no usable interpreter, the frame is not rotated or cropped at all.
        val interpreter = getValidInterpreter() ?: return null
        return try {
            try {
                val rotatedImage = rotateImage(
                    image = bitmap,
                    degrees = headRoll.toFloat(),
                    direction = direction,
                )
                val headRect = rotateFacialArea(
                    facialArea = faceBox,
                    degrees = headRoll.toFloat(),
                    direction = direction,
                    height = bitmap.height,
                    width = bitmap.width
                )
                // A rotated bitmap grows to fit its rotated bounds, while the box was rotated
                // about the original centre, so it is shifted by half the growth. For example, a
                // 100x100 frame rotated 45° becomes about 141x141, which shifts the box by 20 on
                // each axis.
                headRect.offset((rotatedImage.width - bitmap.width) / 2, (rotatedImage.height - bitmap.height) / 2)
                val faceImage = extractFaceImageFromRect(rotatedImage, boundingBox = headRect)
                classify(faceImage, interpreter)
            } catch (e: IllegalStateException) {
                // Try to recover once
                modelManager.releaseModel(ModelUseCase.BLINK_DETECTION)
                val newInterpreter = modelManager.getModelInterpreter(ModelUseCase.BLINK_DETECTION)
                if (newInterpreter != null && isInterpreterValid(newInterpreter)) {
                    // The retry always rotates with direction -1, whatever direction the caller
                    // passed.
                    val rotatedImage = rotateImage(
                        image = bitmap,
                        degrees = headRoll.toFloat(),
                        direction = -1,
                    )
                    val headRect = rotateFacialArea(
                        facialArea = faceBox,
                        degrees = headRoll.toFloat(),
                        direction = -1,
                        height = bitmap.height,
                        width = bitmap.width
                    )
                    headRect.offset((rotatedImage.width - bitmap.width) / 2, (rotatedImage.height - bitmap.height) / 2)
                    val faceImage = extractFaceImageFromRect(rotatedImage, headRect)
                    classify(faceImage, newInterpreter)
                } else null
            }
        } catch (e: Exception) {

            // Failures in the retry, including crop errors, also end up here.
            null
        }
    }

    /**
     * Pixels are written row by row as raw 0–255 red, green and blue floats, without
     * normalisation. A 2x2 crop needs 4 × 3 × 4 = 48 bytes.
     */
    private fun prepareInputData(bitmap: Bitmap): ByteBuffer? {
        if (bitmap.width <= 0 || bitmap.height <= 0) {
            return null
        }
        val width = bitmap.width
        val height = bitmap.height
        val size = width * height
        val buffer =
            ByteBuffer.allocateDirect(size * RGB_CHANNELS * BYTES_PER_CHANNEL)
        buffer.order(ByteOrder.nativeOrder())
        val pixels = IntArray(size)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        buffer.rewind()
        for (pixel in pixels) {
            buffer.putFloat(Color.red(pixel).toFloat())
            buffer.putFloat(Color.green(pixel).toFloat())
            buffer.putFloat(Color.blue(pixel).toFloat())
        }
        return buffer
    }

    /**
     * Rotates only the box centre about the image centre, with direction flipping the sign of the
     * sine terms, and keeps the original box size, so the box stays axis-aligned. For example, on
     * a 200x100 image a box centred at (150, 50) turned 90° with direction 1 moves to centre (100,
     * 100).
     */
    private fun rotateFacialArea(
        facialArea: Rect, degrees: Float, direction: Int,
        height: Int, width: Int
    ): Rect {
        val angle = degrees * Math.PI / 180.0
        val centerX = (facialArea.left + facialArea.right) / 2.0
        val centerY = (facialArea.top + facialArea.bottom) / 2.0
        val translateCenterX = centerX - width / 2.0
        val translateCenterY = centerY - height / 2.0
        val centreXNew =
            translateCenterX * Math.cos(angle) - translateCenterY * direction * Math.sin(angle)
        val centreYNew =
            translateCenterX * direction * Math.sin(angle) + translateCenterY * Math.cos(angle)
        val xNew = centreXNew + width / 2.0
        val yNew = centreYNew + height / 2.0
        val faceWidth = (facialArea.right - facialArea.left)
        val faceHeight = (facialArea.bottom - facialArea.top)
        val left = xNew - faceWidth / 2.0
        val top = yNew - faceHeight / 2.0
        val right = xNew + faceWidth / 2.0
        val bottom = yNew + faceHeight / 2.0
        // toInt truncates toward zero, so fractional edges can shift the box by up to one pixel.
        return Rect(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
    }

    private fun rotateImage(image: Bitmap, degrees: Float, direction: Int): Bitmap {
        val matrix = Matrix().apply {
            // The angle's sign comes from direction, matching the sine sign used in
            // rotateFacialArea.
            postRotate(degrees * direction)
        }
        // Passing a matrix makes createBitmap size the result to the rotated bounds, and filtering
        // smooths the resampled pixels.
        return Bitmap.createBitmap(image, 0, 0, image.width, image.height, matrix, true)
    }

    override fun close() {
        try {
            // Release errors are swallowed so that the context reference is still cleared.
            modelManager.releaseModel(ModelUseCase.BLINK_DETECTION)
        } catch (e: Exception) {
            // Release failures are ignored
        } finally {
            contextRef.clear()
        }
    }
}
