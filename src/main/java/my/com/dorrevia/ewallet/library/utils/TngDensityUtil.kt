/*
 * Gives Java and Kotlin callers one stateless object whose methods forward to same-named
 * package-level helpers and extensions. Only getDpValueOfSp adds logic of its own, so the calls
 * may come in any order.
 */
package my.com.dorrevia.ewallet.library.utils

import android.app.Activity
import android.content.res.Resources
import android.view.Window
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp as composeSp

/**
 * Static entry to the density helpers of _Density (TngDensityUtil___Density.kt), for Kotlin and Java
 * callers alike.
 */
object TngDensityUtil {
    /**
     * JvmStatic lets Java write TngDensityUtil.dp2px(...) without going through INSTANCE.
     */
    @JvmStatic
    fun dp2px(dp: Float): Float = dp.dp

    @JvmStatic
    fun dp2px(dp: Int): Int = dp.dp

    @JvmStatic
    fun sp2px(sp: Float): Float = sp.sp

    @JvmStatic
    fun sp2px(sp: Int): Int = sp.sp

    /**
     * Fully qualified so the call reaches the package-level function; an unqualified pxToDp(px)
     * here would resolve to this member and recurse without end. The same holds for each wrapper
     * below.
     */
    @JvmStatic
    fun pxToDp(px: Int): Float = my.com.dorrevia.ewallet.library.utils.pxToDp(px)

    /**
     * A text size of [sp] that ignores the system font scale, so it renders as [sp] dp.
     */
    @JvmStatic
    fun getDpValueOfSp(sp: Float): TextUnit =
        (sp / Resources.getSystem().configuration.fontScale).composeSp

    @JvmStatic
    fun getScreenWidth(): Int = my.com.dorrevia.ewallet.library.utils.getScreenWidth()

    @JvmStatic
    fun getScreenHeight(): Int = my.com.dorrevia.ewallet.library.utils.getScreenHeight()

    @JvmStatic
    fun getStatusBarHeight(): Int = my.com.dorrevia.ewallet.library.utils.getStatusBarHeight()

    @JvmStatic
    fun getNavigationBarHeight(): Int = my.com.dorrevia.ewallet.library.utils.getNavigationBarHeight()

    /**
     * The window is passed on as is, null included.
     */
    @JvmStatic
    fun getStatusBarHeightV2(window: Window?): Int =
        my.com.dorrevia.ewallet.library.utils.getStatusBarHeightV2(window)

    @JvmStatic
    fun getNavigationBarHeightV2(window: Window?): Int =
        my.com.dorrevia.ewallet.library.utils.getNavigationBarHeightV2(window)

    @JvmStatic
    fun getStatusBarHeightAdaptation(activity: Activity): Int =
        my.com.dorrevia.ewallet.library.utils.getStatusBarHeightAdaptation(activity)
}
