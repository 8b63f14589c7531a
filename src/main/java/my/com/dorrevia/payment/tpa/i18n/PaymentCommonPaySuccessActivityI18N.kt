/*
 * Sets the pay-success screen's tip text and done button text. Each is looked up through translate
 * with a translation key paired with a string resource.
 */
package my.com.dorrevia.payment.tpa.i18n

import javax.inject.Inject
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.payment.R
import my.com.dorrevia.payment.databinding.PaymentCommonPaySuccessBinding

class PaymentCommonPaySuccessActivityI18N @Inject constructor(){
    fun setI18N(commonPaySuccessBinding: PaymentCommonPaySuccessBinding){
        commonPaySuccessBinding.tvSuccessTips.setText(translate("tpa_ppu_.pay_result.reload_tips", R.string.payment_ppu_cashier_card_pay_tips))
        commonPaySuccessBinding.ftvDone.setText(translate("tpa_ppu_.pay_result.done", my.com.dorrevia.common.R.string.pay_success_done))
    }
}
