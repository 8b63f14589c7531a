/*
 * Decorates a payment-order RecyclerView by row view type. getItemOffsets reserves a left gutter,
 * vertical gaps and, for card rows, extra top space. onDraw then paints a running number in that
 * gutter and a coloured divider strip in the extra space. Both methods branch on the same four
 * PaymentOrderViewType values, so any other type gets no inset and no drawing. The two Paints are
 * set up once in init and reused on every frame.
 */
package my.com.dorrevia.funding.paymentorder.list.decorators

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import com.torlador.uikitsdk.view.FontSupport
import my.com.dorrevia.ewallet.library.ui.R
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.funding.paymentorder.list.PaymentOrderViewType

/**
 * textSize is taken in sp and dividerHeight in dp, and both are converted to pixels here; the
 * colours are used as given.
 */
class RowDecoration(
    context: Context,
    @ColorInt private val textColor: Int,
    textSize: Int,
    @ColorInt private val dividerColor: Int,
    dividerHeight: Int
) :
    RecyclerView.ItemDecoration() {
    private val paint: Paint = Paint()
    private val linePaint: Paint = Paint()
    private var marginLeft: Int = TngDensityUtil.dp2px(44)
    private var marginRight: Int = TngDensityUtil.dp2px(16)
    private var marginTop: Int = TngDensityUtil.dp2px(8)
    private var marginBottom: Int = TngDensityUtil.dp2px(8)

    private val heightDp: Int = TngDensityUtil.dp2px(dividerHeight)

    init {
        paint.typeface = FontSupport.getTypeFace(
            context, context.getString(R.string.font_type_rb_Bold)
        )
        paint.style = Paint.Style.FILL
        paint.color = textColor
        paint.textSize = TngDensityUtil.sp2px(textSize).toFloat()
        linePaint.style = Paint.Style.FILL
        linePaint.color = dividerColor
    }

    /**
     * Kotlin's indexed assignment outRect[l, t, r] = b calls Rect.set(l, t, r, b). Credit-card
     * rows get heightDp added to the top so that the divider drawn by drawDivider fits above the
     * normal gap. Empty-credit-card rows get no left gutter because they show no number.
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        when (adapter!!.getItemViewType(position)) {
            PaymentOrderViewType.PAYMENT_METHOD.value, PaymentOrderViewType.PAYMENT_METHOD_STATIC.value -> outRect[marginLeft, marginTop, marginRight] =
                marginBottom
            PaymentOrderViewType.CREDIT_CARD.value -> outRect[marginLeft, marginTop + heightDp, marginRight] =
                marginBottom
            PaymentOrderViewType.EMPTY_CREDIT_CARD.value -> outRect[0, marginTop + heightDp, marginRight] =
                marginBottom
            else -> outRect.setEmpty()
        }
    }

    // Draws the row number centred inside the left margin of the row
    private fun drawIndex(index: Int, c: Canvas, tempRect: Rect, view: View) {
        val viewLeft = view.left
        val viewTop = view.top
        val str = index.toString()
        paint.getTextBounds(str, 0, str.length, tempRect)
        // x centres the text in the gutter. With marginLeft at 132 px and a text width of 10 px, x
        // is view.left - 71, so the text spans left-71 to left-61 and its centre is at left-66,
        // half the gutter. The baseline is centred vertically the same way, using the height of
        // the text bounds.
        c.drawText(
            str,
            viewLeft - (marginLeft + tempRect.width()) / 2.0f,
            viewTop + (view.height + tempRect.height()) / 2.0f,
            paint
        )
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val tempRect = Rect()
        val adapter: RecyclerView.Adapter<*>? = parent.adapter
        // The counter restarts at 1 on every frame and advances only for numbered rows among the
        // attached children, so the numbers follow on-screen order rather than adapter positions.
        var creCardItemCount = 1
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val view: View = parent.getChildAt(i)
            val position: Int = parent.getChildAdapterPosition(view)
            when (adapter!!.getItemViewType(position)) {
                PaymentOrderViewType.PAYMENT_METHOD.value, PaymentOrderViewType.PAYMENT_METHOD_STATIC.value -> {
                    drawIndex(creCardItemCount, c, tempRect, view)
                    creCardItemCount++
                }
                PaymentOrderViewType.CREDIT_CARD.value -> {
                    drawIndex(creCardItemCount, c, tempRect, view)
                    drawDivider(c, view, true)
                    creCardItemCount++
                }
                PaymentOrderViewType.EMPTY_CREDIT_CARD.value -> drawDivider(c, view, false)
                else -> {
                }
            }
        }
    }

    private fun drawDivider(
        c: Canvas,
        view: View,
        isCredit: Boolean
    ) {
        // The strip sits in the top inset, spanning from marginTop + heightDp above the row down
        // to marginTop above it. With marginRight at 16 dp, its right edge equals view.right. A
        // credit row's strip starts 16 dp inside the outer edge of its gutter; an empty row's
        // strip starts 16 dp left of the row.
        val leftOffset =
            if (isCredit) marginLeft - TngDensityUtil.dp2px(16) else TngDensityUtil.dp2px(16)
        val viewLeft = view.left - leftOffset
        val viewRight = view.right + (marginRight - TngDensityUtil.dp2px(16))
        val lineTop = view.top - marginTop
        c.drawRect(
            viewLeft.toFloat(),
            lineTop - heightDp.toFloat(),
            viewRight.toFloat(),
            lineTop.toFloat(),
            linePaint
        )
    }
}
