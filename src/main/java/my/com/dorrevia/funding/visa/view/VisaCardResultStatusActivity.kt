package my.com.dorrevia.funding.visa.view

import android.os.Bundle
import android.view.View
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.funding.databinding.FundActivityCardStatusBinding

/**
 * Base of the Visa card result pages (picture, title, tips and one or two buttons, the
 * fund_activity_card_status layout): a page fills the texts in initData and sets its button
 * actions in initListener.
 */
abstract class VisaCardResultStatusActivity : BaseActivity() {

    protected lateinit var binding: FundActivityCardStatusBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FundActivityCardStatusBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initData()
        initListener()
    }

    protected abstract fun initData()

    protected abstract fun initListener()

    /** A single button keeps the main one (ftvCardAgain) and hides the close one. */
    protected fun setBottomSingleButton(single: Boolean) {
        binding.ftvCardClose.visibility = if (single) View.GONE else View.VISIBLE
    }
}
