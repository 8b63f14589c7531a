/*
 * Draws a horizontal bar under RecyclerView items, with its settings held in a Builder.
 * getItemOffsets reserves room below each item the predicate accepts. onDraw paints a rectangle in
 * that room for attached children, skipping some at the start and end of the child list. The
 * decoration keeps the Builder by reference and reads its fields on every call.
 */
package my.com.dorrevia.ewallet.commonui.recyclerview.itemdecoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.annotation.ColorRes
import androidx.annotation.IntRange
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import my.com.dorrevia.ewallet.library.ui.R
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil

/**
 * 写的比较通用
 *
 * // 设置每个Item都有分割线，每条分割线边缘空间距离左右下各10px,宽度为 0.5
 * LineDividerItemDecoration.Builder.newBuilder()
 *      .setShowDividerAtPosition {
 *          return@setShowDividerAtPosition true
 *       }
 *      .setMarginEnd(10)
 *      .setMarginStart(10)
 *      .setItemOffsetBottom(10)
 *      .setDividerHeight(0.5f)
 *      .build(context)
 *
 * // 忽略最后一个Item后添加分割线, 并设置分割线边缘距底部10px，颜色为红色
 * LineDividerItemDecoration.Builder.newBuilder()
 *      .setShowDividerAtPosition {
 *          return@setShowDividerAtPosition it != s.size - 1
 *       }
 *      .setMarginEnd(10)
 *      .setItemOffsetBottom(10)
 *      .setColor(R.color.tngd_FF0000)
 *      .build(context)
 *
 */
class LineDividerItemDecoration private constructor(
    context: Context,
    private val builder: Builder
) : RecyclerView.ItemDecoration() {

    /**
     * The color is resolved once, here. Calling setColor after build has no effect, whereas the
     * other Builder fields changed after build are picked up on the next layout or draw.
     */
    private val dividerPaint: Paint = Paint().apply {
        color = ContextCompat.getColor(context, builder.color)
    }

    /**
     * The private constructor means instances come only from newBuilder.
     */
    class Builder private constructor() {
        companion object {
            fun newBuilder(): Builder {
                return Builder()
            }
        }

        /**
         * These offsets count attached child views, not adapter positions. With the defaults
         * onDraw skips the last attached child, so no bar is painted under it, though space is
         * still reserved.
         */
        @IntRange(from = 0) internal var startPositionOffset = 0
        @IntRange(from = 0) internal var endPositionOffset = 1

        @ColorRes
        internal var color = R.color.tngd_F8F8F8
        internal var marginStart = 0
        internal var marginEnd = 0
        /**
         * This is the bar thickness in pixels, converted from 1dp.
         */
        internal var dividerHeight = TngDensityUtil.dp2px(1f)
        internal var itemOffsetBottom = 0
        internal var showDividerAtPosition: ((Int) -> Boolean)? = null

        fun setShowDividerAtPosition(showDividerAtPosition: ((Int) -> Boolean)?): Builder {
            this.showDividerAtPosition = showDividerAtPosition
            return this
        }

        fun setColor(@ColorRes color: Int): Builder {
            this.color = color
            return this
        }

        fun setDividerHeight(dividerHeight: Float): Builder {
            this.dividerHeight = dividerHeight
            return this
        }

        fun setItemOffsetBottom(itemOffsetBottom: Int): Builder {
            this.itemOffsetBottom = itemOffsetBottom
            return this
        }

        fun setMarginStart(marginStart: Int): Builder {
            this.marginStart = marginStart
            return this
        }

        fun setMarginEnd(marginEnd: Int): Builder {
            this.marginEnd = marginEnd
            return this
        }

        /**
         * Leaving out an argument keeps the current value, so only one end can be changed.
         */
        fun setPositionOffset(
            @IntRange(from = 0) start: Int = startPositionOffset,
            @IntRange(from = 0) end: Int = endPositionOffset
        ): Builder {
            startPositionOffset = start
            endPositionOffset = end
            return this
        }

        /**
         * This is the decoration that takes the builder itself, not a copy of its fields.
         */
        fun build(context: Context): LineDividerItemDecoration {
            return LineDividerItemDecoration(context, this)
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // This is the adapter position, so the predicate sees the same index as the data.
        val itemPosition = parent.getChildAdapterPosition(view)
        // A null predicate counts as showing the divider, matching onDraw.
        if (builder.showDividerAtPosition?.invoke(itemPosition) != false) {
            // The thickness is truncated to an int. A 0.5f divider with an offset of 10 reserves
            // 10 px, not 10.5.
            outRect.bottom = builder.dividerHeight.toInt() + builder.itemOffsetBottom
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // childCount counts only attached views, so the loop covers what is on screen.
        val childCount = parent.childCount
        val startX = parent.paddingLeft
        val endX = parent.width - parent.paddingRight
        // The range is end-exclusive, so with 5 children and the default offsets it covers
        // children 0 to 3. It is empty when childCount is at most endPositionOffset.
        for (itemPosition in builder.startPositionOffset until childCount - builder.endPositionOffset) {
            // The predicate gets the adapter position here too, so its decision agrees with
            // getItemOffsets.
            if (builder.showDividerAtPosition?.invoke(parent.getChildAdapterPosition(parent.getChildAt(itemPosition))) != false) {
                val viewChild = parent.getChildAt(itemPosition)
                if (viewChild.visibility == View.GONE) {
                    continue
                }
                // The bar starts halfway into the gap, with integer division. An offset of 10 puts
                // the top of the bar 5 px below the child, and an offset of 5 puts it 2 px below.
                val ty = viewChild.bottom.toFloat() + builder.itemOffsetBottom / 2
                // The horizontal extent is the parent's padded width, narrowed by the child's own
                // padding and the configured margins.
                c.drawRect(startX + viewChild.paddingLeft + builder.marginStart.toFloat(), ty, endX - viewChild.paddingRight - builder.marginEnd.toFloat(), ty + builder.dividerHeight, dividerPaint)
            }
        }
    }
}
