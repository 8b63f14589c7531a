package my.com.dorrevia.payment.wear.ui

import android.os.Bundle

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import my.com.dorrevia.payment.databinding.ActivityWearNameInputBinding
import my.com.dorrevia.payment.wear.bluetooth.PaymentWearDeviceBindingInfo
import my.com.dorrevia.payment.wear.common.PaymentWearNavigator
import my.com.dorrevia.payment.wear.i18n.PaymentWearInputI18n
import my.com.dorrevia.payment.wear.tracker.PaymentWearInputTracker

/**
 * Names the watch given under "data" (PaymentWearNavigator.navigateToInput) before it is linked;
 * saving, once the user has ticked the check, goes on to the binding page with the name set.
 */
@AndroidEntryPoint
class PaymentWearInputActivity : Hilt_PaymentWearInputActivity() {

    @Inject
    lateinit var i18n: PaymentWearInputI18n

    @Inject
    lateinit var navigator: PaymentWearNavigator

    @Inject
    lateinit var tracker: PaymentWearInputTracker

    private lateinit var binding: ActivityWearNameInputBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWearNameInputBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val info = intent.getSerializableExtra("data") as PaymentWearDeviceBindingInfo
        binding.commonTitleView.setTitleVisible(i18n.title)
        binding.commonTitleView.setOnLeftClick { finish() }
        binding.ftvTitle.text = i18n.subTitle
        binding.inputName.setLabel(i18n.name)
        binding.inputName.setInputText(info.info.gadgetName)
        binding.clBottom.ftvBottomTips.text = i18n.alert
        binding.clBottom.btnNext.text = i18n.save
        binding.clBottom.btnNext.setOnClickListener {
            if (!binding.clBottom.checkBox.isChecked) return@setOnClickListener
            tracker.onSaveClick()
            info.info.gadgetName = binding.inputName.inputText
            navigator.navigateToBinding(this, info)
        }
    }
}
