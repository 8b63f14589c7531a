/*
 * Shows a one-off tooltip bubble above a bottom-bar target view. A subclass supplies the text and
 * an optional display duration, and bindTargetView records the target. showCoachMark then measures
 * the text, builds a TextView with an arrow background and posts its addition to the target's root
 * ViewGroup. The bubble is centred over the target unless that would cross the 16 dp side margin;
 * in that case it is pinned to that edge and only the arrow shifts. Once the view is added, a
 * LifecycleAwareTimer may start, and its timeout removes the bubble through dismiss, as an
 * explicit call does.
 */
package my.com.dorrevia.home.bottombar.coachmark

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.torlador.uikitsdk.view.ArrowsDrawable
import com.torlador.uikitsdk.view.FontTextView
import my.com.dorrevia.ewallet.biz.ocr.utils.ScreenUtils
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.common.util.LifecycleAwareTimer
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.TimerCallback
import my.com.dorrevia.ewallet.library.ui.R
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil

/**
 * Subclasses implement content and may override getDurationSeconds. This class is its own timer
 * callback, so timer events arrive at onTick and onTimeOut here.
 */
abstract class BottomBarCoachMarkManager(override val lifecycle: Lifecycle) : TimerCallback {

    companion object {
        /**
         * Held in the companion, so one flag is shared by every instance in the process. After the
         * first bindTargetView on any manager, later calls on any manager are ignored while
         * onlyShowOnce returns true.
         */
        var first = true
    }

    /**
     * Set by showCoachMark and read by dismiss and getMaxWidth. It stays null until a show is
     * attempted with a target whose root is a ViewGroup.
     */
    private var rootView: ViewGroup? = null
    private var targetView: View? = null
    /**
     * The bubble this manager currently owns. It is non-null from creation in showCoachMark until
     * dismiss, and getContentWidth measures it.
     */
    private var coachMarkTv: TextView? = null
    /**
     * Created only after the bubble is attached and only for a positive duration; dismiss discards
     * it.
     */
    private var timer: LifecycleAwareTimer? = null

    // coach mark content
    abstract val content: String

    // coach mark show duration
    open fun getDurationSeconds(): Long = -1

    // only show once during app rendered
    private fun onlyShowOnce() = true

    /**
     * bind coach mark to the target view unless
     * it should only be shown once and a target view was already bound
     * */
    fun bindTargetView(targetView: View) {
        if (!first && onlyShowOnce()) return
        this.targetView = targetView
        first = false
    }

