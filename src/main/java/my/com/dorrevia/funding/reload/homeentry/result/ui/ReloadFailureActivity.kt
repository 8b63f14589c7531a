package my.com.dorrevia.funding.reload.homeentry.result.ui

import android.os.Bundle
import android.view.View
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.onThrottleClick
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.amcs.FundingAmcsCenter
import my.com.dorrevia.funding.databinding.FundActivityReloadFailureBinding
import my.com.dorrevia.funding.reload.IReloadNavigator
import my.com.dorrevia.funding.reload.homeentry.result.model.AbsResultModel
import my.com.dorrevia.funding.reload.homeentry.result.ui.tracker.ReloadFailureTracker

/**
 * The "reload unsuccessful" page: the reason the payment gave (or the general one), the card used,
 * and, where DuitNow reload is on, the way to reload by DuitNow transfer from the reload home.
 * Try again goes back to the page the reload was made on; cancel to the reload home.
 */
class ReloadFailureActivity : BaseReloadResultActivity<AbsResultModel.FailureModel>() {

    private val binding by lazy { FundActivityReloadFailureBinding.inflate(layoutInflater) }
    private val tracker = ReloadFailureTracker(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        pageTrackerObserver.add(tracker)
        val model = resultModel
        binding.topView.setUp(
            model.title ?: getString(R.string.fund_reload_dialog_fail_title),
            model.errorMsg ?: getString(R.string.fund_reload_dialog_fail_content),
            R.drawable.common_icon_pay_failed
        )
        model.bankCardModel?.let { binding.bankCardView.setUp(it) } ?: run { binding.bankCardView.visibility = View.GONE }
        val navigator = provider(IReloadNavigator::class.java)
        if (FundingAmcsCenter.isDuitNowReloadEnable) {
            binding.duitnowRedirectView.setUp()
            binding.duitnowRedirectView.onThrottleClick {
                navigator.navigateToReloadHomeFromResult(this, false, true)
            }
        } else {
            binding.duitnowRedirectView.visibility = View.GONE
        }
        binding.tvTryAgain.text = translate("reload_result.button.try_again", R.string.fund_try_again)
        binding.tvTryAgain.onThrottleClick { finish() }
        binding.tvCancel.text = translate("reload_result.button.cancel", R.string.fund_cancel)
        binding.tvCancel.onThrottleClick {
            navigator.navigateToReloadHomeFromResult(this, false, true)
            finish()
        }
    }
}
