/*
 * Sets multilingual text on given views by passing a literal key and a fallback string resource to
 * setStrInMultilingual.
 */
package my.com.dorrevia.payment.duitnow.cb.i18n

import android.view.View
import my.com.dorrevia.common.multilingual.setStrInMultilingual
import my.com.dorrevia.payment.R

/**
 * None of these keys come from DuitnowCbLanguageKey; they are inline literals.
 */
class PaymentDuitnowCbGnI8n {

    fun setPpuSmeTips(view:View){
        setStrInMultilingual(view, "gn_tpa_.ppu_textview.tips", R.string.payment_duitnow_cb_ppu_sme_tips)
    }

    fun setWalletBalance(view:View){
        setStrInMultilingual(view, "tpa_ppu_.textview.ewallet_balance_text", R.string.payment_duitnow_cb_ewallet_balance)
    }

    fun setPayupTips(view:View){
        setStrInMultilingual(view, "gn_tpa_.textview.tips", R.string.payment_duitnow_pay_up_to)
    }

}
