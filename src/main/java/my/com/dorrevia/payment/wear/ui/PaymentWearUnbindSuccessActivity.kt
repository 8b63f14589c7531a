package my.com.dorrevia.payment.wear.ui

import android.os.Bundle

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import my.com.dorrevia.payment.databinding.ActivityWearUnbindSuccessBinding
import my.com.dorrevia.payment.wear.common.PaymentWearNavigator
import my.com.dorrevia.payment.wear.i18n.PaymentWearUnbindSuccessI18n
import my.com.dorrevia.payment.wear.tracker.PaymentWearUnbindTracker

/**
 * Tells that a watch was unlinked (PaymentWearNavigator.navigateToUnbindSuccess); OK goes back to
 * the refreshed watch list.
 */
@AndroidEntryPoint
class PaymentWearUnbindSuccessActivity : Hilt_PaymentWearUnbindSuccessActivity() {

    @Inject
    lateinit var i18n: PaymentWearUnbindSuccessI18n

    @Inject
    lateinit var navigator: PaymentWearNavigator

    @Inject
    lateinit var tracker: PaymentWearUnbindTracker

    private lateinit var binding: ActivityWearUnbindSuccessBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWearUnbindSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.commonTitleView.setTitleVisible(i18n.getTitle())
        binding.commonTitleView.setOnLeftClick {
            tracker.onExitClick()
            finish()
        }
        binding.ftvAlert.text = i18n.getAlert()
        binding.ftvTips1.text = i18n.getTips1()
        binding.ftvTips2.text = i18n.getTips2()
        binding.ftvSubTips.text = i18n.getSubTips()
        binding.ftvToast.text = i18n.getUnbindSuccess()
        binding.btnOk.text = i18n.getOk()
        binding.btnOk.setOnClickListener {
            tracker.onOkClick()
            navigator.navigateToList(this, true)
            finish()
        }
    }
}
