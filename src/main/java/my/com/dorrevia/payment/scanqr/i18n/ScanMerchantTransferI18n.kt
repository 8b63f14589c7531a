/*
 * Supplies the user-visible texts for the scan-merchant amount entry screen. Each getter passes a
 * translation key and a bundled string resource id to translate and returns the resulting string,
 * so the text is looked up fresh on every call.
 */
package my.com.dorrevia.payment.scanqr.i18n

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.payment.R

class ScanMerchantTransferI18n {

    fun getScanMerchantTextInputHint(): String {
        return translate("sme_pay_hint_amount", R.string.payment_scan_merchant_input_hint)
    }

    fun getScanMerchantTitle(): String {
        return translate("tpa_ppu_.title.textview.title", R.string.payment_scan_merchant_title)
    }

    fun getMinimumAmountErrorText(): String {
        return translate("sme_pay_error_account_min0.01",R.string.payment_scan_merchant_minimum_amount_error)
    }

    fun getPaymentDetailLabel(): String {
        return translate("sme_pay_hint_details",R.string.payment_scan_merchant_details_optional_title)
    }

    fun getScanMerchantConfirmBtnText(): String {
        return translate("sme_pay_btn_confirm",R.string.payment_scan_merchant_confirm_btn_text)
    }

}
