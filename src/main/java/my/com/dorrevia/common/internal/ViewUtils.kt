package my.com.dorrevia.common.internal

import android.animation.Animator
import android.animation.Animator.AnimatorListener
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.core.view.NestedScrollingChild
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import my.com.dorrevia.common.aliservice.amcs.EdgeToEdgeConfig
import my.com.dorrevia.common.aliservice.amcs.insetsSystemBarContingency
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.ewallet.library.utils.TngDeviceUtils

fun View.disableForceDarkAllowed() {
    // forceDarkAllowed only exists from API 29 onward, so earlier versions are skipped.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        isForceDarkAllowed = false
    }
}

// Function to recursively make all child views non-scrollable
fun View.disableNestedScrollingRecursively() {
    // Check if the current view is scrollable
    if (this is NestedScrollingChild) {
        (this as NestedScrollingChild).isNestedScrollingEnabled = false
    }

    // If the view is a ViewGroup, check all children recursively
    if (this is ViewGroup) {
        for (i in 0 until this.childCount) {
            val child = this.getChildAt(i)
            child?.disableNestedScrollingRecursively()
        }
    }
}

/**
 * Measures the content with this view's paint, which includes the current text size. It returns 0
 * if there is no paint.
 */
fun TextView.getPreWidth(content: String): Float {
    return paint?.measureText(content) ?: 0F
}

/**
 * Pass actionId from an OnEditorActionListener. Returning true marks the Done action as handled,
 * while other actions return false so default handling continues.
 */
inline fun View.imeActionDone(actionId: Int, action: () -> Unit): Boolean {
    return if (actionId == EditorInfo.IME_ACTION_DONE) {
        // Focus is cleared before action runs.
        clearFocus()
        action()
        true
    } else {
        false
    }
}

/**
 * RecyclerView helper function
 */
fun RecyclerView.isScrollable(): Boolean {
    val manager = layoutManager ?: return false
    val adapter = adapter ?: return false
    val itemCount = adapter.itemCount
    val hasOrientation = manager.canScrollVertically() || manager.canScrollHorizontally()
    val childCount = childCount
    val childCountTotal = manager.itemCount
    // This is true when not every adapter item is laid out as a child view. An empty adapter also
    // counts as scrollable, but only if the layout manager scrolls in some direction.
    return hasOrientation && (childCount < childCountTotal || itemCount == 0)
}

@Deprecated("Update throttle click by view", ReplaceWith("onThrottleClick") )
fun View.onDebounceClick(listener: View.OnClickListener) {
    this.setOnClickListener {
        // The wrapped listener runs only when isFastClick returns true. Calls for which it returns
        // false are dropped.
        if (TngDeviceUtils.isFastClick()) {
            listener.onClick(this)
        }
    }
}

fun View.onThrottleClick(listener: View.OnClickListener) {
    this.setOnClickListener(
        SafeClickListener(
            listener = listener
        )
    )
}

fun NestedScrollView.scrollToElement(x: Int, y: Int) {
    // The 200 ms delay lets a pending layout pass finish before scrolling, so the target offset is
    // measured against the final content size.
    postDelayed({
        smoothScrollTo(x, y)
    }, 200)
}

fun ScrollView.scrollToElement(x: Int, y: Int) {
    postDelayed({
        smoothScrollTo(x, y)
    }, 200)
}

/**
 * To update the status bar and navigate bar color
 */
