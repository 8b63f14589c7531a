/*
 * Drives the home page status bar from app-bar scrolling. setStatusBarScroll attaches an offset
 * listener, and only does so when a config switch is on. At offset 0, the listener measures the
 * float card's screen top and height before the next draw and resets the bar to white text over a
 * transparent background. At other offsets, it turns the offset into a progress value across the
 * card and switches to dark text once the offset passes the card's top. On API 30 and above, text
 * appearance goes through the insets controller and the background fades through white with rising
 * alpha. Below API 30, window flags and fixed colours are used.
 */
package my.com.dorrevia.home.utils

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.annotation.VisibleForTesting
import androidx.cardview.widget.CardView
import com.alipay.plus.android.cdp.ui.CdpLayout
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs
import my.com.dorrevia.common.aliservice.amcs.changeHomePageStatusBarColor
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import app.malwarescan.WindowFlags

// CDP height cache, avoid duplicated calculations
private val CDP_HEIGHT by lazy { TngDensityUtil.dp2px(50) }

/**
 * Change status bar text color
 *
 * @param color Text color
 * @param activity Activity
 * @param progress Scroll progress [0-1]
 */
private fun changeStatusBarTextColor(
    color: Int,
    activity: Activity,
    progress: Float
) {
    // API 30 is where Window.insetsController becomes available; older devices take the flag-based
    // path.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val window = activity.window
        val controller = window.insetsController
        // Asking for black text sets the light-status-bar appearance, which gives dark icons. The
        // mask passed below limits the change to that one flag.
        val appearance = if (color == Color.BLACK) {
            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        } else {
            0
        }
        controller!!.setSystemBarsAppearance(
            appearance,
            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        )
        // The blended background is applied only on this API 30 and above path; below it the
        // background is one of two fixed colours.
        changeStatusBarColorWithAnimation(activity, progress)
    } else {
        val window = activity.window
        setStatusBarForLollipop(activity, window, color)
    }
}

/**
 * =========== Utility Functions ===========
 */

/**
 * Check if should change status bar color.
 */
private val changeHomePageStatusBarColor: Boolean
    get() {
        // The config switch is read on every access, not cached.
        return changeHomePageStatusBarColor()
    }

/**
 * Calculate color blend ratio
 */
private fun blendColors(progress: Float): Int {
    // Example: progress 0.5 gives alpha 0.65, and 255 × 0.65 truncates to 165, used as the alpha
    // of pure white.
    val alpha = (0.3 + progress * 0.7)  // Alpha from 0.3 to 1.0
    val blendedWhite = (0xFF * alpha).toInt()  // White value calculation
    return Color.argb(blendedWhite, 0xFF, 0xFF, 0xFF)  // Return blended color
}

/**
 * Calculate scroll progress
 */
private fun calculateScrollProgress(
    viewTop: Int,
    viewHeight: Int,
    currentOffset: Int,
): Float {
    val realViewTop = viewTop
    val realViewBottom = viewTop + viewHeight
    // Example: top 400, height 200, offset 500 gives 100 / 200 = 0.5. An offset above the top or
    // below the bottom clamps to 0 or 1.
    return when {
        currentOffset < realViewTop -> 0f
        currentOffset > realViewBottom -> 1f
        else -> {
            val distanceFromTop = currentOffset - realViewTop
            val totalDistance = realViewBottom - realViewTop
            distanceFromTop.toFloat() / totalDistance
        }
    }
}

/**
 * Status bar color change animation
 */
@VisibleForTesting
fun changeStatusBarColorWithAnimation(activity: Activity, progress: Float) {
    val window = activity.window
    // Exact 0f and 1f map to fixed colours; every other value is blended.
    when (progress) {
        0f -> window.statusBarColor = Color.TRANSPARENT  // Transparent
        1f -> window.statusBarColor = Color.WHITE        // White
        else -> {
            val color = blendColors(progress)
            window.statusBarColor = color
        }
    }
}

/**
 * Status bar setup used below API 30
 */
