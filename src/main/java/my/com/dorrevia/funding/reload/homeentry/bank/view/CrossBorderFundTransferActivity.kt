package my.com.dorrevia.funding.reload.homeentry.bank.view

import android.os.Bundle
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.funding.databinding.ActivityCrossBorderTransferBinding
import my.com.dorrevia.funding.reload.homeentry.bank.i18n.CrossBorderFundTransferI18n

/**
 * The four steps to receive money from a Singaporean bank through DuitNow mobile number, opened
 * from the international options' "mobileNumberEducation" tab and from MobileNumberFragment.
 */
class CrossBorderFundTransferActivity : BaseActivity() {

    private lateinit var binding: ActivityCrossBorderTransferBinding

    private val i18n = CrossBorderFundTransferI18n()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCrossBorderTransferBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleView.setTitleVisible(i18n.getTitle())
        binding.titleView.setOnLeftClick { finish() }
        binding.tvDuitNowDescribe.text = i18n.getSubTitle()
        binding.tvContent1.text = i18n.getFirstStepTitle()
        binding.tvContent2.text = i18n.getSecondStepTitle()
        binding.tvContent3.text = i18n.getThirdStepTitle()
        binding.tvContent4.text = i18n.getFourthStepTitle()
    }
}
