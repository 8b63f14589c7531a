/*
 * Draws a line after each visible RecyclerView child, using either a drawable or a filled
 * rectangle in a given colour. The constructors choose what is drawn and how thick it is.
 * getItemOffsets reserves that thickness below every item. On each frame, onDraw picks a drawing
 * routine by orientation, and both routines walk only the children currently attached to the
 * parent.
 */
package my.com.dorrevia.ewallet.ui.multilingual.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil

/**
 * NormalLine ItemDivider decoration such as linearlayout dividers in android.
 */
class LineItemDecoration( context: Context, private val orientation: Int) : RecyclerView.ItemDecoration() {
  /**
   * Thickness in pixels; the secondary constructors replace it with the drawable's intrinsic
   * height or with the caller's height.
   */
  private var dividerSize = 2
  private val attrs = intArrayOf(android.R.attr.listDivider)
  private var dividerPadding = 16

  private var divider: Drawable? = null
  private var dividerPaint: Paint? = null

  init {
    dividerPadding = TngDensityUtil.dp2px(16)

    // Loads the theme's listDivider drawable; secondary constructors run after this and may
    // replace it.
    val array = context.obtainStyledAttributes(attrs)
    divider = array.getDrawable(0)
    array.recycle()
  }

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    super.getItemOffsets(outRect, view, parent, state)
    // Reserves dividerSize below every item whatever the orientation.
    outRect.set(0, 0, 0, dividerSize)
  }

  override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
    super.onDraw(c, parent, state)

    if (orientation == RecyclerView.VERTICAL) {
      drawVertical(c, parent)
    } else {
      drawHorizontal(c, parent)
    }
  }

  private fun drawVertical(canvas: Canvas, parent: RecyclerView) {
    val top = parent.paddingTop
    val bottom = parent.measuredHeight - parent.paddingBottom
    val childCount = parent.childCount
    for (i in 0 until childCount) {
      val child = parent.getChildAt(i)
      val params = child.layoutParams as RecyclerView.LayoutParams
      // The line sits just past the child's right margin and spans the parent's padded height.
      val left = child.right + params.rightMargin
      val right = left + dividerSize

      divider?.let {
        it.setBounds(left, top, right, bottom)
        it.draw(canvas)
      }

      dividerPaint?.let {
        canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), it)
      }
    }
  }

  private fun drawHorizontal(canvas: Canvas, parent: RecyclerView) {
    // Example: width 1080, no padding and dividerPadding 48 give a line from x 48 to 1032; a child
    // ending at y 200 with no margin and dividerSize 2 gets a line from y 200 to 202.
    val left = parent.paddingLeft + dividerPadding
    val right = parent.measuredWidth - parent.paddingRight - dividerPadding
    val childCount = parent.childCount
    for (i in 0 until childCount) {
      val child = parent.getChildAt(i)
      val params = child.layoutParams as RecyclerView.LayoutParams
      val top = child.bottom + params.bottomMargin
      val bottom = top + dividerSize

      divider?.let {
        it.setBounds(left, top, right, bottom)
        it.draw(canvas)
      }

      dividerPaint?.let {
        canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), it)
      }
    }
  }

  constructor(context: Context, orientation: Int, drawableId: Int) : this(context, orientation) {
    divider = ContextCompat.getDrawable(context, drawableId)
    // Line thickness follows the resource drawable's own height.
    dividerSize = divider!!.intrinsicHeight
  }

  constructor(context: Context, orientation: Int, dividerHeight: Int, dividerColor: Int) : this(context, orientation) {
    dividerSize = dividerHeight
    // The theme drawable from init is kept, so when the theme provides one, both it and this
    // rectangle are drawn in the same bounds.
    dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    dividerPaint!!.color = dividerColor
    dividerPaint!!.style = Paint.Style.FILL
  }
}
