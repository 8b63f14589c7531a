/*
 * Shows the DuitNow recurring-transfer instructions. The constructor passes in the layout and a
 * view-binding delegate wraps it. Once the view exists, onViewCreated fills the heading and six
 * step lines with strings from a HomeDuitNowShare18n instance that is created lazily on first use.
 */
package my.com.dorrevia.funding.transfers.duitnow.duitnowreceive

import android.os.Bundle
import android.view.View

import dagger.hilt.android.AndroidEntryPoint

import my.com.dorrevia.common.viewbinding.viewBinding
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.DuitNowRecurringBinding
import my.com.dorrevia.funding.transfers.i18n.HomeDuitNowShare18n

@AndroidEntryPoint
class DuitNowRecurringFragment : Hilt_DuitNowRecurringFragment(R.layout.duit_now_recurring) {

    private val binding by viewBinding {
        DuitNowRecurringBinding.bind(it)
    }

    private val i18n by lazy { HomeDuitNowShare18n() }


    /**
     * Called only from onViewCreated, once the fragment's view exists for the binding to wrap; it
     * only assigns text and sets no listeners.
     */
    private fun initView() {
        binding.duitNowRecurringDescribe.text = i18n.duitnowRecurringStepsDescribe
        binding.tvRecurringContent1.text = i18n.duitnowSecondLoginBankingApp
        binding.tvRecurringContent2.text = i18n.duitnowThirdSelectTransferType
        binding.tvRecurringContent3.text = i18n.duitnowRecurringSaveAsFavorite
        binding.tvRecurringContent4.text = i18n.duitnowRecurringSelectDate
        binding.tvRecurringContent5.text = i18n.duitnowRecurringMonthly
        binding.tvRecurringContent6.text = i18n.duitnowRecurringReceipt
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
}