private fun setStatusBarForLollipop(activity: Activity, window: Window, color: Int) {
    WindowFlags.updateFlags(window, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    WindowFlags.updateFlags(window, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

    // Set status bar behavior.
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    // Assigning replaces any earlier systemUiVisibility flags and lays content out behind the
    // status bar.
    window.decorView.systemUiVisibility = (
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            )

    // Set the status bar background.
    if (color == Color.BLACK) {
        // A black-text request gets a fixed resource colour as background instead of transparent.
        window.statusBarColor = activity.resources.getColor(my.com.dorrevia.common.R.color.tngd_66000000)
    } else {
        window.statusBarColor = Color.TRANSPARENT
    }
}

/**
 * =========== Public Interfaces ===========
 */

/**
 * Set status bar scroll behavior
 *
 * @param homeAppbarLayout AppBarLayout
 * @param floatCardView Float card view
 * @param cdpLayout CDP layout
 * @param activity Activity
 * @param scrollCallback Scroll callback parameters
 */
fun setStatusBarScroll(
    homeAppbarLayout: AppBarLayout?,
    floatCardView: CardView?,
    cdpLayout: CdpLayout?,
    activity: Activity,
    scrollCallback: ScrollCallback? = null
) {
    // When the switch is off, no listener is attached, so the status bar is never changed by this
    // helper.
    if (!changeHomePageStatusBarColor) return

    // Cache, avoid duplicated calculations for every scroll.
    var viewTop = 0
    // These locals are captured by the listener and shared across its calls; they stay 0 until the
    // first pre-draw measurement runs.
    var viewHeight = 0
    var mIsCdpVisible = false
    // Expanding first puts the bar in the state whose offset 0 triggers measurement.
    homeAppbarLayout?.setExpanded(true, true)
    homeAppbarLayout?.addOnOffsetChangedListener { _, verticalOffset ->
        if (verticalOffset == 0) {
            // A new one-shot listener is added each time the offset returns to 0; it removes
            // itself so it measures only on the next draw.
            floatCardView?.viewTreeObserver?.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    floatCardView.viewTreeObserver.removeOnPreDrawListener(this)
                    val location2 = IntArray(2)
                    floatCardView.getLocationOnScreen(location2)
                    viewHeight = floatCardView.height
                    val statusBarHeightAdaptation = TngDensityUtil.getStatusBarHeightAdaptation(activity)
                    // Subtracting the status bar height puts viewTop in the same frame as the
                    // app-bar offset; a negative value leaves the screen y unchanged.
                    viewTop = if (statusBarHeightAdaptation >= 0) {
                        location2[1] - statusBarHeightAdaptation
                    } else {
                        location2[1]
                    }
                    return true
                }
            })
            // Records CDP visibility at the expanded state as the baseline for later offset
            // changes.
            mIsCdpVisible = cdpLayout?.visibility == View.VISIBLE
            changeStatusBarTextColor(Color.WHITE, activity, 0f)
            scrollCallback?.onStatusBarColorUpdate(false)
        } else {
            // If CDP visibility changed since the baseline, the card has moved by the CDP height.
            // For example, viewTop 600 becomes 600 + 50 dp in pixels when CDP appears, or 600 − 50
            // dp when it hides.
            if (mIsCdpVisible != (cdpLayout?.visibility == View.VISIBLE)) {
                if (cdpLayout != null && cdpLayout.visibility == View.VISIBLE) {
                    viewTop += CDP_HEIGHT
                } else {
                    viewTop -= CDP_HEIGHT
                }
                mIsCdpVisible = cdpLayout != null && cdpLayout.visibility == View.VISIBLE
            }
            val progress = calculateScrollProgress(viewTop, viewHeight, abs(verticalOffset))
            // Text colour uses a plain comparison with the card top, while progress keeps growing
            // across the card's height.
            val color = if (abs(verticalOffset) > viewTop) Color.BLACK else Color.WHITE
            changeStatusBarTextColor(color, activity, progress)
            // The callback receives true exactly when dark text was chosen.
            scrollCallback?.onStatusBarColorUpdate(color == Color.BLACK);
        }
    }
}
