package my.com.dorrevia.common.view.chatbot.camera

import android.view.Surface

/**
 * What the camera preview screen knows about the last capture: the display rotation it was taken
 * in (a Surface.ROTATION_* value), read by [PhotoFileHelper] to turn the photo upright.
 */
object CameraPreviewHelper {
    var rotation: Int = Surface.ROTATION_0
}
