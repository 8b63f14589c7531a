/*
 * Supplies the localized strings for the pay-menu bottom sheet. Each method hands translate a
 * dotted text key together with a string resource id from the common module.
 */
package my.com.dorrevia.payment.consolidated

import javax.inject.Inject
import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.translate

/**
 * The class has no dependencies, so the injected constructor only lets the DI graph create it.
 * Strings are looked up anew on every call, with nothing stored between calls.
 */
class HomeConsolidatePayMenuI18n @Inject constructor() {

    fun payMenuTitle(): String = translate(
        "tpa_ppu_.help_dialog.title",
        R.string.bottom_sheet_list_tips_tv_title
    )

    fun payMenuRefresh(): String = translate(
        "tpa_ppu_.bottom_dialog.refresh_codes",
        R.string.bottom_sheet_list_tips_tv_refresh_code
    )

    fun payMenuSuspendPay(): String = translate(
        "tpa_ppu_.bottom_dialog.suspend_service",
        R.string.bottom_sheet_list_tips_tv_suspend_pay_service
    )

    /**
     * This method and payMenuWalletAccountNo are used only inside the conditional terms block of
     * the sheet.
     */
    fun payMenuTermsOfService(): String = translate(
        "ktmb.settings.drawer_body.termsofservice",
        R.string.bottom_sheet_list_tips_tv_terms_of_service
    )

    fun payMenuWalletAccountNo(): String = translate(
        "ktmb.settings.drawer_body.walletaccno",
        R.string.bottom_sheet_list_tips_tv_wallet_account_no
    )

    fun payMenuCancel(): String = translate(
        "tpa_ppu_.bottom_dialog.cancel",
        R.string.bottom_sheet_list_tips_btn_cancel
    )
}
