/*
 * Shows an upgrade banner with a daily yield line. setUp reads the stored yield, inserts it with a
 * percent sign into a translated template, sets the upgrade button text and reveals the view.
 */
package my.com.dorrevia.funding.reload.homeentry.result.ui.view

import my.com.dorrevia.common.aliservice.storage.KeyValueStore
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.FundLayoutReloadSuccessGoPlusBannerBinding

class GoPlusBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = FundLayoutReloadSuccessGoPlusBannerBinding.inflate(
        LayoutInflater.from(context), this
    )

    /**
     * The listener goes only to tvUpgrade, so a click elsewhere on the banner triggers nothing,
     * and passing null clears the button's listener.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        binding.tvUpgrade.setOnClickListener(l)
    }

    fun setUp() {
        val dailyLabel = translate("reload_result.label.daily", R.string.fund_daily_earnings_yield)
        // A stored value of 3.2 becomes 3.2%, which the placeholder builder then puts into
        // dailyLabel.
        val per = KeyValueStore.getString(context,"goplus_yield")+"%"
        val text = TNGLangPlaceHolderBuilder(per).build(dailyLabel)
        binding.tvDailyReturn.text = text
        binding.tvUpgrade.text = translate("reload.result_page.upgrade", R.string.fund_upgrade_goplus)
        visibility = View.VISIBLE
    }
}
