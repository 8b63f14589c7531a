package my.com.dorrevia.funding.transfers.pages.biztraders.view.result

import android.os.Bundle
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.funding.databinding.FundActivityBizTraderResultFailBinding
import my.com.dorrevia.funding.transfers.pages.biztraders.trackers.BizTraderErrorNotEligibleTracker
import my.com.dorrevia.funding.transfers.pages.biztraders.view.EnrollErrorPageManager

/**
 * Result page of a BizTrader order the cashier refused, opened by BizTraderReviewOrderActivity with
 * the title and message to show ([EXTRA_TITLE], [EXTRA_MESSAGE]); EnrollErrorPageManager fills its
 * picture, texts and close button, and Close closes it.
 */
class BizTraderOrderFailActivity : BaseActivity() {

    companion object {
        const val EXTRA_TITLE = "title"
        const val EXTRA_MESSAGE = "message"
    }

    lateinit var binding: FundActivityBizTraderResultFailBinding

    private val tracker = BizTraderErrorNotEligibleTracker(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FundActivityBizTraderResultFailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val manager = EnrollErrorPageManager(
            title = intent.getStringExtra(EXTRA_TITLE).orEmpty(),
            message = intent.getStringExtra(EXTRA_MESSAGE).orEmpty()
        )
        manager.setImg(binding.ivIcon)
        manager.setTitle(binding.tvTitle)
        manager.setContent(binding.tvSubtitle, this)
        manager.setButton(binding.btnClose, this)
        binding.btnClose.setOnClickListener {
            tracker.onCloseClick()
            finish()
        }
        tracker.onPageStart()
    }
}
