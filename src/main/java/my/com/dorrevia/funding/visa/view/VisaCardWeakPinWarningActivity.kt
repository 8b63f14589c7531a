package my.com.dorrevia.funding.visa.view

import android.os.Bundle
import my.com.dorrevia.common.databinding.CommonActivityWeakPinWarningBinding
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.strongerpin.StrengthenPinHintDialogI18n
import my.com.dorrevia.common.view.BaseActivity

/**
 * Shown when the Visa card PIN chosen is too weak (VisaCardNavigator.navigateToPinWeak, for result
 * with request code 1): the stronger-PIN title and tips; Try again and Back return to the PIN
 * screen, which has cleared the PIN.
 */
class VisaCardWeakPinWarningActivity : BaseActivity() {

    private lateinit var binding: CommonActivityWeakPinWarningBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CommonActivityWeakPinWarningBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val i18n = StrengthenPinHintDialogI18n()
        binding.userTitle.text = i18n.title
        binding.userDescription.text = i18n.tips
        binding.userBtnTryAgain.text = translate(
            "stronger_pin.prompt.button.try_again",
            my.com.dorrevia.common.R.string.common_btn_try_again
        )
        binding.userBtnTryAgain.setOnClickListener { finish() }
        binding.ivBack.setOnClickListener { finish() }
    }
}
