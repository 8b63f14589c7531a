/*
 * Shows a reload amount as one vertical card: a top block with a translated label and the amount,
 * and a security strip below it. The init block inflates the layout into this view, binds it, sets
 * the translated texts and draws both backgrounds, so the view is complete once constructed. The
 * top block rounds only its upper corners and the strip only its lower ones, so together they form
 * one rounded box. setReloadAmount fills in the amount text at any time after construction.
 */
package my.com.dorrevia.funding.reload.homeentry.bank.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.funding.databinding.FundViewReloadAmountBinding

class ReloadAmountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val cornerSize = TngDensityUtil.dp2px(4f)
    private val binding: FundViewReloadAmountBinding

    init {
        orientation = VERTICAL
        // With this as root and attachToRoot true, the layout's children go directly under this
        // LinearLayout, which is why bind(this) on the next line finds them.
        LayoutInflater.from(context).inflate(my.com.dorrevia.funding.R.layout.fund_view_reload_amount, this, true)
        binding = FundViewReloadAmountBinding.bind(this)
        binding.tvAmountLabel.text = translate("reload_fav.label.ra", my.com.dorrevia.funding.R.string.fund_reload_amount_label)

        binding.flTop.background = GradientDrawable().apply {
            // Radii are x,y pairs clockwise from top-left, so top-left and top-right get 4dp and
            // both bottom corners stay square.
            cornerRadii = floatArrayOf(
                cornerSize, cornerSize,
                cornerSize, cornerSize,
                0f, 0f,
                0f, 0f
            )
            setColor(0xfff3f7fe.toInt())
        }
        binding.tvSecurity.background = GradientDrawable().apply {
            // The mirror of the top block: only bottom-right and bottom-left are rounded, so the
            // two backgrounds meet along a flat edge.
            cornerRadii = floatArrayOf(
                0f, 0f,
                0f, 0f,
                cornerSize, cornerSize,
                cornerSize, cornerSize,
            )
            setColor(0xfffecfb3.toInt())
        }

        binding.tvSecurity.text = translate("reload.label.keep_safe", my.com.dorrevia.funding.R.string.fund_reload_no_worry)
    }

    /**
     * The amount string is passed unchanged into the rm_no_space_param format, with no parsing or
     * validation here.
     */
    fun setReloadAmount(amount: String) {
        binding.tvReloadAmount.text = context.getString(R.string.rm_no_space_param, amount)
    }
}
