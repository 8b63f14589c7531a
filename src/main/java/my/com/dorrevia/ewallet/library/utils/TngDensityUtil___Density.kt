/*
 * Converts dp and sp values to pixels and reads screen, status bar and navigation bar sizes, all
 * from the system-wide display metrics and resources rather than any particular context. The Float
 * and Int extension properties share one private converter, and the Int versions truncate its
 * result. Bar heights come from three sources: framework dimension resources, window insets, or
 * the decor view's visible frame. The V2 functions prefer insets on API 23 and above and fall back
 * to the resource lookup. dpToPx is a separate path that multiplies by a truncated density.
 */
package my.com.dorrevia.ewallet.library.utils

import android.app.Activity
import android.content.res.Resources
import android.graphics.Rect
import android.os.Build
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Window
import androidx.core.view.WindowInsetsCompat

/********************************  常规转换 ********************************/

/**
 * 将vp值转换为px值
 * 可用于Int或Float
 */
val Float.dp: Float
    /**
     * The JVM name gives Java callers dp2px(float), which is told apart from the Int overload by
     * its parameter type.
     */
    @JvmName("dp2px")
    get() {
        return convert(this, TypedValue.COMPLEX_UNIT_DIP)
    }

/**
 * 将px值转换为dp值
 */
fun pxToDp(px: Int): Float {
    // Divides by the raw Float density, for example 300 px at density 3.0 gives 100f.
    val density = Resources.getSystem().getDisplayMetrics().density
    return px / density
}

/**
 * 将sp值转换为px值
 * 可用于Int或Float
 */
val Float.sp: Float
    @JvmName("sp2px")
    get() {
        return convert(this, TypedValue.COMPLEX_UNIT_SP)
    }

/**
 *  将vp值转换为px值，结果取整
 */
val Int.dp: Int
    @JvmName("dp2px")
    get() {
        // toInt truncates toward zero, for example 3 dp at density 2.75 gives 8.25, which becomes
        // 8.
        return convert(this.toFloat(), TypedValue.COMPLEX_UNIT_DIP).toInt()
    }

/**
 * 将sp值转换为px值，结果取整
 */
val Int.sp: Int
    @JvmName("sp2px")
    get() {
        return convert(this.toFloat(), TypedValue.COMPLEX_UNIT_SP).toInt()
    }

/**
 * Shared by every dp and sp property, so all of them use system metrics and ignore any
 * per-activity display configuration.
 */
private fun convert(value: Float, type: Int): Float {
    return TypedValue.applyDimension(type, value, Resources.getSystem().getDisplayMetrics())
}

/********************************  常规转换 ********************************/

/********************************  获取屏幕信息 ********************************/


/**
 * 获得屏幕宽度
 */
fun getScreenWidth(): Int {
    return Resources.getSystem().getDisplayMetrics().widthPixels
}

/**
 * 获得屏幕高度
 */
fun getScreenHeight(): Int {
    return Resources.getSystem().getDisplayMetrics().heightPixels
}

/**
 * 获取状态栏高度
 */
fun getStatusBarHeight(): Int {
    var statusBarHeight = 0
    // getIdentifier returns 0 when the framework has no such dimension, so the height stays 0.
    val resourceId = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android")
    if (resourceId > 0) {
        statusBarHeight = Resources.getSystem().getDimensionPixelSize(resourceId)
    }
    return statusBarHeight
}

/**
 * 获取底部虚拟按键的高度
 */
fun getNavigationBarHeight(): Int {
    var navigationBarHeight = 0
    val resources: Resources = Resources.getSystem()
    val resourceId =
        resources.getIdentifier("navigation_bar_height", "dimen", "android")
    if (resourceId > 0) {
        navigationBarHeight = resources.getDimensionPixelSize(resourceId)
    }
    return navigationBarHeight
}

/**
 * 通过节点获取状态栏高度，取不到时使用资源中的值
 */
fun getStatusBarHeightV2(window: Window?): Int {
    var statusBarHeight1 = 0
    // rootWindowInsets exists only from API 23; a null window, decor view or insets yields 0 here.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        statusBarHeight1 =  window?.decorView?.rootWindowInsets?.let {
            WindowInsetsCompat.toWindowInsetsCompat(it).getInsets(WindowInsetsCompat.Type.statusBars()).top
        } ?: 0
    } else {
        statusBarHeight1 = getStatusBarHeight()
    }
    // A zero inset, such as before the view is attached, falls back to the resource value.
    if (statusBarHeight1 > 0) return statusBarHeight1
    return getStatusBarHeight()
}

/**
 * 通过节点获取导航栏高度
 */
fun getNavigationBarHeightV2(window: Window?): Int {
    var navigationBarHeight = 0
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        navigationBarHeight = window?.decorView?.rootWindowInsets?.let {
            WindowInsetsCompat.toWindowInsetsCompat(it).getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        } ?: 0

    } else {
        navigationBarHeight = getNavigationBarHeight()
    }
    // Unlike the status bar version, a zero inset is returned as is, with no resource fallback.
    return navigationBarHeight
}

/**  状态栏**/
fun getStatusBarHeightAdaptation(activity: Activity):Int{
    val frame = Rect()
    //获取窗口可见区域，其top即状态栏底部的坐标
    activity.getWindow().decorView.getWindowVisibleDisplayFrame(frame)
    return frame.top
}
/**  虚拟导航**/
fun getNavigationBarHeightAdaptation(activity: Activity):Int{
    val frame = Rect()
    //获取窗口可见区域，返回其bottom坐标
    activity.getWindow().decorView.getWindowVisibleDisplayFrame(frame)
    return frame.bottom
}
/********************************  获取屏幕信息 ********************************/



/********************************  尽量使用以上方法计算 ********************************/
/**
 * 将vp值转换为px值,旧值保留(density取整后相乘),新的方法建议使用可以防止尺寸缺失
 * Float使用以上方法
 */
fun dpToPx(dp: Int): Int {
    val displayMetrics: DisplayMetrics = Resources.getSystem().getDisplayMetrics()
    // Density is truncated before multiplying, for example 2.75 becomes 2, so 10 dp gives 20 here
    // but 27 through 10.dp.
    return dp * displayMetrics.density.toInt()
}
/********************************   尽量使用以上方法计算 ********************************/
