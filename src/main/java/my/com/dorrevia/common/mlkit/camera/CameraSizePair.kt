package my.com.dorrevia.common.mlkit.camera

import android.hardware.Camera

import com.google.android.gms.common.images.Size

/**
 * Wrapper for a camera's supported preview size and picture size, in pixels.
 */
class CameraSizePair {
    val preview: Size
    val picture: Size?
    

    constructor(previewSize: Camera.Size, pictureSize: Camera.Size?) {
        preview = Size(previewSize.width, previewSize.height)
        // A missing picture size stays null rather than defaulting to the preview size.
        picture = pictureSize?.let { Size(it.width, it.height) }
    }

    constructor(previewSize: Size, pictureSize: Size?) {
        preview = previewSize
        picture = pictureSize
    }

}
