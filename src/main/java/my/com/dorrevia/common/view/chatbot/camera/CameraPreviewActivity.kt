/*
 * Captures one photo through the system camera with ACTION_IMAGE_CAPTURE and turns the returned
 * bitmap into JPEG bytes for ChatbotUploadHelper. Before delivering the bytes, it stores the
 * current display rotation in CameraPreviewHelper, so that shared value is set before onPhotoOver
 * runs. A capture result, success or not, ends in exactly one helper call and finish.
 */
package my.com.dorrevia.common.view.chatbot.camera

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.view.chatbot.upload.ChatbotUploadHelper
import java.io.ByteArrayOutputStream

/**
 * Takes one photo for an upload (extras: front camera, biz scene) through the device's camera app
 * and hands the JPEG bytes to [ChatbotUploadHelper.onPhotoOver]; a cancelled or failed capture is
 * reported as an upload error.
 */
class CameraPreviewActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the capture request is already out, and launching it again would open a
        // second camera.
        if (savedInstanceState != null) return
        val capture = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (intent.getBooleanExtra(EXTRA_FRONT_CAMERA, false)) {
            // Added only when the caller asked for the front camera.
            capture.putExtra("android.intent.extras.CAMERA_FACING", 1)
        }
        try {
            // startActivityForResult throws ActivityNotFoundException when no app handles the
            // capture intent; the error is reported and the screen closes.
            startActivityForResult(capture, REQUEST_CAPTURE)
        } catch (e: Exception) {
            LogUtils.e("chatbot: no camera app: ${e.message}")
            ChatbotUploadHelper.callbackError(e.message)
            finish()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes are ignored and do not close the screen.
        if (requestCode != REQUEST_CAPTURE) return
        @Suppress("DEPRECATION")
        val bitmap = data?.extras?.get("data") as? Bitmap
        // Both conditions are needed: an OK result with no bitmap is treated like a cancel.
        if (resultCode == RESULT_OK && bitmap != null) {
            @Suppress("DEPRECATION")
            CameraPreviewHelper.rotation = windowManager.defaultDisplay.rotation
            val out = ByteArrayOutputStream()
            // Quality 100 gives the least lossy JPEG; the bytes are built in memory only.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            ChatbotUploadHelper.onPhotoOver(out.toByteArray())
        } else {
            ChatbotUploadHelper.callbackError("capture cancelled")
        }
        finish()
    }

    companion object {
        private const val REQUEST_CAPTURE = 1
        private const val EXTRA_FRONT_CAMERA = "useFrontCamera"
        private const val EXTRA_BIZ_SCENE = "bizScene"

        /**
         * A non-Activity context gets NEW_TASK, since it has no task to launch into.
         */
        fun getIntent(context: Context, useFrontCamera: Boolean, bizScene: String): Intent =
            Intent(context, CameraPreviewActivity::class.java)
                .putExtra(EXTRA_FRONT_CAMERA, useFrontCamera)
                .putExtra(EXTRA_BIZ_SCENE, bizScene)
                .apply { if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
    }
}
