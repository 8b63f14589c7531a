/*
 * Shows a fixed processing title, message and icon and reads nothing from its result model. The
 * model type only routes this page through BaseReloadResultActivity. The page's one action closes
 * it.
 */
package my.com.dorrevia.funding.reload.homeentry.result.ui

import android.os.Bundle
import my.com.dorrevia.common.internal.onThrottleClick
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.FundActivityReloadPendingBinding
import my.com.dorrevia.funding.reload.homeentry.result.model.AbsResultModel

/** The "reload processing" page, for a payment whose outcome is not known yet. */
class ReloadPendingActivity : BaseReloadResultActivity<AbsResultModel.PendingModel>() {

    private val binding by lazy { FundActivityReloadPendingBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.topView.setUp(
            getString(R.string.fund_reload_pending_title),
            getString(R.string.fund_reload_pending_msg),
            R.drawable.common_icon_pay_pending
        )
        // The label comes from the multilingual key, with the string resource as fallback.
        binding.tvDone.text = translate("reload_result.button.done", R.string.fund_done_up_case)
        // Done only finishes this page, which returns the user to whatever screen is below it.
        binding.tvDone.onThrottleClick { finish() }
    }
}
