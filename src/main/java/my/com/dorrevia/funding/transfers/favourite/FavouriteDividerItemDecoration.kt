/*
 * Draws a solid divider strip below each visible RecyclerView child, except rows that
 * LimitTipsHeadBannerAdapter binds. Settings come from the nested Builder, and the decoration
 * keeps a reference to it. The color is resolved into the Paint once at construction, while the
 * height, margins and offsets are read on every layout and draw pass. getItemOffsets reserves the
 * strip's height below each item, and onDraw paints into that space.
 */
package my.com.dorrevia.funding.transfers.favourite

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

class FavouriteDividerItemDecoration private constructor(
    context: Context,
    private val builder: Builder
) : RecyclerView.ItemDecoration() {

    private val dividerPaint = Paint()

    class Builder private constructor() {

        companion object {
            fun newBuilder(): Builder {
                return Builder()
            }
        }

        @ColorRes
        internal var color: Int = R.color.tngd_F8F8F8
        // There are no setters for the margins or the position offsets, so they stay 0 unless code
        // in this module assigns these internal fields directly.
        internal var marginStart = 0
        internal var marginEnd = 0
        // The height is in pixels, converted from 1dp.
        internal var dividerHeight = TngDensityUtil.dp2px(1f)

        @IntRange(from = 0)
        internal var startPositionOffset = 0

        @IntRange(from = 0)
        internal var endPositionOffset = 0

        fun setColor(@ColorRes color: Int): Builder {
            this.color = color
            return this
        }

        // The value is a pixel height: getItemOffsets truncates it with toInt, but onDraw uses the
        // full float.
        fun setDividerHeight(dividerHeight: Float): Builder {
            this.dividerHeight = dividerHeight
            return this
        }

        fun build(context: Context): FavouriteDividerItemDecoration {
            return FavouriteDividerItemDecoration(context, this)
        }
    }

    init {
        // The color is resolved only here, so calling setColor on the builder later does not
        // change the Paint.
        dividerPaint.color = ContextCompat.getColor(context, builder.color)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // The space is reserved for every item, including banner rows and GONE views, even though
        // onDraw skips them.
        outRect.bottom = builder.dividerHeight.toInt()
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        // The offsets count attached child views, not adapter positions. For example, with 5
        // children, a start offset of 1 and an end offset of 1, indices 1 to 3 are drawn.
        for (index in builder.startPositionOffset until childCount - builder.endPositionOffset) {
            val child = parent.getChildAt(index)
            val holder = parent.getChildViewHolder(child)
            if (holder.bindingAdapter is LimitTipsHeadBannerAdapter) {
                continue
            }
            if (child.visibility == View.GONE) {
                continue
            }
            val drawTop = child.bottom.toFloat()
            val drawBottom = child.bottom + builder.dividerHeight
            // The strip is inset by the parent's left padding, the child's own padding and
            // marginStart, and the right edge is inset the same way.
            val drawLeft = left + child.paddingLeft + builder.marginStart.toFloat()
            val drawRight = right - child.paddingRight - builder.marginEnd.toFloat()
            c.drawRect(drawLeft, drawTop, drawRight, drawBottom, dividerPaint)
        }
    }
}
