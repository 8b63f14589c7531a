/*
 * Turns an image URI into JPEG bytes that fit a QueryImageConfig. takeImg rejects a null or
 * zero-size URI. getImage reads the bounds and EXIF rotation, decodes with a sample size, and
 * scales down until the maximum dimension check passes. It then tries JPEG quality from 100 down
 * to 60, shrinking the bitmap by 0.9 after each failed round, until the bytes fit maxSize or the
 * minimum dimension check fails. Each helper recycles the bitmap it replaces, so callers must use
 * only the bitmap that is returned.
 */
package my.com.dorrevia.common.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns

import androidx.exifinterface.media.ExifInterface

import java.io.ByteArrayOutputStream
import java.io.FileDescriptor

import javax.inject.Inject

import my.com.dorrevia.common.ClientHelper

@kotlin.Suppress("DEPRECATION")
class ImagePickUtil @Inject constructor(){
    /**
     * compressImage returns this status to mean that no quality fitted, and getImage shrinks the
     * bitmap and retries; takeImg also returns it for invalid input.
     */
    private val continun = "CANCEL"

    /**
     * take photo and handle result
     */
    fun takeImg(uri: Uri?, config: QueryImageConfig): ImageResult {
        if (uri == null) {
            return ImageResult("CANCEL", ERROR_INVALID)
        }
        LogUtils.d("takeImg uri=$uri")
        var tempFileSize: Long = 0
        try {
            // A null cursor returns CANCEL right away through the elvis branch.
            ClientHelper.client.context.contentResolver.query(uri, null, null, null, null, null)
                ?.use {
                    if (it.moveToFirst()) {
                        val sizeIndex = it.getColumnIndex(OpenableColumns.SIZE)
                        // A null SIZE column counts as 0, which is then rejected below.
                        tempFileSize = if (!it.isNull(sizeIndex)) {
                            it.getLong(sizeIndex)
                        } else {
                            0
                        }
                    }
                } ?: return ImageResult("CANCEL", ERROR_INVALID)
        } catch (e: Exception) {
            LogUtils.e(e)
            LogUtils.d("takeImg cursor error " + e.localizedMessage)
        }
        // The size is still 0 here when the cursor is empty, when SIZE is null, or when the query
        // threw, so all three cases end as CANCEL with ERROR_INVALID.
        if (tempFileSize == 0L) {
            return ImageResult("CANCEL", ERROR_INVALID)
        }
        return getImage(uri, config)
    }

    /**
     * compress processing
     */
    private fun getImage(
        uri: Uri,
        config: QueryImageConfig
    ): ImageResult {

        // 获取原始尺寸
        val (_, onlyBoundsOption) = createBitmap(uri, mOnlyBounds = true)

        // The bounds-only decode fills outWidth and outHeight without allocating pixels, so only
        // these options are used.
        onlyBoundsOption.run {
            val (fileWidth, fileHeight) = outWidth to outHeight
            if (!config.checkMinValid(fileWidth, fileHeight)) {
                return ImageResult("FAIL", ERROR_OVER_PIXEL_LIMIT)
            }
            var degree = 0
            // degree stays 0 when no descriptor can be opened or the EXIF data can't be read.
            ClientHelper.client.context.contentResolver.openFileDescriptor(uri, "r")?.use {
                degree = readPictureDegree(it.fileDescriptor)
            }
            // The config's sample size is applied while decoding, so a large source never has to
            // be loaded at full size.
            val (bitmap, _) = createBitmap(uri, config.getSampleSize(fileWidth, fileHeight))
            var image = bitmap
            //按照尺寸压缩
            var loop = true
            // The first pass uses the config's scale and later passes use 0.9. For example, 4000
            // wide at a scale of 0.5 gives 2000, then 1800, then 1620, until checkMaxValid passes.
            var bScale = config.getScaleSize(image.width, image.height)

            while (loop) {
                if (!config.checkMaxValid(image.width, image.height)) {
                    image = createScaledImag(bScale, image)
                    bScale = 0.9f
                } else {
                    loop = false
                }
            }
            //按照质量压缩
            loop = true
            var compressResult = continun
            var imageResult = ImageResult()
            while (loop) {
                // Repeated 0.9 shrinking can push the image under the minimum, which ends as FAIL
                // with ERROR_OVER_PIXEL_LIMIT.
                if (!config.checkMinValid(image.width, image.height)) {
                    return ImageResult("FAIL", ERROR_OVER_PIXEL_LIMIT)
                }
                imageResult = compressImage(image, degree, config)
                compressResult = imageResult.status
                if (compressResult == continun) { //compression failed
                    // The CANCEL path leaves the image alive, and createScaledImag recycles it
                    // here. For example, 1000x800 becomes 900x720.
                    image = createScaledImag(0.9f, image)
                } else loop = false
            }
            return imageResult
        }
    }

