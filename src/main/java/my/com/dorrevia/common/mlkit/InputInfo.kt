package my.com.dorrevia.common.mlkit

import android.graphics.Bitmap

/**
 * This interface provides the input information for a detection task. Instances of this can be
 * derived from media items such as images, videos, device camera, etc.
 */
interface InputInfo {
    // Returns the bitmap associated with this image. If the bitmap object has not been created up to
    // this point, it will be created here.
    val bitmap: Bitmap
}
