/*
 * Helps the scanner turn its two image sources into Bitmaps. Camera frames arrive as NV21 buffers,
 * are compressed to JPEG, decoded and rotated upright. Gallery images come back through
 * REQUEST_CODE_PHOTO_LIBRARY and are decoded twice: once for their bounds only, then subsampled by
 * a power of two.
 */
package my.com.dorrevia.common.mlkit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import android.net.Uri
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

/**
 * Camera and image helpers for the scanner.
 */
object Utils {

    /**
     * The activity's onActivityResult must match this code to recognise the picked image.
     */
    const val REQUEST_CODE_PHOTO_LIBRARY = 1

    fun isPortraitMode(context: Context): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    /**
     * Turns an NV21 camera frame into an upright bitmap.
     */
    fun convertToBitmap(data: ByteBuffer, width: Int, height: Int, rotationDegrees: Int): Bitmap? {
        // Resets the position to 0, so the copy covers the whole buffer up to its limit even if it
        // was read before.
        data.rewind()
        val bytes = ByteArray(data.limit())
        data.get(bytes, 0, bytes.size)
        val image = YuvImage(bytes, ImageFormat.NV21, width, height, null)
        val stream = ByteArrayOutputStream()
        // Going through a JPEG at quality 80 makes the raw NV21 frame decodable by BitmapFactory.
        image.compressToJpeg(Rect(0, 0, width, height), 80, stream)
        val jpeg = stream.toByteArray()
        val bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size) ?: return null
        val matrix = Matrix().apply { postRotate(rotationDegrees.toFloat()) }
        // With rotationDegrees 90, a 640x480 frame comes out as a 480x640 bitmap.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * Lets the user pick an image; the result comes to the activity with REQUEST_CODE_PHOTO_LIBRARY.
     */
    fun openImagePicker(activity: Activity) {
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "image/*"
        }
        activity.startActivityForResult(intent, REQUEST_CODE_PHOTO_LIBRARY)
    }

    /**
     * The image at the uri, scaled down so neither side exceeds maxImageDimension; null when it
     * cannot be read.
     */
    fun loadImage(context: Context, imageUri: Uri, maxImageDimension: Int): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // This bounds-only pass fills outWidth and outHeight without allocating pixels.
        context.contentResolver.openInputStream(imageUri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        var sample = 1
        // For a 4000x3000 image with a limit of 1024, sample goes 1, 2 (2000x1500), then 4
        // (1000x750), where both sides fit.
        while (bounds.outWidth / sample > maxImageDimension || bounds.outHeight / sample > maxImageDimension) {
            sample *= 2
        }
        val options = BitmapFactory.Options().apply { inSampleSize = sample }
        // The stream is opened again because the bounds pass consumed the first one.
        return context.contentResolver.openInputStream(imageUri)?.use {
            BitmapFactory.decodeStream(it, null, options)
        }
    }
}
