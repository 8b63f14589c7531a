/*
 * Copies content from URIs into files in the app cache directory and returns their paths. Images
 * are downsampled, rotated by their EXIF orientation unless the contingency flag is set,
 * re-encoded as JPEG until they fit a size limit, and then written out. PDFs are copied byte for
 * byte, raw bytes are written directly, and convertToJpg re-encodes any image into one shared JPEG
 * exposed through FileProvider. The image path runs scaleBitmap, then handleImageRotation and
 * rotateBitmap, then compressAndGenImage. The public entry points log failures and return null or
 * an empty string, while the private helpers throw.
 */
package my.com.dorrevia.funding.microlending.upload.utils

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri

import androidx.annotation.VisibleForTesting
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileDescriptor
import java.io.FileInputStream
import java.io.FileOutputStream

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.isFixOssImgRotationContingency
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.PhotoUtils
import my.com.dorrevia.common.util.toValidString

/**
 * used for scale the image file to size required
 */
class Utils {
    companion object {
        /**
         * Floors the ratio and keeps its highest set bit, so 5.0 gives 4 and 3.0 gives 2. A ratio
         * below 1 floors to 0, and that 0 is replaced by 1, meaning no subsampling.
         */
        private fun getPowerOfTwoForSampleRatio(ratio: Double): Int {
            val k = Integer.highestOneBit(Math.floor(ratio).toInt())
            return if (k == 0) 1 else k
        }

        /**
         * Lowers JPEG quality from 100 in steps of 10 until the size in whole KB is no more than
         * the limit. With a limit of 200, sizes of 350, 240 and 180 KB at quality 100, 90 and 80
         * mean the file is written at 80. Integer division means 1023 bytes counts as 0 KB.
         */
        private fun compressAndGenImage(image: Bitmap, name: String, maxSizeOfCompressedImage: Long): String {
            val contextImpl = ClientHelper.getClient().context
            val dirName =   File(contextImpl.cacheDir, name)
            val compressQuality = 100
            val outputStream = ByteArrayOutputStream()
            var fos: FileOutputStream? = null //output image file
            try {
                image.compress(Bitmap.CompressFormat.JPEG, compressQuality, outputStream)
                var options = compressQuality
                // Compress by loop
                while (outputStream.toByteArray().size / 1024 > maxSizeOfCompressedImage) {
                    // Clean up os
                    outputStream.reset()
                    // interval 10
                    options -= 10
                    // Once the quality goes below 0, compress rejects it and throws. The catch
                    // below then closes the streams and passes the exception on, so no path is returned.
                    image.compress(Bitmap.CompressFormat.JPEG, options, outputStream)
                }

                // return compress stream to image
                fos = FileOutputStream(dirName)

                fos.write(outputStream.toByteArray())
                fos.flush()
                fos.close()
                // The input bitmap is recycled once the file is written, so callers must not draw
                // or reuse it afterwards.
                image.recycle()
            } catch (e: Exception) {
                // Streams are closed and the exception is rethrown; geImageFile turns it into a
                // null result.
                outputStream.close()
                fos?.close()
                throw e
            }

            // This path is returned only once the write has succeeded.
            return dirName.absolutePath
        }

        /**
         * Returns a new filtered bitmap rotated clockwise by angle; the source bitmap is left as
         * it is.
         */
        private fun rotateBitmap(originBitmap: Bitmap, angle: Int): Bitmap {
            val matrix = Matrix()
            matrix.postRotate(angle.toFloat())
            return Bitmap.createBitmap(originBitmap, 0, 0, originBitmap.width, originBitmap.height, matrix, true)
        }

        /**
         * Opens a fresh stream on the URI and decodes it with the sampling options from
         * scaleBitmap. A failed decode or any exception gives null, and exceptions are logged.
         */
        private fun handleImageRotation(imageUri: Uri, bitmapOptions: BitmapFactory.Options?, degree: Int): Bitmap? {
            try {
                val ciContext = ClientHelper.getClient().context
                val cr: ContentResolver = ciContext.contentResolver
                val inputStream = cr.openInputStream(imageUri)
                val bitmap = inputStream.use { BitmapFactory.decodeStream(it, null, bitmapOptions) } ?: return null
                return if (degree == 0) {
                    bitmap
                } else {
                    Utils.rotateBitmap(bitmap, degree)
                }
            } catch (e: Exception) {
                LogUtils.w(e.message.toValidString())
            }
            return null
        }

        /**
         * Decodes in two passes: a bounds-only pass reads the dimensions, then a full decode uses
         * inSampleSize so that the longest side is near size.
         */
        private fun scaleBitmap(uri: Uri, size: Int, fileName: String, maxSizeOfCompressedImage: Long): String? {
            val context = ClientHelper.getClient().context
            val parcelFileDescriptor = context.contentResolver.openFileDescriptor(uri, "r")
            var scaledBitmap: Bitmap? = null
            val inputStream = FileInputStream(parcelFileDescriptor?.fileDescriptor)
            val bounds = BitmapFactory.Options()
            bounds.inJustDecodeBounds = true
            bounds.inPreferredConfig = Bitmap.Config.ARGB_8888
            try {
                BitmapFactory.decodeStream(inputStream, null, bounds)
                inputStream.close()
                parcelFileDescriptor?.close()
            } catch (e: Exception) {
                inputStream.close()
                parcelFileDescriptor?.close()
            }
            // An outWidth or outHeight of -1 means the header could not be read, so there is no
            // image to scale.
            if (bounds.outWidth == -1 || bounds.outHeight == -1) return null
            val originalSize = if (bounds.outHeight > bounds.outWidth) bounds.outHeight else bounds.outWidth

            var ratio = if (originalSize > size) (originalSize / size).toDouble() else 1.0
            val bitmapOptions = BitmapFactory.Options()
            bitmapOptions.inJustDecodeBounds = false
            bitmapOptions.inSampleSize = Utils.getPowerOfTwoForSampleRatio(ratio)
            bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888

            // A second descriptor is opened because the first was closed after the bounds pass.
            val rotationFileDescriptor =
                ClientHelper.getClient().context.contentResolver.openFileDescriptor(uri, "r")

            val degree: Int
            if (isFixOssImgRotationContingency) {

                //如果开关开启,不设置任何旋转
                scaledBitmap =
                    BitmapFactory.decodeFileDescriptor(rotationFileDescriptor?.fileDescriptor, null, bitmapOptions)
            } else {
                // Without a descriptor the degree falls back to 0, and handleImageRotation opens
                // another stream for the actual decode.
                degree = rotationFileDescriptor?.fileDescriptor?.readPictureDegree() ?: 0
                scaledBitmap = Utils.handleImageRotation(uri, bitmapOptions, degree)
            }
            rotationFileDescriptor?.close()
            // A failed decode yields null here instead of an exception.
            return scaledBitmap?.let { compressAndGenImage(it, fileName, maxSizeOfCompressedImage) }
        }

        /**
         * Overwrites cacheDir/name with the bytes and returns its path. Null input or a failed
         * write returns null.
         */
        fun writeToFile(imageBytes: ByteArray?, name: String): String? {
            if (imageBytes == null) return null
            val context = ClientHelper.getClient().context
            val dirName = File(context.cacheDir, name)
            try {
                FileOutputStream(dirName).use { it.write(imageBytes) }
                return dirName.absolutePath
            } catch (e: Exception) {
                LogUtils.w(e.message.toValidString())
            }
            return null
        }

        /**
         * Streams the URI into cacheDir/name. When name is empty nothing is copied and the built
         * path is still returned. Copy errors are logged and rethrown for getPDFPath to handle.
         */
        private fun getPDFFile(uri: Uri, name:String): String {
            val applicationContext = ClientHelper.getClient().context
            val file = File(applicationContext.cacheDir, name)

            if (name.isNotEmpty()){
                applicationContext.contentResolver.openFileDescriptor(uri, "r").use { fileDescriptor ->
                    try {
                        FileInputStream(fileDescriptor?.fileDescriptor).use { inputStream ->
                            FileOutputStream(file).use { output -> inputStream.copyTo(output) }
                        }
                    } catch (ex: Exception) {
                        LogUtils.e(ex)
                        throw ex
                    }
                }
            }
            return file.absolutePath
        }

        /**
         * Any exception from scaling, rotating or compressing is logged and reported as null.
         */
        fun geImageFile(uri: Uri, size: Int, fileName: String, maxSizeOfCompressedImage: Long): String? {
            try {
                return scaleBitmap(uri, size, fileName, maxSizeOfCompressedImage)
            }catch (e:Exception){
                LogUtils.e(e)
                return null
            }
        }

        /**
         * Reads the whole image into memory, decodes it at full size and re-encodes it at quality
         * 100. Every call writes the same temp.jpg, so a new call replaces the file behind a URI
         * returned earlier.
         */
        fun convertToJpg(uri: Uri):Uri?{
            try {
                val imageByteArray = ClientHelper.getClient()
                    .context.contentResolver.openInputStream(uri)
                    ?.use { it.readBytes() }?: return null

                val imageBitmap = BitmapFactory.decodeByteArray(imageByteArray, 0, imageByteArray.size) ?: return null

                val stream = ByteArrayOutputStream()
                imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                val byteArray = stream.toByteArray()

                val file = File(ClientHelper.getClient().context.cacheDir, "temp.jpg")

                FileOutputStream(file).use { it.write(byteArray) }
                return FileProvider.getUriForFile(ClientHelper.getClient().context, PhotoUtils.authorities ,file)
            }catch (ex:Exception){
                LogUtils.w(ex.message.toValidString())
                return null
            }
        }

        /**
         * readPictureDegree gets its ExifInterface only through this method.
         */
        @VisibleForTesting
        fun createExifInterface(fileDescriptor: FileDescriptor): ExifInterface {
            return ExifInterface(fileDescriptor)
        }

        /**
         * Maps the EXIF orientation to clockwise degrees. Flip and transpose variants share a case
         * with a rotation, so only the rotation is applied. A missing tag, FLIP_HORIZONTAL, an
         * unknown value or any exception gives 0.
         */
        private fun FileDescriptor.readPictureDegree(): Int {
            try {
                val orientation: Int =
                        createExifInterface(this).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)

                when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_180, ExifInterface.ORIENTATION_FLIP_VERTICAL -> return 180
                    ExifInterface.ORIENTATION_TRANSPOSE, ExifInterface.ORIENTATION_ROTATE_90 -> return 90
                    ExifInterface.ORIENTATION_TRANSVERSE, ExifInterface.ORIENTATION_ROTATE_270 -> return 270
                }
            } catch (e: Exception) {
            }
            return 0
        }

        /**
         * Returns an empty string instead of a path when the copy fails.
         */
        fun getPDFPath(uri: Uri, name:String):String{
            try {
                return getPDFFile(uri, name)
            }catch (e:Exception){
                LogUtils.e(e, true)
                return ""
            }
        }
    }
}
