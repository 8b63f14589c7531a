package my.com.dorrevia.funding.transfers.pages.biztraders.view.result

import android.os.Bundle
import androidx.core.content.IntentCompat
import my.com.dorrevia.common.model.CashierAttribute
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.FundActivityBizTraderResultPendingBinding

/**
 * Result page of a BizTrader order the cashier has not settled yet, opened by
 * BizTraderReviewOrderActivity with the cashier's attributes ([EXTRA_RESULT]): the pending title and
 * the amount; Close closes it.
 */
class BizTraderOrderPendingActivity : BaseActivity() {

    companion object {
        const val EXTRA_RESULT = "result"
    }

    lateinit var binding: FundActivityBizTraderResultPendingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FundActivityBizTraderResultPendingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val result = IntentCompat.getSerializableExtra(intent, EXTRA_RESULT, CashierAttribute::class.java)
        binding.tvTitle.text = getString(R.string.common_pending)
        binding.tvHighlight.text = result?.totalAmount?.amount?.let { "RM $it" }
        binding.btnClose.text = getString(R.string.fund_close)
        binding.btnClose.setOnClickListener { finish() }
    }
}
