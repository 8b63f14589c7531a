package my.com.dorrevia.funding.visa.settings

import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.visa.multilanguage.VisaCardSuccessProvider
import my.com.dorrevia.funding.visa.view.VisaCardResultStatusActivity

/**
 * Success page of a Visa card setting (VisaCardNavigator.navigateToCardSuccessLimitSuccess /
 * navigateToCardSuccessUpdatePin): the "visaCardPurpose" extra names it,
 * CARD_SECURITY_UPDATE_LIMIT_SUCCESS (with the new limit under "visaCardLessLimit") or
 * CARD_UPDATE_PIN_SUCCESS; Done closes it.
 */
class VisaCardSuccessActivity : VisaCardResultStatusActivity() {

    private val provider = VisaCardSuccessProvider()

    override fun initData() {
        setBottomSingleButton(true)
        binding.ivBg.setImageResource(R.drawable.fund_ic_visa_active_success)
        provider.setI81N(
            intent.getStringExtra("visaCardLessLimit"),
            intent.getStringExtra("visaCardPurpose").toValidString(),
            binding.ftvCardTitle,
            binding.ftvCardTips,
            binding.ftvCardAgain
        )
    }

    override fun initListener() {
        binding.ftvCardAgain.setOnClickListener { finish() }
    }
}
