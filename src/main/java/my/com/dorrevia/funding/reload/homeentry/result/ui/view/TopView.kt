/*
 * Shows the status header of a reload result: an icon above a title and message, stacked
 * vertically and centered horizontally.
 */
package my.com.dorrevia.funding.reload.homeentry.result.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.LinearLayoutCompat
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.funding.databinding.FundLayoutReloadResultTopViewBinding

class TopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    /**
     * Inflation into this view happens before the init block, because Kotlin runs property
     * initializers and init blocks in declaration order.
     */
    val binding = FundLayoutReloadResultTopViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        gravity = Gravity.CENTER_HORIZONTAL
        orientation = VERTICAL
    }

    fun setUp(title: CharSequence, msg: CharSequence, @DrawableRes icon: Int) {
        binding.ivStatus.setImageResource(icon)
        binding.tvTitle.text = title
        binding.tvMsg.text = msg
    }

    fun applySuccess() {
        // setPadding replaces all four sides, so left, top and right become zero and only a 20 dp
        // bottom gap, converted to pixels, remains.
        binding.tvMsg.setPadding(0, 0, 0, TngDensityUtil.dp2px(20))
    }
}
