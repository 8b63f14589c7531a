@file:JvmName("TngScreenUtil")

package my.com.dorrevia.ewallet.library.utils

import android.content.Context
import android.graphics.Point
import android.view.WindowManager

// The TngScreenUtil class is the facade of getRealScreenSize (first in _Screen.kt, which is in no
// file; written from its caller, KeyboardInsetHelper).

/**
 * The full size of the display in pixels, system bars included.
 */
@Suppress("DEPRECATION")
fun getRealScreenSize(context: Context): Point {
    val point = Point()
    (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealSize(point)
    return point
}