@ExcludeFromGeneratedJacocoReport
fun setInsetsAndIconColor(edgeConfig: EdgeToEdgeConfig, window: Window) {
    // make content extend under the system bars
    WindowCompat.setDecorFitsSystemWindows(window, false)

    // Access to WindowInsetsController
    val insetsController = WindowCompat.getInsetsController(window, window.decorView)
    /***To update the status bar icon color**/
    insetsController.isAppearanceLightStatusBars = edgeConfig.statusBarDarkIcon
    insetsController.isAppearanceLightNavigationBars = edgeConfig.navigateBarDarkIcon
    // On API 26 to 29 the navigation bar color and the light-bar flag are also set directly,
    // alongside the insets controller calls above.
    if (Build.VERSION.SDK_INT in Build.VERSION_CODES.O..Build.VERSION_CODES.Q) {
        if (edgeConfig.navigateBarDarkIcon) {
            window.navigationBarColor = Color.WHITE
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        } else {
            window.navigationBarColor = Color.BLACK
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
        }
    }

    try {
        val statusBarColorHexCode = edgeConfig.statusBarColorHexCode
        val statusBarColor = edgeConfig.statusBarColor
        // A non-empty hex code takes priority over the color resource. It paints the whole window
        // background, not the status bar color.
        if (statusBarColorHexCode?.isNotEmpty() == true) {
            window.setBackgroundDrawable(ColorDrawable(Color.parseColor(statusBarColorHexCode)))
        } else if (statusBarColor != null) {
            window.statusBarColor = ContextCompat.getColor(window.context, statusBarColor)
        } else {
            // Fallback: transparent status bar
            window.statusBarColor = Color.TRANSPARENT
        }
    } catch (e: IllegalArgumentException) {
        // Color.parseColor throws IllegalArgumentException for a malformed hex code. In that case
        // the status bar falls back to transparent.
        window.statusBarColor = Color.TRANSPARENT
    }

    // injects anti-overlap padding
    ViewCompat.setOnApplyWindowInsetsListener(window.findViewById(android.R.id.content)) { v, windowInsets ->
        // To get the system bars insets. (status bar, navigate bar)
        val systemBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        // To dynamically set the padding to the target view.
        v.setPadding(
            systemBarsInsets.left,
            if (edgeConfig.setTopInset) systemBarsInsets.top else 0,
            systemBarsInsets.right,
            if (edgeConfig.setBottomInset) systemBarsInsets.bottom else 0
        )
        // Returning insets with bottom 0 stops child views from padding for the navigation bar a
        // second time, because this view already applied it.
        if (edgeConfig.setBottomInset) {
            // To reset the cached inset value and consume the bottom inset.
            WindowInsetsCompat.Builder(windowInsets)
                .setInsets(
                    WindowInsetsCompat.Type.systemBars(),
                    Insets.of(
                        systemBarsInsets.left,
                        systemBarsInsets.top,
                        systemBarsInsets.right,
                        0
                    )
                ).build()
        } else windowInsets
    }
}


/**
 * To set the inset to elements, avoid overlap.
 * top inset default is true
 * bottom inset default is true
 * @param topInsets default is true
 * @param bottomInsets default is true
 */
fun View.setSystemBarInsets(
    topInsets: Boolean = true,
    bottomInsets: Boolean = true
) {
    // When the contingency flag is set, no listener is installed and the view keeps its existing
    // padding.
    if (insetsSystemBarContingency) return
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, windowInsets ->
        // To get the system bars insets. (status bar, navigate bar)
        val systemBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        // To dynamically set the padding to the target view.
        v.setPadding(
            systemBarsInsets.left,
            if (topInsets) systemBarsInsets.top else 0,
            systemBarsInsets.right,
            if (bottomInsets) systemBarsInsets.bottom else 0
        )
        // The insets are returned unconsumed, so descendants still receive the full system bar
        // insets and may pad again.
        windowInsets
    }
}

/**
 * Smoothly scrolls by a vertical delta [dy] using a built-in [ValueAnimator].
 *
 * If [callback] is not null it will be called at the end of the scrolling animation.
 *
 * If [dy] is positive the content scrolls upward bringing more content into view otherwise
 * the opposite.
 *
 * This is arguably an enhanced version to support the animation duration and callback for
 * when the animation completes.
 *
 * Note that, an ongoing animation will be cancelled before starting a new animation.
 *
 * @param dy The vertical scroll delta, in pixels.
 * @param duration The duration of the scrolling animation, in milliseconds. Defaults to 500 ms.
 * @param callback A callback to be called at the end of the scrolling animation.
 */
