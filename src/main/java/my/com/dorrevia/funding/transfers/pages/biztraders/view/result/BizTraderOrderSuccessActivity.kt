/*
 * Reads the cashier result from the intent, falling back to an empty CashierAttribute, then binds
 * the title, the amount line and a two-row detail list before wiring Done. The tracker reports the
 * page start once the views are bound, and reports the Done tap just before the activity finishes.
 */
package my.com.dorrevia.funding.transfers.pages.biztraders.view.result

import android.os.Bundle
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import my.com.dorrevia.common.model.CashierAttribute
import my.com.dorrevia.common.model.PaySuccessBean
import my.com.dorrevia.common.widget.CommonPaySuccessAdapter
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.FundActivityBizTraderResultSuccessBinding
import my.com.dorrevia.funding.transfers.pages.biztraders.trackers.BizTraderResultTracker

/**
 * Result page of a paid BizTrader order, opened by BizTraderReviewOrderActivity with the cashier's
 * receipt ([EXTRA_RESULT]): the amount paid, then the merchant and the transaction reference in
 * the detail list; Done closes it.
 */
@AndroidEntryPoint
class BizTraderOrderSuccessActivity : Hilt_BizTraderOrderSuccessActivity() {

    companion object {
        const val EXTRA_RESULT = "result"
    }

    lateinit var binding: FundActivityBizTraderResultSuccessBinding

    private val tracker = BizTraderResultTracker(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FundActivityBizTraderResultSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra yields an empty CashierAttribute, so the lines below need no null check
        // on result itself, though its fields may still be null.
        val result = IntentCompat.getSerializableExtra(intent, EXTRA_RESULT, CashierAttribute::class.java) ?: CashierAttribute()
        binding.ftvTitle.text = getString(R.string.fund_biz_trader_success_title)
        // An amount of 50.00 reads "RM 50.00"; a null totalAmount or amount sets null text, which
        // shows as empty.
        binding.ftvTitle2.text = result.totalAmount?.amount?.let { "RM $it" }
        binding.rvPayDetail.layoutManager = LinearLayoutManager(this)
        binding.rvPayDetail.adapter = CommonPaySuccessAdapter().apply {
            // Rows appear in list order: the merchant first, then the reference taken from
            // assetOrderId.
            setList(listOf(
                PaySuccessBean(getString(R.string.fund_biz_trader_success_merchant), result.merchantName),
                PaySuccessBean(getString(R.string.fund_biz_trader_success_reference), result.assetOrderId)
            ))
        }
        binding.btnDone.text = getString(R.string.fund_biz_trader_success_done)
        binding.btnDone.setOnClickListener {
            tracker.onDoneClick()
            finish()
        }
        tracker.onPageStart()
    }
}
