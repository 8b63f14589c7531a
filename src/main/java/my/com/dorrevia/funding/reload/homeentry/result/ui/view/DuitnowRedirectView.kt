/*
 * Shows a banner that suggests reloading by DuitNow transfer, using texts under the
 * reload.fail.duitnow keys. setUp writes the banner, title and description texts and then makes
 * the view visible.
 */
package my.com.dorrevia.funding.reload.homeentry.result.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.FundLayoutReloadDuitnowRedirectBinding

class DuitnowRedirectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = FundLayoutReloadDuitnowRedirectBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Each getter looks its text up again on every call instead of caching it, so repeated setUp
     * calls repeat the lookups.
     */
    private fun getReloadTitle() = translate("reload.fail.duitnow.title", R.string.fund_reload_via_duitnow_transfer)
    private fun getReloadDesc() = translate("reload.fail.duitnow.desc", R.string.fund_reload_duitnow_transfer_desc)
    private fun getTryThis() = translate("reload.fail.duitnow.banner", R.string.fund_reload_try_this)

    fun setUp() {
        binding.reloadTryThisFtv.text = getTryThis()
        binding.reloadViaDnFtv.text = getReloadTitle()
        binding.reloadViaDnDescFtv.text = getReloadDesc()
        // Visibility is set last, after all three texts are in place.
        visibility = View.VISIBLE
    }
}