fun NestedScrollView.smoothScrollBy(
    dy: Int,
    duration: Long = 500,
    callback: (() -> Unit)? = null
) {

    // No need to do any further computation in the case of a no-op
    if (dy == 0) {
        callback?.invoke()
        return
    }

    (tag as? ValueAnimator)?.cancel()
    val scrollY = scrollY

    val contentHeight = if (childCount > 0) {
        getChildAt(0).height
    } else {
        0
    }

    // This goes negative when the content is shorter than the view. For example, content of 300
    // and a view of 500 gives -200, so the clamp below floors it to 0 and the scroll position
    // stays at 0.
    val maxScrollY = contentHeight - height

    // With no child there is nothing to scroll, so the target equals the current position and the
    // equality check below returns early.
    val newScrollY = if (childCount > 0) {
        (scrollY + dy).coerceIn(0, maxScrollY.coerceAtLeast(0))
    } else {
        scrollY
    }

    // No need to proceed further if the computed scroll position is the same as the current scroll
    // position. This implies the scroll position is already at the top or bottom.
    if (newScrollY == scrollY) {
        callback?.invoke()
        return
    }

    // Only the vertical offset is animated, and each frame keeps the current horizontal offset.
    val animator = ValueAnimator.ofInt(scrollY, newScrollY).apply {
        this.duration = duration
        interpolator = DecelerateInterpolator()
        addUpdateListener { animator ->
            scrollTo(scrollX, animator.animatedValue as Int)
        }
        callback?.let {
            var callbackInvoked = false
            addListener(object : AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // Nothing to do here
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (!callbackInvoked) callback()
                }

                override fun onAnimationCancel(animation: Animator) {
                    // Nothing to do here
                }

                override fun onAnimationRepeat(animation: Animator) {
                    // Nothing to do here
                }
            })

            addListener(object : AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // Nothing to do here
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Nothing to do here
                }

                // Android calls onAnimationEnd after onAnimationCancel, so the end listener above
                // skips callback once it has run here.
                override fun onAnimationCancel(animation: Animator) {
                    callbackInvoked = true
                    callback()
                }

                override fun onAnimationRepeat(animation: Animator) {
                    // Nothing to do here
                }
            })
        }

        // Support cleanup of the view
        this.addListener(object : AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // Nothing to do here
            }

            override fun onAnimationEnd(animation: Animator) {
                (this@smoothScrollBy).tag = null
            }

            override fun onAnimationCancel(animation: Animator) {
                // Nothing to do here
            }

            override fun onAnimationRepeat(animation: Animator) {
                // Nothing to do here
            }
        })
        this.addListener(object : AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // Nothing to do here
            }

            override fun onAnimationEnd(animation: Animator) {
                // Nothing to do here
            }

            override fun onAnimationCancel(animation: Animator) {
                this@smoothScrollBy.tag = null
            }

            override fun onAnimationRepeat(animation: Animator) {
                // Nothing to do here
            }
        })
    }

    (this@smoothScrollBy).tag = animator

    animator.start()
}

fun TextView.typeWrite(
    lifecycleOwner: LifecycleOwner,
    text: String,
    intervalMs: Long,
    callBack: (() -> Unit)? = null
) {
    setText("")
    // The coroutine is tied to the owner's lifecycle. If the owner is destroyed mid-typing, the
    // coroutine stops and callBack is never called.
    lifecycleOwner.lifecycleScope.launch {
        // Types out at most the first 80 characters, one per interval
        text.take(80).forEachIndexed { index, _ ->
            delay(intervalMs)
            setText(text.take(index + 1))
        }
        // callBack runs only after the last character has been shown. An empty text calls it
        // immediately.
        callBack?.invoke()
    }
}

