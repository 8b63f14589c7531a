/*
 * Supplies the localized copy for the DuitNow reload screen: bank-list title, subtitle, guide, two
 * top-banner descriptions, the call to action, four steps, the copy and copied texts, and the
 * add-button label. Most getters return translate(key, resource) directly. The two banner getters
 * instead read the key through TNGLanguageStoreManager.getCopyWritingString and then run it
 * through setLanguageSpanString, producing a SpannableString.
 */
package my.com.dorrevia.funding.reload.homeentry.bank.i18n

import android.content.Context
import android.text.SpannableString
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

class DuitNowReloadI18n {

    fun getBankListTitle() = translate(
        TXT_DUITNOW_RELOAD_BANK_LIST_TITLE, R.string.fund_duitnow_reload_bank_list_title
    )

    fun getSubTitle() = translate(
        TXT_DUITNOW_RELOAD_SUBTITLE, R.string.fund_duitnow_reload_subtitle
    )

    fun getGuide() = translate(
        TXT_DUITNOW_RELOAD_GUIDE, R.string.fund_duitnow_reload_guide
    )

    /**
     * The context defaults to the client's context but can be passed in by the caller. The same
     * context is used to build the span.
     */
    fun getTopBannerDesc(context: Context = ClientHelper.getClient().context): SpannableString {
        val txt = TNGLanguageStoreManager.getCopyWritingString(
            TXT_DUITNOW_RELOAD_ONLINE_BANKING_UNAVAILABLE,
            R.string.fund_duitnow_reload_online_banking_unavailable
        )
        return TNGLanguageStoreManager.setLanguageSpanString(context, txt)
    }

    /**
     * This follows the same path as getTopBannerDesc, but with the debit-card banner key and its
     * own fallback resource.
     */
    fun getTopDebitBannerDesc(context: Context = ClientHelper.getClient().context): SpannableString {
        val txt = TNGLanguageStoreManager.getCopyWritingString(
            TXT_DUITNOW_RELOAD_DEBIT_CARD_ONLINE_BANKING_UNAVAILABLE,
            R.string.fund_duitnow_reload_debit_online_banking_unavailable
        )
        return TNGLanguageStoreManager.setLanguageSpanString(context, txt)
    }

    /**
     * The call-to-action text is keyed as select_bank_cta.
     */
    fun getCta() = translate(
        TXT_DUITNOW_RELOAD_SELECT_YOUR_BANK, R.string.fund_duitnow_reload_cta
    )

    fun getStep1() = translate(
        TXT_DUITNOW_RELOAD_STEP1, R.string.fund_duitnow_reload_desc1
    )

    fun getStep2() = translate(
        TXT_DUITNOW_RELOAD_STEP2, R.string.fund_duitnow_reload_desc2
    )

    fun getStep3() = translate(
        TXT_DUITNOW_RELOAD_STEP3, R.string.fund_duitnow_reload_desc3
    )

    fun getStep4() = translate(
        TXT_DUITNOW_RELOAD_STEP4, R.string.fund_duitnow_reload_desc4
    )

    fun getCopy() = translate(
        TXT_DUITNOW_RELOAD_COPY, R.string.fund_duitnow_reload_copy
    )

    fun getCopied() = translate(
        TXT_DUITNOW_RELOAD_COPIED, R.string.fund_duitnow_reload_copied_toast
    )

    /**
     * This reads the reload_add namespace rather than reload.duitnow, unlike the other getters
     * here.
     */
    fun userDuitNow() = translate(
        RELOAD_ADD_BUTTON_USE_DUITNOW, R.string.fund_duitNow_reload_add_button_use
    )

    /**
     * These are the lookup keys for the getters above. If a key has no entry, the getter shows its
     * paired R.string fallback.
     */
    companion object {
        private const val TXT_DUITNOW_RELOAD_BANK_LIST_TITLE = "reload.duitnow.bank_drawer.title"
        private const val TXT_DUITNOW_RELOAD_SUBTITLE = "reload.duitnow.header.title"
        private const val TXT_DUITNOW_RELOAD_GUIDE = "reload.duitnow.video_banner.title"

        private const val TXT_DUITNOW_RELOAD_ONLINE_BANKING_UNAVAILABLE =
            "reload.duitnow.top_banner.title"
        private const val TXT_DUITNOW_RELOAD_DEBIT_CARD_ONLINE_BANKING_UNAVAILABLE =
            "reload.debit_card.top_banner.title"
        private const val TXT_DUITNOW_RELOAD_SELECT_YOUR_BANK = "reload.duitnow.select_bank_cta"

        private const val TXT_DUITNOW_RELOAD_STEP1 = "reload.duitnow.step1"
        private const val TXT_DUITNOW_RELOAD_STEP2 = "reload.duitnow.step2"
        private const val TXT_DUITNOW_RELOAD_STEP3 = "reload.duitnow.step3"
        // Step 4 reads a key with a .v2 suffix, while steps 1 to 3 use plain step keys.
        private const val TXT_DUITNOW_RELOAD_STEP4 = "reload.duitnow.step4.v2"


        private const val TXT_DUITNOW_RELOAD_COPY = "reload.duitnow.copy_cta"
        private const val TXT_DUITNOW_RELOAD_COPIED = "reload.duitnow.copied_toast"
        private const val RELOAD_ADD_BUTTON_USE_DUITNOW = "reload_add.button.use_duitNow"
    }

}
