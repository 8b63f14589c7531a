/*
 * Runs face detection over every JPEG or PNG bundled under the test_images assets folder and
 * returns one result per image. processAllAssetsImages lists the assets, builds a
 * FaceDetectionImageAnalyzer from Hilt entry-point dependencies, and checks that its model is
 * ready. It then loads each bitmap on the IO dispatcher, passes it with its file name to the
 * analyzer, records the faces or an error, and recycles the bitmap. The analyzer is stopped on
 * every exit from the processing block.
 */
package com.miridex.fv.engine.facedetection.logging

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect

import com.miridex.fv.di.FvEntryPoint
import com.miridex.fv.engine.facedetection.FaceDetectionImageAnalyzer
import com.miridex.fv.engine.listener.IFaceDetectionListener
import com.miridex.fv.engine.model.CustomFace

import dagger.hilt.android.EntryPointAccessors

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AssetsImageProcessor(context: Context) {

    private val context = context

    /**
     * Failed entries come from createErrorResult, so they carry imageSize "Unknown", no faces and
     * a non-null error; successful ones leave error null.
     */
    data class ImageProcessingResult(
        val imagePath: String,
        val imageSize: String,
        val faces: List<CustomFace>,
        val success: Boolean,
        val error: String? = null
    )

    /**
     * Every callback is empty, so anything the analyzer reports through it is dropped; faces are
     * taken from the return value of processImageForFaces instead.
     */
    private val faceDetectionListener = object : IFaceDetectionListener {
        override fun onFaceDetected(face: CustomFace, inputImageRect: Rect, bitmap: Bitmap) {}
        override fun onNoFaceDetected() {}
        override fun onFailure(e: Exception) {}
    }

    fun getImageListFromAssets(): List<String> {
        val imageFiles = mutableListOf<String>()
        try {
            // A null listing becomes an empty array, and any exception leaves the list empty, so
            // callers see "no images" rather than an error.
            val testImageFiles = context.assets.list("test_images") ?: emptyArray()
            for (file in testImageFiles) {
                val lowerFile = file.lowercase()
                // The extension check is case-insensitive, so "Face.JPG" is kept and returned as
                // "test_images/Face.JPG".
                if (lowerFile.endsWith(".jpg") || lowerFile.endsWith(".jpeg") || lowerFile.endsWith(".png")) {
                    imageFiles.add("test_images/$file")
                }
            }
        } catch (e: Exception) {
        }
        return imageFiles
    }

    /**
     * Returns null both when opening throws and when BitmapFactory cannot decode the stream.
     */
    suspend fun loadBitmapFromAssets(assetPath: String): Bitmap? = withContext(Dispatchers.IO) {
        try {
            val inputStream = context.assets.open(assetPath)
            val bitmap = BitmapFactory.decodeStream(inputStream)
            inputStream.close()
            return@withContext bitmap
        } catch (e: Exception) {
            return@withContext null
        }
    }

    private fun createErrorResult(imagePath: String, error: String): ImageProcessingResult {
        return ImageProcessingResult(
            imagePath = imagePath,
            imageSize = "Unknown",
            faces = emptyList(),
            success = false,
            error = error
        )
    }

    /**
     * Returns an empty list when there are no images or the model is not ready; otherwise results
     * follow the asset listing order.
     */
    suspend fun processAllAssetsImages(): List<ImageProcessingResult> = withContext(Dispatchers.Main) {
        val results = mutableListOf<ImageProcessingResult>()
        val availableImages = getImageListFromAssets()
        
        // Exit early if no images found to process
        if (availableImages.isEmpty()) {
            return@withContext results
        }
        
        // Initialize FaceDetectionImageAnalyzer from the Hilt entry point dependencies
        val fvEntryPoint = EntryPointAccessors.fromApplication(context.applicationContext, FvEntryPoint::class.java)
        
        val analyzer = FaceDetectionImageAnalyzer(
            callback = faceDetectionListener,
            modelManager = fvEntryPoint.getEnhancedModelManager(),
            eyeDetectionEngine = fvEntryPoint.getEyeDetectionEngine()
        )
        
        // The finally block also runs on the early return below and on cancellation, so the
        // analyzer is stopped in those cases too.
        try {
            // Stop if the model isn't ready
            if (!analyzer.isModelReady()) {
                return@withContext results
            }
            
            // Process each image
            for (imagePath in availableImages) {
                try {
                    // Load bitmap from assets
                    val bitmap = loadBitmapFromAssets(imagePath)
                    if (bitmap != null) {
                        // Pass the asset file name along with the bitmap
                        val assetsFileName = imagePath.substringAfterLast("/")
                        val detectedFaces = analyzer.processImageForFaces(bitmap, assetsFileName)
                        
                        // Create result
                        results.add(
                            ImageProcessingResult(
                                imagePath = imagePath,
                                imageSize = "${bitmap.width}x${bitmap.height}",
                                faces = detectedFaces,
                                success = true
                            )
                        )
                        
                        // Clean up bitmap
                        bitmap.recycle()
                    } else {
                        results.add(
                            createErrorResult(
                                imagePath = imagePath,
                                error = "Failed to load bitmap"
                            )
                        )
                    }
                } catch (e: CancellationException) {
                    // CancellationException is an Exception, so without this rethrow the catch
                    // below would record cancellation as a per-image error and the loop would keep
                    // going.
                    throw e
                } catch (e: Exception) {
                    // A null exception message is stored as "Unknown error".
                    results.add(
                        createErrorResult(
                            imagePath = imagePath,
                            error = e.message ?: "Unknown error"
                        )
                    )
                }
            }
        } finally {
            // Clean up the analyzer
            analyzer.stop()
        }
        return@withContext results
    }
}
