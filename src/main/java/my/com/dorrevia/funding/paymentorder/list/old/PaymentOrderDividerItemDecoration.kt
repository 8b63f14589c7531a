/*
 * Draws a strip under each visible row of a vertical LinearLayoutManager list. getItemOffsets
 * reserves dividerHeight pixels below every item, and onDraw fills that strip with the row's
 * background color and then, if the row asks for it, with an inset divider. Rows are read through
 * the adapter's getVisibleRow, so setAdapter must be given the adapter the list uses, or nothing
 * is drawn. A single ColorDrawable is recolored and given new bounds for each draw.
 */
package my.com.dorrevia.funding.paymentorder.list.old

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.ewallet.library.ui.R
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil

class PaymentOrderDividerItemDecoration(
    context: Context,
    var orientation: Int,
    var marginStart: Int = TngDensityUtil.dp2px(0),
    var marginEnd: Int = TngDensityUtil.dp2px(0),
    @ColorRes private val colorResource: Int = R.color.tngd_F8F8F8,
    private val dividerHeight: Int = TngDensityUtil.dp2px(1)
) :
    RecyclerView.ItemDecoration() {

    private var mAdapter: PaymentOrderAdapter? = null

    private val mBounds = Rect()

    private val drawable: ColorDrawable = ColorDrawable(ContextCompat.getColor(context, colorResource))

    private fun drawBackground(
        parent: RecyclerView,
        item: IItemRow,
        top: Int,
        bottom: Int,
        canvas: Canvas
    ) {
        // ContextCompat.getColor throws for an id that is not a color resource; the error is
        // logged and that row gets no background.
        try {
            drawable.color = ContextCompat.getColor(parent.context, item.backgroundColorResource)
            drawable.setBounds(0, top, parent.width, bottom)
            drawable.draw(canvas)

        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

    private fun drawDivider(parent: RecyclerView, left: Int, child: View, top: Int, right: Int, bottom: Int, canvas: Canvas) {
        drawable.color = ContextCompat.getColor(parent.context, colorResource)
        // Inset by the list's left edge, the child's horizontal padding and the margins; for
        // example, left 0, padding 16 and marginStart 8 start the divider at x = 24.
        drawable.setBounds(
            left + child.paddingLeft + marginStart,
            top,
            right - (child.paddingRight + marginEnd),
            bottom)
        drawable.draw(canvas)
    }

    private fun drawVertical(canvas: Canvas, parent: RecyclerView) {
        canvas.save()
        var left = 0
        var right = parent.width
        // With clipToPadding on, drawing stays inside the padding box and dividers start at the
        // padded edges.
        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            canvas.clipRect(
                left, parent.paddingTop, right,
                parent.height - parent.paddingBottom
            )
        }

        // The layout manager must be a LinearLayoutManager for these casts.
        var firstPosition = (parent.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        val lastPosition = (parent.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()

        val data = mAdapter?.getVisibleRow()?: ArrayList()
        // Inclusive bound, so the last visible row is decorated too.
        while (firstPosition <= lastPosition) {
            try {
                // getOrNull copes with positions past the end of the visible-row list, for example
                // when no adapter has been set.
                val item: IItemRow? = data.getOrNull(firstPosition)
                if (item != null) {
                    // The child view is looked up by its adapter position.
                    val child = parent.layoutManager?.findViewByPosition(firstPosition)
                    if (child != null && child.layoutParams != null) {
                        parent.getDecoratedBoundsWithMargins(child, mBounds)
                        // Adding translationY keeps the strip attached to its row during item
                        // animations.
                        val bottom = mBounds.bottom + child.translationY.roundToInt()
                        // The strip covers the offset reserved by getItemOffsets; a bounds bottom
                        // of 300 with dividerHeight 3 gives 297 to 300.
                        val top = bottom - dividerHeight
                        if (item.backgroundColorResource > 0) {
                            drawBackground(parent, item, top, bottom, canvas)
                        }
                        // Drawn after the background, so the divider covers it.
                        if (item.hasDivider) {
                            drawDivider(parent, left, child, top, right, bottom, canvas)
                        }
                    }
                }
            } catch (e: Exception) {
                LogUtils.e(e)
            }
            firstPosition++
        }
        canvas.restore()
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        when (orientation) {
            // Any orientation other than HORIZONTAL reserves its space below the item.
            HORIZONTAL -> outRect.right = dividerHeight
            VERTICAL -> outRect.bottom = dividerHeight
            else -> outRect.bottom = dividerHeight
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager == null) {
            return
        }
        when (orientation) {
            VERTICAL -> drawVertical(c, parent)
            else -> {
                TODO("Not supported yet")
            }
        }
    }

    fun setAdapter(adapter: PaymentOrderAdapter?) {
        mAdapter = adapter
    }

    companion object {
        const val HORIZONTAL = LinearLayout.HORIZONTAL
        const val VERTICAL = LinearLayout.VERTICAL
    }
}