    fun showCoachMark() {
        // The target's root view becomes the container. If no target was bound this is null and
        // the method returns, so bindTargetView must come first.
        val rootView = targetView?.rootView as? ViewGroup
        if (null == rootView || null == targetView || rootView.context == null) return
        this.rootView = rootView
        targetView?.let { targetView ->
            val rootViewFixed = rootView
            // Screen positions are only read once the target has a settled layout. Otherwise the
            // same calculation waits for the next layout change.
            if (targetView.isLaidOut && !targetView.isLayoutRequested) {
                // Removes any bubble this manager still shows before coachMarkTv is replaced.
                dismiss()
                // Must run before getContentWidth, which measures the text of coachMarkTv and
                // returns 0 when there is no view.
                coachMarkTv = getCoachMarkTv(rootViewFixed.context)
                val location = IntArray(2)
                targetView.getLocationOnScreen(location)

                val x = location[0]
                val y = location[1]
                val width: Int = getContentWidth()
                val arrowWidth: Int = getArrowWidth().toInt()
                val mScreenWidth: Int = getScreenWidth(rootViewFixed.context)
                val maxWidth: Float = getMaxWidth()
                val contentPadding: Int = getContentPadding()
                val safeMagin: Int = getHorizontalMargin()
                val content_padding_and_margin = contentPadding * 2
                // When the text plus padding on both sides exceeds 85 % of the screen, the text
                // area is capped at that limit minus the padding. The bubble then gets the limit
                // as a fixed width instead of WRAP_CONTENT.
                val flag = width + content_padding_and_margin > maxWidth
                val content_width = if (flag) {
                    (maxWidth - content_padding_and_margin).toInt()
                } else {
                    width
                }
                // supposing content position 居中对齐,现在水平方向的计算
                val centerX =
                    x + targetView.width / 2
                // centerX is the target's horizontal centre in screen pixels, the point the arrow
                // should meet.
                val offset = content_width / 2
                // These are the left and right edges of a bubble centred on centerX, padding
                // included. The right edge also adds the margin, so both sides are tested against
                // a 16 dp gap.
                val showLeftDistance =
                    centerX - offset - contentPadding
                val showRightDistance = (centerX + offset + contentPadding
                        + safeMagin)
                // 1. whether contentview is too left
                val tooLeft = (showLeftDistance - safeMagin < 0)
                // 2. whether contentview is too right
                val tooRight = showRightDistance > mScreenWidth
                // 3. calc the distance of arrow，distance is related with whether content is too left or not
                var arrowDistance =
                    offset + contentPadding - arrowWidth / 2
                // Example with padding 24, margin 48, arrow 39 and content_width 300: the default
                // arrow offset is 150 + 24 - 19 = 155, mid-bubble. A target centred at x 100 gives
                // showLeftDistance -74, so tooLeft holds, the bubble is pinned at 48 and the arrow
                // moves to 100 - 48 - 19 = 33. tooLeft is tested first, so it wins if both sides
                // overflow.
                if (tooLeft) {
                    arrowDistance = (centerX - safeMagin) - arrowWidth / 2
                } else if (tooRight) {
                    // With the same numbers on a 1080 px screen and the target centred at 1000,
                    // the right edge reaches 1222. The bubble's left becomes 1080 - 300 - 48 - 48
                    // = 684, and the arrow sits at 1000 - 684 - 19 = 297 from it.
                    arrowDistance =
                        (centerX -
                                (mScreenWidth - content_width - content_padding_and_margin
                                        - safeMagin)) - arrowWidth / 2
                }
                coachMarkTv?.run {
                    // The arrow offset, measured from the bubble's left edge, is handed to the
                    // background drawable as its arrow padding.
                    background = getArrowDrawable(arrowDistance, rootViewFixed.context)
                }
                // 4. add textview according to the computed result
                val contentMargin: Int = if (tooLeft) {
                    safeMagin
                } else if (tooRight) {
                    mScreenWidth - content_width - content_padding_and_margin - safeMagin
                } else {
                    showLeftDistance
                }
                // Gravity BOTTOM with a bottom margin of root height minus the target's screen y,
                // plus 10 dp, lifts the bubble's bottom 10 dp above the target's top when the root
                // begins at the top of the screen.
                addCoachMarkView(
                    if (flag) {
                        maxWidth.toInt()
                    } else {
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    },
                    contentMargin,
                    (rootViewFixed.height - y) + TngDensityUtil.dp2px(10),
                    rootViewFixed
                )
            } else {
                // The listener removes itself first, so it runs only on the next layout change. It
                // then repeats the calculation above using the laid-out view v.
                targetView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View, left: Int, top: Int, right: Int,
                        bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        v.removeOnLayoutChangeListener(this)
                        coachMarkTv = getCoachMarkTv(rootViewFixed.context)
                        val location = IntArray(2)
                        v.getLocationOnScreen(location)
                        val x = location[0]
                        val y = location[1]
                        val width: Int = getContentWidth()
                        val arrowWidth: Int = getArrowWidth().toInt()
                        val mScreenWidth: Int = getScreenWidth(rootViewFixed.context)
                        val maxWidth: Float = getMaxWidth()
                        val contentPadding: Int = getContentPadding()
                        val safeMagin: Int = getHorizontalMargin()
                        val content_padding_and_margin = contentPadding * 2
                        val flag = width + content_padding_and_margin > maxWidth
                        val content_width = if (flag) {
                            (maxWidth - content_padding_and_margin).toInt()
                        } else {
                            width
                        }
                        val centerX = x + v.width / 2
                        val offset = content_width / 2
                        val showLeftDistance =
                            centerX - offset - contentPadding
                        val showRightDistance = (centerX + offset + contentPadding
                                + safeMagin)
                        // 1. whether contentview is too left
                        val tooLeft = showLeftDistance - safeMagin < 0
                        // 2. whether contentview is too right
                        val tooRight = showRightDistance > mScreenWidth
                        // 3. calc the distance of arrow，distance is related with whether content is too left or not
                        var arrowDistance = offset + contentPadding - arrowWidth / 2
                        if (tooLeft) {
                            arrowDistance = centerX - safeMagin - arrowWidth / 2
                        } else if (tooRight) {
                            arrowDistance = (centerX - (mScreenWidth - content_width
                                    - content_padding_and_margin - safeMagin)) - arrowWidth / 2
                        }
                        coachMarkTv?.run {
                            background = getArrowDrawable(arrowDistance, rootViewFixed.context)
                        }
                        // 4. add textview according to the computed result
                        val contentMargin: Int = if (tooLeft) {
                            safeMagin
                        } else if (tooRight) {
                            mScreenWidth - content_width - content_padding_and_margin - safeMagin
                        } else {
                            showLeftDistance
                        }
                        addCoachMarkView(
                            if (flag) {
                                maxWidth.toInt()
                            } else {
                                FrameLayout.LayoutParams.WRAP_CONTENT
                            },
                            contentMargin,
                            (rootViewFixed.height - y) + TngDensityUtil.dp2px(10),
                            rootViewFixed
                        )
                    }
                })
            }
        }
    }

    /**
     * Does nothing unless both a root and a bubble exist. Removal or timer failures are only
     * logged, and coachMarkTv is cleared either way, so a posted add that has not run yet will
     * skip.
     */
    fun dismiss() {
        val rootView = rootView
        if (rootView != null && coachMarkTv != null) {
            try {
                rootView.removeView(coachMarkTv)
                timer?.discardTimer()
            } catch (e: Exception) {
                LogUtils.e(e, true)
            }
            coachMarkTv = null
        }
    }

    private fun startTimer() {
        val seconds = getDurationSeconds()
        // A non-positive duration, such as the default -1, means no timer, and the bubble stays
        // until dismiss. For example, 5 seconds gives a 5000 ms timer.
        if (seconds <= 0) return
        val timer = LifecycleAwareTimer(seconds * 1000, callback = this)
        timer.startTimer()
        this.timer = timer
    }

    override fun onTick(millisUntilFinished: Long) = Unit

    /**
     * Timer expiry removes the bubble through the same path as a manual dismiss.
     */
    override fun onTimeOut() = dismiss()

    /**
     * The view is added on a later pass of the root's message queue. coachMarkTv is read inside
     * the runnable, so a dismiss between posting and running cancels the add. The timer starts
     * only once the view is attached.
     */
    private fun addCoachMarkView(width: Int, x: Int, y: Int, rootViewFixed: ViewGroup?) {
        val layoutParams = FrameLayout.LayoutParams(
            width, FrameLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.gravity = Gravity.BOTTOM
        layoutParams.marginStart = x
        layoutParams.bottomMargin = y
        rootViewFixed?.post {
            val tv = coachMarkTv ?: return@post
            rootViewFixed?.addView(tv, layoutParams)
            startTimer()
        }
    }

    private fun getArrowDrawable(distance: Int, context: Context): ArrowsDrawable {
        val arrowsDrawable = ArrowsDrawable(Gravity.BOTTOM)
        arrowsDrawable.setArrowPadding(distance.toFloat())
        arrowsDrawable.setArrowWidth(getArrowWidth())
        arrowsDrawable.setPadding(getContentPadding())
        arrowsDrawable.setColor(
            ContextCompat.getColor(
                context,
                R.color.tngd_0054D6
            )
        )
        return arrowsDrawable
    }

    /**
     * Builds a fresh bubble on each show and reads content at that moment.
     */
    private fun getCoachMarkTv(context: Context): TextView {
        val textView = FontTextView(
            context,
            context.getString(R.string.font_type_rb_Regular)
        )
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F)
        textView.setTextColor(ContextCompat.getColor(context, my.com.dorrevia.common.R.color.tngd_FFFFFF))
        textView.text = content
        return textView
    }

    private fun getArrowWidth(): Float = TngDensityUtil.dp2px(13f)

    private fun getContentPadding(): Int = TngDensityUtil.dp2px(8)

    private fun getHorizontalMargin(): Int = TngDensityUtil.dp2px(16)

    /**
     * Returns the measured width of the current bubble's text, or 0 when there is no bubble.
     */
    private fun getContentWidth(): Int {
        val coachMarkTv = coachMarkTv
        return if (coachMarkTv != null) {
            ViewUtils.getPreWidth(coachMarkTv, coachMarkTv.text.toString()).toInt()
        } else {
            0
        }
    }

    private fun getScreenWidth(context: Context?) =
        ScreenUtils.getScreenSize(context).x

    /**
     * 85 % of the screen width, for example 918 px on a 1080 px screen. Before any root is
     * recorded, the client context is used.
     */
    private fun getMaxWidth(): Float = getScreenWidth(rootView?.context
        ?: ClientHelper.client.context) * 0.85f
}
