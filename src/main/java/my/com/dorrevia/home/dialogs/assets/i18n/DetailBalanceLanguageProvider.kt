/*
 * Supplies the localized texts for the asset balance popup. Every getter and method calls
 * translate with a key and a string resource, so nothing is cached and the text is resolved again
 * on each read. Methods that need runtime values pass them to TNGLangPlaceHolderBuilder after
 * translation, and the two setter methods write the result straight into a FontTextView. The
 * DuitNow members fulfil IDetailBalanceLanguageProvider, so callers can swap in the preview
 * implementation.
 */
package my.com.dorrevia.home.dialogs.assets.i18n

import android.content.Context
import android.text.method.LinkMovementMethod

import com.torlador.uikitsdk.view.FontTextView

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.home.R

/**
 * Open so that XbDetailBalanceDrawerI18n can reuse every text here. Only the three DuitNow members
 * are reachable through the interface; callers need this concrete type for the rest.
 */
open class DetailBalanceLanguageProvider : IDetailBalanceLanguageProvider {

    val totalBalanceText: String
        get() = translate("homepage.title.available_balance", R.string.home_available_balance)

    val walletBalanceText: String
        get() = translate("homepage.mmf.label.ewallet_balance", R.string.ewallet_balance)

    val emptyReturnText: String
        get() = translate("homepage.sheet.label.no_return", R.string.home_no_return_yet)

    val goPlusBalanceText: String
        get() = translate("homepage.mmf.label.GO_plus_balance", my.com.dorrevia.common.R.string.goplus_balance)

    val goPlusBalanceNew: String
        get() = translate("homepage.mmf.label.goplus_new_tag", R.string.home_select_balance_goplus_new_tag)

    /**
     * Uses the same key as UPGRADE_NOW, written out as a literal.
     */
    val goPlusUpgradeText: String
        get() = translate("homepage.sheet.label.no_upgrade", R.string.asset_upgrade_now)

    val note2Text: String
        get() = translate("homepage.mmf.label.used_all_payment_transactions", R.string.home_used_all_payment_transactions)

    val protectBalanceText: String
        get() = translate("home.popup.protect.balance", R.string.union_protect_your_balance)

    val protectAutoPaymentText: String
        get() = translate("home.popup.enable_auto_payment", R.string.union_protect_auto_payment)

    fun getEstimateBalance(value: String): String {
        val text = translate("cbh.service.drawer.balance.estimated", R.string.home_cb_balance_estimate)
        return TNGLangPlaceHolderBuilder(value).build(text)
    }

    fun getBalanceRefreshTime(value: String): String {
        val text = translate("homepage.reload.balance.update.date", R.string.home_balance_refresh_time)
        return TNGLangPlaceHolderBuilder(value).build(text)
    }

    /**
     * The yield gets a percent sign before it reaches the template, so "3.5" becomes "3.5%". A
     * null yield goes through toValidString first.
     */
    fun getNote1Text(goplusYield: String?): String {
        return TNGLangPlaceHolderBuilder("${goplusYield.toValidString()}%")
                .build(translate("homepage.sheet.label.daily_earning", R.string.home_pa_daily_return))
    }

    val partnerCreditSectionDesc: String
        get() = translate("partner.credit.section.description", R.string.partner_credit_section_description)

    val partnerCreditSectionFp: String
        get() = translate("partner.credit.foodpanda", R.string.partner_credit_section_foodpanda)

    val partnerCreditSectionTitle: String
        get() = translate("partner.credit.section.title", R.string.partner_credit_section_title)

    override val duitNowSectionTitle: String
        get() = translate(DUITNOW_ACCOUNT_SECTION_TITLE, R.string.duitnow_home_balance_section_title)

    override val duitNowSectionCopiedToast: String
        get() = translate(DUITNOW_ACCOUNT_NO_COPIED_TITLE, R.string.duitnow_home_balance_section_copied_toast)

    /**
     * Values reach the builder as userName, then duitNowAccountId. The preview keeps the same
     * order, and swapping them changes which value the template receives.
     */
    override fun getDuitNowShareMessage(userName: String, duitNowAccountId: String): String {
        return TNGLangPlaceHolderBuilder(userName)
                .addPlaceHolderText(duitNowAccountId)
                .build(translate(DUITNOW_SHARE_MESSAGE, R.string.duitnow_home_balance_share_message))
    }

    val goCreditText: String
        get() = translate(
            "asset.gokredit.title", my.com.dorrevia.common.R.string.common_go_credit_balance
        )

    /**
     * These three getters pass a string already resolved from ClientHelper.client.context instead
     * of a resource id, so ClientHelper.client must be set up before any of them is read.
     */
    val goCreditSuspendedText: String
        get() = translate(
            GO_CREDIT_BANNER_STATUS_SUSPENDED, ClientHelper.client.context.getString(R.string.home_go_credit_account_suspended)
        )

    val goCreditPendingCloseText: String
        get() = translate(
            GO_CREDIT_BANNER_STATUS_LINE_CLOSE,
            ClientHelper.client.context.getString(R.string.home_go_credit_account_pending_closure)
        )

    val goCreditBannerText: String
        get() = translate(
            GO_CREDIT_BNNER, ClientHelper.client.context.getString(R.string.asset_gocredit_banner_text)
        )

    fun setTransferableBalance(textView: FontTextView?, transferableBalance: String?) {
        // The amount is formatted once, and that same string is used for both the template and the
        // bold target.
        val transferableStr = TngMoneyUtils.formatDisplay(transferableBalance)
        val text = TNGLangPlaceHolderBuilder(transferableStr)
            .build(translate("tnt.common.t.balance",  my.com.dorrevia.common.R.string.common_transferable_wallet_balance))
        // The bold target is "RM " plus the formatted amount, for example "RM 12.50". When
        // textView is null the translation is still built, but nothing is set.
        textView?.text = SpanStringUtils.setTextBold(text, "RM $transferableStr")
    }

    fun setGoPlusExplanationText(
        context: Context,
        explanationTextView: FontTextView?,
        listener: SpanStringUtils.Listener
    ) {
        explanationTextView?.text = TNGLanguageStoreManager.setLanguageSpanString(
            context, translate(GO_PLUS_EXPLANATION, R.string.asset_goplus_explanation), listener
        )
        // Clickable spans only receive taps when LinkMovementMethod is set, so the listener would
        // never fire without this line.
        explanationTextView?.movementMethod = LinkMovementMethod.getInstance()
    }
}
