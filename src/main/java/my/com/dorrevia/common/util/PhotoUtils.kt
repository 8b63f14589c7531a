/*
 * Each request builds an intent, launches it through ActivityResultHelper.startForResult and maps
 * the result code to a uri or null. Camera and crop first make an output uri with getUriFromFile
 * over newImageFile, a file under the cache "photos" directory. They pass that uri as EXTRA_OUTPUT
 * with read and write grants and return that same uri on RESULT_OK. Gallery selection returns the
 * uri carried in the result intent instead. Cropping is set up through CropBuilder, whose settings
 * must be made before build launches the request.
 */
package my.com.dorrevia.common.util

import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import activityresult.ActivityResultHelper
import java.io.File
import my.com.dorrevia.common.ClientHelper

/**
 * Takes a photo, picks one from the gallery or crops one, each through an [ActivityResultHelper];
 * the callback gets the image's uri, or null when the user cancelled or nothing came back.
 */
object PhotoUtils {

    /**
     * The FileProvider authority under which the app shares its captured and cropped images.
     */
    val authorities: String
        get() = ClientHelper.tngBuildConfig.applicationId + ".fileprovider"

    /**
     * The file must sit in a directory covered by the FileProvider configuration for this
     * authority; otherwise FileProvider.getUriForFile throws IllegalArgumentException.
     */
    fun getUriFromFile(context: Context, file: File): Uri =
        FileProvider.getUriForFile(context, authorities, file)

    /**
     * Only the path is made, not the file; e.g. prefix "crop_" at time 1700000000000 gives
     * photos/crop_1700000000000.jpg, so two calls with the same prefix in one millisecond share a
     * name.
     */
    private fun newImageFile(context: Context, prefix: String): File {
        val dir = File(context.cacheDir, "photos").apply { mkdirs() }
        return File(dir, "$prefix${System.currentTimeMillis()}.jpg")
    }

    /**
     * The output uri exists before launch because the camera writes to EXTRA_OUTPUT; on success
     * the callback gets that uri, not anything read from the result intent.
     */
    fun camera(helper: ActivityResultHelper, callback: (Uri?) -> Unit) {
        val output = getUriFromFile(helper.context, newImageFile(helper.context, "camera_"))
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, output)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        helper.startForResult(intent) { resultCode, _ ->
            callback(if (resultCode == Activity.RESULT_OK) output else null)
        }
    }

    /**
     * On RESULT_OK the callback gets data?.data, which is null if the picker returned no intent or
     * no uri.
     */
    fun select(helper: ActivityResultHelper, callback: (Uri?) -> Unit) {
        val intent = Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        helper.startForResult(intent) { resultCode, data ->
            callback(if (resultCode == Activity.RESULT_OK) data?.data else null)
        }
    }

    fun crop(helper: ActivityResultHelper): CropBuilder = CropBuilder(helper)

    /**
     * Builds the system crop request; aspect and output size are left to the cropper when unset.
     */
    class CropBuilder(private val helper: ActivityResultHelper) {
        // Zero means unset; build sends aspect or output size only when both of its values are
        // positive.
        private var aspectX = 0
        private var aspectY = 0
        private var outputX = 0
        private var outputY = 0

        fun setAspect(x: Int, y: Int): CropBuilder = apply { aspectX = x; aspectY = y }

        fun setOutput(width: Int, height: Int): CropBuilder = apply { outputX = width; outputY = height }

        // The input uri is passed as the intent data; the result is always written to a new cache
        // file, never back to the input.
        fun build(input: Uri, callback: (Uri?) -> Unit) {
            val output = getUriFromFile(helper.context, newImageFile(helper.context, "crop_"))
            val intent = Intent("com.android.camera.action.CROP")
                .setDataAndType(input, "image/*")
                .putExtra("crop", "true")
                .putExtra(MediaStore.EXTRA_OUTPUT, output)
                .putExtra("outputFormat", "JPEG")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            // Setting the output uri as ClipData lets the read and write grant flags reach
            // EXTRA_OUTPUT, which the flags alone do not cover.
            intent.clipData = ClipData.newRawUri(null, output)
            if (aspectX > 0 && aspectY > 0) {
                intent.putExtra("aspectX", aspectX).putExtra("aspectY", aspectY)
            }
            if (outputX > 0 && outputY > 0) {
                intent.putExtra("outputX", outputX).putExtra("outputY", outputY)
            }
            helper.startForResult(intent) { resultCode, _ ->
                callback(if (resultCode == Activity.RESULT_OK) output else null)
            }
        }
    }
}