fun ViewGroup.updateMarginTop(marginTop: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.run {
        // Only the top margin changes, and other margins are kept. Nothing happens if the layout
        // params carry no margins.
        setMargins(this.leftMargin, marginTop, this.rightMargin, this.bottomMargin)
    }
}

fun ScrollView.smoothScrollBy(
    dy: Int,
    duration: Long = 500,
    callback: (() -> Unit)? = null
) {

    // No need to do any further computation in the case of a no-op
    if (dy == 0) {
        callback?.invoke()
        return
    }

    (tag as? ValueAnimator)?.cancel()
    val scrollY = scrollY

    val contentHeight = if (childCount > 0) {
        getChildAt(0).height
    } else {
        0
    }

    val maxScrollY = contentHeight - height

    val newScrollY = if (childCount > 0) {
        (scrollY + dy).coerceIn(0, maxScrollY.coerceAtLeast(0))
    } else {
        scrollY
    }

    // No need to proceed further if the computed scroll position is the same as the current scroll
    // position. This implies the scroll position is already at the top or bottom.
    if (newScrollY == scrollY) {
        callback?.invoke()
        return
    }

    val animator = ValueAnimator.ofInt(scrollY, newScrollY).apply {
        this.duration = duration
        interpolator = DecelerateInterpolator()
        addUpdateListener { animator ->
            scrollTo(scrollX, animator.animatedValue as Int)
        }
        callback?.let {
            var callbackInvoked = false
            addListener(object : AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // Nothing to do here
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (!callbackInvoked) callback()
                }

                override fun onAnimationCancel(animation: Animator) {
                    // Nothing to do here
                }

                override fun onAnimationRepeat(animation: Animator) {
                    // Nothing to do here
                }
            })

            addListener(object : AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // Nothing to do here
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Nothing to do here
                }

                override fun onAnimationCancel(animation: Animator) {
                    callbackInvoked = true
                    callback()
                }

                override fun onAnimationRepeat(animation: Animator) {
                    // Nothing to do here
                }
            })
        }

        // Support cleanup of the view
        this.addListener(object : AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // Nothing to do here
            }

            override fun onAnimationEnd(animation: Animator) {
                (this@smoothScrollBy).tag = null
            }

            override fun onAnimationCancel(animation: Animator) {
                // Nothing to do here
            }

            override fun onAnimationRepeat(animation: Animator) {
                // Nothing to do here
            }
        })
        this.addListener(object : AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // Nothing to do here
            }

            override fun onAnimationEnd(animation: Animator) {
                // Nothing to do here
            }

            override fun onAnimationCancel(animation: Animator) {
                this@smoothScrollBy.tag = null
            }

            override fun onAnimationRepeat(animation: Animator) {
                // Nothing to do here
            }
        })
    }

    (this@smoothScrollBy).tag = animator

    animator.start()
}

/**
 * The view helpers above in call form, for callers that name the class (ViewUtils.onThrottleClick(view) { }).
 */
object ViewUtils {
    @JvmStatic
    fun onThrottleClick(view: View, listener: View.OnClickListener) = view.onThrottleClick(listener)

    @JvmStatic
    @JvmOverloads
    fun setSystemBarInsets(view: View, topInsets: Boolean = true, bottomInsets: Boolean = true) =
        view.setSystemBarInsets(topInsets, bottomInsets)

    @JvmStatic
    fun disableForceDarkAllowed(view: View) = view.disableForceDarkAllowed()

    @JvmStatic
    fun disableNestedScrollingRecursively(view: View) = view.disableNestedScrollingRecursively()

    @JvmStatic
    fun getPreWidth(view: TextView, content: String): Float = view.getPreWidth(content)

    @JvmStatic
    fun updateMarginTop(view: ViewGroup, marginTop: Int) = view.updateMarginTop(marginTop)

    @JvmStatic
    fun setInsetsAndIconColor(edgeConfig: EdgeToEdgeConfig, window: Window) =
        my.com.dorrevia.common.internal.setInsetsAndIconColor(edgeConfig, window)
}
