/*
 * Looks up PayDirect text by pairing each key constant with a string resource in an I18n and
 * passing it to the inherited getString or view setString helpers. Getters build a new I18n and
 * look it up on every read, so nothing is cached in this class. The flag-driven methods pick both
 * the key and the resource from the same boolean, so each pair must stay matched when either side
 * is edited.
 */
package my.com.dorrevia.transportation.paydirect.i18n

import android.view.View

import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.common.i18n.TransportationI18nLifecycleObserver

internal class PayDirectI18n : TransportationI18nLifecycleObserver(), IPayDirectI18n {

    /**
     * Writes the coach mark title into the given view rather than returning a string.
     */
    override fun setCoachMarkPayDirectTitle(view: View) {
        view.setString(
            I18n(
                TNG_CARD_COACHMARK_PAYDIRECT_TITLE,
                R.string.transportation_paydirect_coachmark_title
            )
        )
    }

    /**
     * Works like the title setter, writing the coach mark body into the view.
     */
    override fun setCoachMarkPayDirectContent(view: View) {
        view.setString(
            I18n(
                TNG_CARD_COACHMARK_PAYDIRECT_CONTENT,
                R.string.transportation_paydirect_coachmark_content
            )
        )
    }

    /**
     * Recomputed on every read, so callers that keep the returned string keep the old text.
     */
    override val payDirectTitle: String
        get() {
            return getString(
                I18n(
                    TNG_CARD_PAYDIRECT_TITLE,
                    R.string.transportation_paydirect_title
                )
            )
        }

    /**
     * Label for the change action, read from the sheet OK key.
     */
    override val payDirectChangeCta: String
        get() {
            return getString(
                I18n(
                    PAYDIRECT_PAGE_CHANGE_CTA,
                    R.string.transportation_paydirect_page_change_cta
                )
            )
        }

    /**
     * Both arguments follow the same flag. For example, true gives the enable message key with the
     * enable message resource, and false gives the disable pair.
     */
    override fun getPayDirectChangeMessage(isPayDirectEnabled: Boolean): String {
        return getString(
            I18n(
                if (isPayDirectEnabled) PAYDIRECT_PAGE_CHANGE_ENABLE_MESSAGE else PAYDIRECT_PAGE_CHANGE_DISABLE_MESSAGE,
                if (isPayDirectEnabled) R.string.transportation_paydirect_page_change_enable_message else R.string.transportation_paydirect_page_change_disable_message,
            )
        )
    }

    /**
     * Status text comes from the keys whose names end in title.enabled and title.disabled. Any
     * false value, including the interface default, yields the disabled text.
     */
    override fun getPayDirectStatus(isPayDirectEnabled: Boolean): String {
        return getString(
            I18n(
                if (isPayDirectEnabled) PAYDIRECT_PAGE_STATUS_ENABLED else PAYDIRECT_PAGE_STATUS_DISABLED,
                if (isPayDirectEnabled) R.string.transportation_paydirect_page_status_enabled else R.string.transportation_paydirect_page_status_disabled,
            )
        )
    }

    /**
     * Uses the option menu keys, which sit under a different prefix from the page keys, so the
     * menu and the page can word the status differently.
     */
    override fun getOptionMenuDialogPayDirectStatus(isPayDirectEnabled: Boolean): String {
        return getString(
            I18n(
                if (isPayDirectEnabled) TNG_CARD_OPTION_TEXT_PAYDIRECT_STATUS_ENABLED else TNG_CARD_OPTION_TEXT_PAYDIRECT_STATUS_DISABLED,
                if (isPayDirectEnabled) R.string.transportation_paydirect_option_status_enabled else R.string.transportation_paydirect_option_status_disabled,
            )
        )
    }

    /**
     * This and the getters after it each read one fixed key and resource, with no branching.
     */
    override val payDirectDescription: String
        get() {
            return getString(
                I18n(
                    PAYDIRECT_PAGE_DESCRIPTION,
                    R.string.transportation_paydirect_page_description
                )
            )
        }

