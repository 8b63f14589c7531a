/*
 * Turns raw camera photo bytes into smaller JPEGs for the chatbot and can write photo bytes to a
 * uniquely named file. Compression runs on the IO dispatcher and decodes twice: once for bounds
 * only, then with a power-of-two sample size so the longer side lands near 1000 pixels. It then
 * rotates and mirrors according to CameraPreviewHelper.rotation and re-encodes as JPEG. Any
 * failure during compression returns the input bytes unchanged.
 */
package my.com.dorrevia.common.view.chatbot.camera

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.view.Surface

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.util.LogUtils

class PhotoFileHelper {

    /**
     * Compress image data to reduce file size
     */
    suspend fun compressImage(data: ByteArray, compressQuality: Int = 80): ByteArray = withContext(
        Dispatchers.IO) {
        LogUtils.d("chatbot: compressImage start")
        doCompressImage(data, compressQuality)
    }

    private fun adjustBitmapRotation(bitmap: Bitmap): Bitmap {
        val rotation = CameraPreviewHelper.rotation

        // Get the rotation angle from the surface rotation
        val rotationAngle = when (rotation) {
            // Only ROTATION_0 triggers a transform; every other surface rotation leaves the bitmap
            // as decoded.
            Surface.ROTATION_0 -> -90 // Device is now in portrait (0 = portrait)
            else -> 0 // Device is in landscape or reverse orientation
        }
        if (rotationAngle != 0) {
            val matrix = Matrix()
            matrix.postRotate(rotationAngle.toFloat())
            // The mirror is applied after the rotation, so the result is rotated -90 degrees and
            // then flipped horizontally.
            matrix.postScale(-1f, 1f)

            // Create a new rotated bitmap
            return Bitmap.createBitmap(
                bitmap,
                0, 0,
                bitmap.width, bitmap.height,
                matrix,
                true
            )
        } else {
            // No rotation needed
            return bitmap
        }
    }

    /**
     * Any exception, including a failed decode, is caught and the original bytes are returned, so
     * callers always get usable data.
     */
    private fun doCompressImage(imageData: ByteArray, quality: Int = 80): ByteArray {
        var outputStream: ByteArrayOutputStream? = null
        try {
            // These options have inJustDecodeBounds set, so the first decode below only fills
            // outWidth and outHeight and returns no pixels.
            val options = getDecodeOptions()
            // Decode only the bounds of the bitmap
            BitmapFactory.decodeByteArray(imageData, 0, imageData.size, options)
            // Calculate scale options
            val scaledOptions = getScaledOptions(options, 1000)
            // If the bounds could not be read, scaledOptions is null and this decodes at full
            // size.
            val bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.size, scaledOptions)

            val rotatedBitmap = adjustBitmapRotation(bitmap)
            // Compress bitmap back to byte array
            outputStream = ByteArrayOutputStream()
            rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
            val compressedData = outputStream.toByteArray()

            LogUtils.d("chatbot: Image compressed from ${imageData.size} to ${compressedData.size} bytes")
            return compressedData
        } catch (e: Exception) {
            LogUtils.e("chatbot: Error compressing image: ${e.message}")
            return imageData
        } finally {
            outputStream?.let {
                try {
                    it.close()
                } catch (e: Exception) {
                    LogUtils.e("chatbot: Error closing output stream: ${e.message}")
                }
            }
        }
    }

    fun getDecodeOptions() = BitmapFactory.Options().apply {
        inJustDecodeBounds = true
        inPreferredConfig = Bitmap.Config.ARGB_8888
    }

    /**
     * Returns null when the bounds decode reported -1 for either side.
     */
    fun getScaledOptions(onlyBoundsOptions: BitmapFactory.Options, size: Int): BitmapFactory.Options? {
        if (onlyBoundsOptions.outWidth == -1 || onlyBoundsOptions.outHeight == -1) {
            return null
        }
        var longerSide = if (onlyBoundsOptions.outHeight > onlyBoundsOptions.outWidth) {
            onlyBoundsOptions.outHeight
        } else {
            onlyBoundsOptions.outWidth
        }
        var ratio = 1.0
        if (longerSide > size) {
            // This is integer division, so the ratio is truncated: a 2500 px side gives 2500/1000
            // = 2, not 2.5.
            ratio = (longerSide / size).toDouble()
        }
        val opts = BitmapFactory.Options()
        opts.inJustDecodeBounds = false
        // For example, a 3000x2000 image gives ratio 3, rounded down to sample size 2, so it
        // decodes at 1500x1000 and can still exceed the size limit.
        opts.inSampleSize = getPowerOfTwoForSampleRatio(ratio)
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888
        return opts
    }


    private fun getPowerOfTwoForSampleRatio(ratio: Double): Int {
        // Ratios below 1 floor to 0, and highestOneBit(0) is 0, which the check below maps to a
        // sample size of 1.
        val highestOneBit = Integer.highestOneBit(Math.floor(ratio).toInt())
        return if (highestOneBit == 0) {
            1
        } else highestOneBit
    }

    /**
     * Save photo to device storage
     */
    suspend fun savePhotoToFile(data: ByteArray): File? {
        return withContext(Dispatchers.IO) {
            LogUtils.d("chatbot: savePhotoToFile start")
            try {
                val timestamp = System.currentTimeMillis()
                val fn = "photo_${timestamp}_"
                // getExternalFilesDir may return null; File.createTempFile then falls back to the
                // system temp directory.
                val photoDir = ClientHelper.client.context.getExternalFilesDir(null)

                // createTempFile inserts generated characters between the prefix and the suffix,
                // so calls made in the same millisecond still get distinct files.
                val photoFile = File.createTempFile(fn, ".jpg", photoDir)

                FileOutputStream(photoFile).use { fos ->
                    fos.write(data)
                }

                photoFile
            } catch (e: IOException) {
                LogUtils.e("chatbot: Error saving photo to file: ${e.message}")
                null
            }
        }
    }
}