    /**
     * create bitamp
     */
    private fun createBitmap(uri: Uri, mInSampleSize: Int = 1, mOnlyBounds: Boolean = false): Pair<Bitmap, BitmapFactory.Options> {
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = mOnlyBounds
            inSampleSize = mInSampleSize
            inPreferredConfig = Bitmap.Config.ARGB_8888
        }
        val parcelFileDescriptor: ParcelFileDescriptor? = ClientHelper.client.context.contentResolver.openFileDescriptor(uri, "r")
        // 创建bitmap
        val bitmap = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor?.fileDescriptor, null, options)
        parcelFileDescriptor?.close()
        return bitmap to options
    }

    /**
     * create scaled bitmap
     */
    private fun createScaledImag(bScale: Float, bitmap: Bitmap): Bitmap {
        val matrix = Matrix().apply {
            postScale(bScale, bScale)
        }
        val newImg: Bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
        // The input is recycled, so the caller has to reassign its variable to the returned
        // bitmap, as getImage does.
        bitmap.recycle()
        return newImg
    }

    /**
     * quality compress
     */
    private fun compressImage(image: Bitmap, degree: Int, config: QueryImageConfig): ImageResult {
        val byteArrayOutputStream = ByteArrayOutputStream()
        try {
            var quality = 100
            while (true) {
                // The buffer is reset before each attempt so that size() measures only the current
                // quality.
                byteArrayOutputStream.reset()
                image.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream)
                if (byteArrayOutputStream.size() <= config.maxSize) {
                    LogUtils.d("QueryImageConfig success width=${image.width} height=${image.height}")
                    // When there is no rotation, the fitting bytes are used as they are. Otherwise
                    // the image is rotated and compressed again at the same quality.
                    val resultBytes = if (degree == 0) {
                        image.recycle()
                        byteArrayOutputStream.toByteArray()
                    } else {
                        byteArrayOutputStream.reset()
                        val bitmap = getRotatedBitmap(image, degree)
                        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream)
                        // getRotatedBitmap has already recycled image, so only the rotated copy is
                        // freed here.
                        bitmap.recycle()
                        byteArrayOutputStream.toByteArray()
                    }
                    return ImageResult("SUCCESS", imageBytes=resultBytes)
                }
                // Quality takes the values 100, 90, 80, 70 and 60. If 60 still exceeds maxSize, 50
                // < 60 returns CANCEL so that getImage shrinks the bitmap.
                if (quality - 10 < 60) {
                    byteArrayOutputStream.close()
                    return ImageResult(continun)
                }
                quality -= 10
            }
        } catch (e: Exception) {
            // Any exception while compressing or rotating frees the image and reports FAIL with
            // ERROR_EXCEED_MAX_SIZE.
            image.recycle()
            byteArrayOutputStream.close()
            return ImageResult("FAIL", ERROR_EXCEED_MAX_SIZE)
        }
    }

    /**
     * get rotated bitmap image
     */
    private fun getRotatedBitmap(bitmap: Bitmap, rotate: Int): Bitmap {
        // A rotation of 0 returns the same bitmap without recycling it. Any other angle builds a
        // filtered copy and frees the input.
        return if (rotate == 0) bitmap else {
            val matrix = Matrix().apply { preRotate(rotate.toFloat()) }
            val rotaBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            bitmap.recycle()
            rotaBitmap
        }
    }

    /**
     * read image rotate degree
     */
    private fun readPictureDegree(fd: FileDescriptor): Int {
        return try {
            val exifInterface = ExifInterface(fd)
            // Transpose, flip vertical and transverse map only to their rotation angle, so the
            // mirroring is not applied. Missing EXIF data or a read error gives 0.
            when (exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                ExifInterface.ORIENTATION_ROTATE_90, ExifInterface.ORIENTATION_TRANSPOSE -> 90
                ExifInterface.ORIENTATION_ROTATE_180, ExifInterface.ORIENTATION_FLIP_VERTICAL -> 180
                ExifInterface.ORIENTATION_ROTATE_270, ExifInterface.ORIENTATION_TRANSVERSE -> 270
                else -> 0
            }
        } catch (ioe: Exception) {
            0
        }
    }
}
