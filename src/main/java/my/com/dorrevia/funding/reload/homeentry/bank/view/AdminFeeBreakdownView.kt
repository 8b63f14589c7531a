/*
 * Shows a three-row label and value table for a reload's admin fee. init sets the labels once,
 * from the I18n and the fee rate. updateAmount sets the values and can run again whenever the
 * amounts change. Both write into the same rows list by index, so they can be called in either
 * order.
 */
package my.com.dorrevia.funding.reload.homeentry.bank.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The admin fee breakdown of a reload: three rows (reload amount, admin fee with its rate, total
 * charged), labels from [I18n] and amounts already formatted by the caller.
 */
class AdminFeeBreakdownView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** The row labels. */
    interface I18n {
        val reloadAmountLabel: String
        val totalChargesLabel: String
        fun getAdminFeeLabel(feeRate: String): String
    }

    /**
     * Built before the init block runs. Orientation only applies at layout, so the rows still
     * stack vertically. Index 0 is the reload amount, 1 the admin fee and 2 the total, an order
     * that init and updateAmount both rely on.
     */
    private val rows = List(3) { row() }

    init {
        orientation = VERTICAL
    }

    private fun row(): Pair<TextView, TextView> {
        val line = LinearLayout(context).apply { orientation = HORIZONTAL }
        // Width 0 with weight 1 lets the label fill whatever space the value does not need, which
        // pushes the value to the end of the line.
        val label = TextView(context).apply { layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f) }
        val value = TextView(context).apply { gravity = Gravity.END }
        line.addView(label)
        line.addView(value)
        addView(line, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        return label to value
    }

    fun init(i18n: I18n, feeRate: String) {
        rows[0].first.text = i18n.reloadAmountLabel
        rows[1].first.text = i18n.getAdminFeeLabel(feeRate)
        rows[2].first.text = i18n.totalChargesLabel
    }

    fun updateAmount(reloadAmount: String, adminFee: String, total: String) {
        rows[0].second.text = reloadAmount
        rows[1].second.text = adminFee
        rows[2].second.text = total
    }
}