    /**
     * The title and its two sub tips share one numbered key family, with the sub keys nested under
     * the title key.
     */
    override val insufficientBalanceTitle: String
        get() {
            return getString(
                I18n(
                    PAYDIRECT_PAGE_INSUFFICIENT_BALANCE_TITLE,
                    R.string.transportation_paydirect_page_insufficient_balance_title
                )
            )
        }

    override val insufficientBalanceSosEligible: String
        get() {
            return getString(
                I18n(
                    PAYDIRECT_PAGE_INSUFFICIENT_BALANCE_SOS_ELIGIBLE,
                    R.string.transportation_paydirect_page_insufficient_balance_sos_eligible
                )
            )
        }

    /**
     * This is the alternative to the eligible text for users without that balance. The choice
     * between the two is not made in this class.
     */
    override val insufficientBalanceNonSosEligible: String
        get() {
            return getString(
                I18n(
                    PAYDIRECT_PAGE_INSUFFICIENT_BALANCE_NON_SOS_ELIGIBLE,
                    R.string.transportation_paydirect_page_insufficient_balance_non_sos_eligible
                )
            )
        }

    override val insufficientBalanceNote: String
        get() {
            return getString(
                I18n(
                    PAYDIRECT_PAGE_INSUFFICIENT_BALANCE_NOTE,
                    R.string.transportation_paydirect_page_insufficient_balance_note
                )
            )
        }

    /**
     * Keys are private, so only this class can build lookups with them; editing a value changes
     * which translation is fetched.
     */
    companion object {
        private const val TNG_CARD_COACHMARK_PAYDIRECT_TITLE = "tngcard.coachmark.title.paydirect"
        private const val TNG_CARD_COACHMARK_PAYDIRECT_CONTENT =
            "tngcard.coachmark.message.paydirect"

        private const val TNG_CARD_PAYDIRECT_TITLE = "tngcard.pay_direct_title"
        private const val PAYDIRECT_PAGE_CHANGE_CTA = "tngcard.paydirect.page.sheet.ok.cta"
        private const val PAYDIRECT_PAGE_CHANGE_ENABLE_MESSAGE =
            "tngcard.paydirect.page.sheet.desc.enabled"
        private const val PAYDIRECT_PAGE_CHANGE_DISABLE_MESSAGE =
            "tngcard.paydirect.page.sheet.desc.disabled"
        private const val PAYDIRECT_PAGE_STATUS_ENABLED = "tngcard.paydirect.page.sheet.title.enabled"
        private const val PAYDIRECT_PAGE_STATUS_DISABLED = "tngcard.paydirect.page.sheet.title.disabled"
        private const val TNG_CARD_OPTION_TEXT_PAYDIRECT_STATUS_ENABLED =
            "tngcard_option.text.pay_direct_enabled"
        private const val TNG_CARD_OPTION_TEXT_PAYDIRECT_STATUS_DISABLED =
            "tngcard_option.text.pay_direct_disabled"
        private const val PAYDIRECT_PAGE_DESCRIPTION = "tngcard.paydirect.page.tip.one"
        private const val PAYDIRECT_PAGE_INSUFFICIENT_BALANCE_TITLE =
            "tngcard.paydirect.page.tip.two"
        private const val PAYDIRECT_PAGE_INSUFFICIENT_BALANCE_SOS_ELIGIBLE =
            "tngcard.paydirect.page.tip.two.sub.one"
        private const val PAYDIRECT_PAGE_INSUFFICIENT_BALANCE_NON_SOS_ELIGIBLE =
            "tngcard.paydirect.page.tip.two.sub.two"
        private const val PAYDIRECT_PAGE_INSUFFICIENT_BALANCE_NOTE =
            "tngcard.paydirect.page.tip.three"
    }
}
