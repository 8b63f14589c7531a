/*
 * Supplies payment-screen strings, each method making one translate call with a key and a second
 * argument. Some second arguments are string resource ids and others are literal English text, so
 * the wording for the literal ones lives in this code rather than in resources. The class
 * implements no interface and holds no state.
 */
package my.com.dorrevia.payment.consolidated

import javax.inject.Inject
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.payment.R

class ConsolidatePayI18n @Inject constructor() {

    fun balance() = translate("tpa_ppu_.textview.ewallet_balance_text", R.string.ewallet_balance)

    fun loadHint() = translate("tpa_ppu_.loading.hint", "Loading")
    fun loadErrorHint() = translate("tpa_ppu_.loading.error_hint", "Something Wrong")
    fun loadErrorRefresh() = translate("tpa_ppu_.loading.error.btn", "REFRESH")

    fun rm() = translate("gn_tpa.textview.rm", "RM")
    fun gnSuspendFailToasMsg() =
        translate("gn_tpa.toast.failed_to_suspend_tips", "Failed to suspend, please try again.")

    /**
     * Takes its resource from the payment api module's R, written fully qualified because this
     * file's R import refers to the payment module's own R.
     */
    fun ppuTips() = translate(
        "tpa_ppu_.textview.tips",
        my.com.dorrevia.payment.api.R.string.ppu_sme_tips
    )

    fun autoApplyVoucherTitle() =
        translate("mot.banner.title", R.string.auto_apply_voucher_banner_title)

    fun autoApplyVoucherDescription() =
        translate("mot.banner.description", R.string.auto_apply_voucher_banner_description)

    fun autoApplyVoucherFailed() =
        translate("mot.banner.update.fail", R.string.auto_apply_voucher_banner_update_fail)
}
