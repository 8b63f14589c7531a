/*
 * Lays out children over a background that has a transparent hole cut over a target view, and
 * places an empty Space at the hole so children can be constrained to it. setPunchTarget waits
 * until the target has valid bounds, either at once, after a post, or after its next layout.
 * confirmLocation then turns those bounds plus offsets into targetRect, stores the target, places
 * the Space and invalidates. onDraw erases a rounded rect at targetRect. Children added before the
 * Space exists are hidden, and they become visible when the Space is first created.
 */
package my.com.dorrevia.common.coachmark

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Space
import android.widget.TextView
import androidx.annotation.MainThread
import androidx.constraintlayout.widget.ConstraintLayout
import my.com.dorrevia.common.R
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import android.content.Context

open class PunchHoleLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * 当前要挖洞的目标和View间的距离
     */
    class Target(
        val view: View,
        /**
         * 挖洞部分四角的圆角
         */
        val cornerRadius: Float = 0f,
        /**
         * 挖洞部分的Offset
         */
        val offset: Offset = Offset(),
        /**
         * 某些场景需要使用post
         */
        var usePost: Boolean = false,
        /**
         * A round hole (the shorter side's half as the corner radius) instead of cornerRadius
         */
        val isCircle: Boolean = false
    ) {
        /**
         * Each side is pushed outward by its value, so a positive value enlarges the hole; for
         * example, left 8 moves the left edge 8 px further left.
         */
        class Offset(val left: Float = 0f, val top: Float = 0f, val right: Float = 0f, val bottom: Float = 0f)
    }

    /**
     * 当前占位View
     */
    protected var currentPlaceHolder: View? = null

    /**
     * When set, it receives the target view before and after positioning, and it disables the
     * clamping of a negative top.
     */
    private var layoutCallback: ((View) -> Unit)? = null

    /**
     * 当前挖洞的目标
     */
    protected var target: Target? = null

    /**
     * Paint处理挖洞
     */
    protected val paint = Paint()

    /***
     * 目标View的位置
     */
    private val targetViewLoc = IntArray(2)

    /**
     * 当前挖洞的真实位置
     */
    protected val targetRect = RectF()

    init {
        paint.isAntiAlias = true
        // DST_OUT clears already drawn pixels, such as the background, wherever this paint draws,
        // which is what cuts the hole.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        // ViewGroups skip onDraw by default; without this call the hole would never be drawn.
        setWillNotDraw(false)

        // Reads android:background from the XML attributes, falling back to transparent when it is
        // absent.
        val ta = context.obtainStyledAttributes(attrs, com.google.android.material.R.styleable.ViewBackgroundHelper)
        val originColor = ta.getColor(
            com.google.android.material.R.styleable.ViewBackgroundHelper_android_background,
            Color.TRANSPARENT
        )
        ta.recycle()
        compatBackground(originColor)

        // 快速原型
        if (isInEditMode) {
            addHolderForEditMode()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun addHolderForEditMode() {
        val placeHolder = TextView(context).apply {
            setBackgroundColor(Color.WHITE)
            text = "Target View For Edit Mode"
            // Uses the same id as the runtime placeholder, so views constrained to it in XML have
            // an anchor in the editor preview.
            id = R.id.common_punch_target_holder
            gravity = Gravity.CENTER
        }
        val layoutParams = LayoutParams(
            TngDensityUtil.dp2px(200),
            TngDensityUtil.dp2px(50)
        )
        layoutParams.topToTop = LayoutParams.PARENT_ID
        layoutParams.bottomToBottom = LayoutParams.PARENT_ID
        layoutParams.leftToLeft = LayoutParams.PARENT_ID
        layoutParams.rightToRight = LayoutParams.PARENT_ID
        addView(placeHolder, layoutParams)
    }

    /**
     * 添加占位View。如果占位View已经存在，则只是更新大小和相对于本布局的位置。
     *
     * 新建占位View时，其他同级别的View都设为可见。
     */
    private fun addTargetPlaceHolderIfNeeded() {
        // With no children, nothing can be constrained to the hole, so no placeholder is made.
        if (childCount == 0) {
            return
        }
        val placeHolder = currentPlaceHolder
        val w = targetRect.width().toInt()
        val h = targetRect.height().toInt()
        // Margins measured to PARENT_ID start inside the padding; for example, a rect left of 40
        // with paddingLeft 16 gives a margin of 24.
        val leftPos = targetRect.left.toInt() - paddingLeft
        val topPos = targetRect.top.toInt() - paddingTop

        if (placeHolder != null) {
            val lp = placeHolder.layoutParams as LayoutParams
            lp.width = w
            lp.height = h
            lp.setMargins(leftPos, topPos, lp.rightMargin, lp.bottomMargin)
            placeHolder.layoutParams = lp
        } else {
            val holder = Space(context)
            holder.id = R.id.common_punch_target_holder
            // The holder is assigned before addView so that onViewAdded does not hide it.
            currentPlaceHolder = holder
            val lp = LayoutParams(w, h)
            lp.topToTop = LayoutParams.PARENT_ID
            lp.leftToLeft = LayoutParams.PARENT_ID
            lp.setMargins(leftPos, topPos, lp.rightMargin, lp.bottomMargin)
            addView(holder, lp)

            // 其他View设为可见
            val end = childCount - 1
            for (i in 0 until end) {
                getChildAt(i).visibility = View.VISIBLE
            }
        }
    }

    private fun compatBackground(originColor: Int) {
        val backgroundDrawable = background as? ColorDrawable
        // The background is replaced only when it is not already a ColorDrawable of that color.
        if (backgroundDrawable == null || originColor != backgroundDrawable.color) {
            setBackgroundColor(originColor)
        }
    }

    private fun confirmLocation(targetView: View, target: Target) {
        targetView.getLocationOnScreen(targetViewLoc)
        val appViewLoc = IntArray(2)
        getLocationOnScreen(appViewLoc)
        // Only the vertical coordinate is made relative to this layout: a target at screen y 300
        // in a layout at y 100 gets 200, while x stays the raw screen x.
        targetViewLoc[1] -= appViewLoc[1]

        // 有回调时交给外部处理，否则校验纵向位置是否有效
        if (layoutCallback != null) {
            layoutCallback?.invoke(target.view)
        } else {
            // Without a callback, a target above this layout's top is logged and clamped to 0.
            if (targetViewLoc[1] < 0) {
                LogUtils.e(IllegalStateException("location invalid, pls check your layout file"))
                targetViewLoc[1] = 0
            }
        }

        target.let { target ->
            val orgLeft = targetViewLoc[0]
            val orgTop = targetViewLoc[1]
            // Offsets widen the measured bounds; for example, x 50, width 100 and left and right
            // offsets of 8 give left 42 and right 158.
            targetRect.set(orgLeft - target.offset.left,
                orgTop - target.offset.top,
                orgLeft + targetView.width.toFloat() + target.offset.right,
                orgTop + targetView.height.toFloat() + target.offset.bottom)
        }

        // The target is stored only here, so onDraw draws no hole until a location has been
        // confirmed.
        this.target = target
        // The placeholder reads targetRect, so it must be placed after it is set.
        addTargetPlaceHolderIfNeeded()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val _target = this.target ?: return
        // A circle uses half the shorter side as its radius; for example, a 200 by 50 rect gives
        // 25.
        val radius = if (_target.isCircle) minOf(targetRect.width(), targetRect.height()) / 2 else _target.cornerRadius
        canvas.drawRoundRect(targetRect, radius, radius, paint)
    }

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        if (isInEditMode) {
            return
        }
        // This is true only while no placeholder exists, so earlier children stay hidden until
        // addTargetPlaceHolderIfNeeded creates it.
        if (currentPlaceHolder == null && currentPlaceHolder != child) {
            child?.visibility = View.GONE
        }
    }

    /**
     * 设置后，目标位置的有效性由外部回调处理
     */
    fun setLayoutChangeListener(callback: ((View) -> Unit)? = null) {
        layoutCallback = callback
    }

    @MainThread
    fun setPunchTarget(target: Target, requestLayout: Boolean = false) {
        // The request makes isLayoutRequested true, so the listener branch below is taken instead
        // of measuring stale bounds.
        if (requestLayout) {
            target.view.requestLayout()
        }
        // The callback runs here before any measuring and runs again inside confirmLocation.
        layoutCallback?.invoke(target.view)
        if (target.usePost) {
            // The post defers measuring to the target's message queue and skips the laid-out check
            // entirely.
            target.view.post { confirmLocation(target.view, target) }
            return
        }
        // the manual way
        val targetView = target.view
        // Bounds are trusted only when the target has been laid out and has no layout pending.
        val isLaidOut = targetView.isLaidOut && !targetView.isLayoutRequested
        if (isLaidOut) {
            confirmLocation(targetView, target)
        } else {
            targetView.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(v: View,
                                            left: Int,
                                            top: Int,
                                            right: Int,
                                            bottom: Int,
                                            oldLeft: Int,
                                            oldTop: Int,
                                            oldRight: Int,
                                            oldBottom: Int) {
                    // The listener is removed first, so it fires once for each setPunchTarget
                    // call.
                    v.removeOnLayoutChangeListener(this)
                    confirmLocation(v, target)
                }
            })
        }
    }
}
