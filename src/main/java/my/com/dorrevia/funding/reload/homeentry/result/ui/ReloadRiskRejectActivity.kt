package my.com.dorrevia.funding.reload.homeentry.result.ui

import android.os.Bundle
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.onThrottleClick
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.FundActivityReloadRiskRejectBinding
import my.com.dorrevia.funding.reload.IReloadNavigator
import my.com.dorrevia.funding.reload.common.util.DeepLinKUtils
import my.com.dorrevia.funding.reload.homeentry.result.model.AbsResultModel

/**
 * The page for a reload (or auto reload, [AbsResultModel.RiskRejectModel.source]) that risk control
 * refused. Close goes back to the reload home with the risk-reject result when the model asks for
 * it, else back to where the user was.
 */
class ReloadRiskRejectActivity : BaseReloadResultActivity<AbsResultModel.RiskRejectModel>() {

    private val binding by lazy { FundActivityReloadRiskRejectBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.topView.setUp(
            getString(R.string.fund_autoreload_results_failed_Risk),
            translate("reload_result.label.risk_content", R.string.fund_reload_Risk_info),
            R.drawable.common_icon_pay_failed
        )
        binding.tvTnc.text = translate("reload_result.label.tc", R.string.fund_tnctv)
        binding.tvClose.text = translate("reload_result.button.close", R.string.fund_close_caps)
        binding.tvClose.onThrottleClick {
            if (resultModel.backToReloadHome) {
                provider(IReloadNavigator::class.java)
                    .navigateToReloadHomeFromResult(this, false, true, DeepLinKUtils.RESULT_RISK_REJECT)
            }
            finish()
        }
    }
}
