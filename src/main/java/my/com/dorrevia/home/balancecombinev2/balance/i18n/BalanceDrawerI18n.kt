/*
 * Supplies the localized text for a balance drawer by pairing each dotted key from
 * BalanceReloadKey, or a literal key, with an Android string resource and passing both to
 * translate. Fixed labels are vals with initializers, so each is looked up once when the object is
 * built, and a later language change shows only in a new instance. The rate and time helpers
 * translate a template on every call and hand it to TNGLangPlaceHolderBuilder together with the
 * caller's value.
 */
package my.com.dorrevia.home.balancecombinev2.balance.i18n

import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.home.R

/**
 * Production implementation of IBalanceDrawerI18n; BalanceDrawerI18nMockText meets the same
 * interface, so code typed on the interface can take either.
 */
class BalanceDrawerI18n : IBalanceDrawerI18n {
    /**
     * Properties initialize in declaration order during construction, so creating this object runs
     * every fixed-label lookup up front.
     */
    override val totalBalanceDrawerTitle: String =
        translate(
            BALANCE_DRAWER_SECTION_TITLE_TOTAL_BALANCE,
            R.string.drawer_total_Balance
        )
    override val upgradeProtection: String =
        translate(
            BALANCE_DRAWER_LABEL_UPGRADE_PROTECTION,
            R.string.drawer_balance_upgrade_protection
        )
    override val upgradedProtection: String =
        translate(
            BALANCE_DRAWER_LABEL_UPGRADED_PROTECTION,
            R.string.drawer_balance_upgraded_protection
        )
    override val spend: String =
        translate(
            BALANCE_ADD_MONEY_DRAWER_SECTION_TITLE_SPEND,
            R.string.drawer_spend
        )
    override val eWallet: String =
        translate(
            BALANCE_ADD_MONEY_DRAWER_SECTION_SPEND_AMT_EWALLET,
            R.string.drawer_e_wallet
        )
    override val goPlus: String =
        translate(
            BALANCE_ADD_MONEY_DRAWER_SECTION_SPEND_AMT_GOPLUS,
            R.string.drawer_go_plus
        )
    override val upgradeCTA: String =
        translate(
            BALANCE_ADD_MONEY_DRAWER_CTA_INLINE_UPGRADE,
            R.string.drawer_cta_upgrade
        )
    override val save: String =
        translate(
            BALANCE_ADD_MONEY_DRAWER_SECTION_TITLE_SAVE,
            R.string.drawer_save
        )

    override val unlimitedBalanceUspLabel: String =
        translate(
            BALANCE_ADD_MONEY_DRAWER_SAVE_USP_LABEL_UNLIMITED_BALANCE,
            R.string.drawer_usp_label_unlimited_balance
        )

    override val saveNowCTA: String =
        translate(
            BALANCE_ADD_MONEY_DRAWER_CTA_INLINE_SAVE_NOW,
            R.string.drawer_cta_save_now
        )
    override val invest: String =
        translate(
            BALANCE_ADD_MONEY_DRAWER_SECTION_TITLE_INVEST,
            R.string.drawer_invest
        )
    override val growYourMoneyCTA: String =
        translate(
            BALANCE_DRAWER_CTA_INLINE_GROW_YOUR_MONEY,
            R.string.drawer_cta_grow_your_money
        )
    /**
     * The three partner credit keys are literals rather than constants from BalanceReloadKey, so
     * renaming a constant there does not reach them.
     */
    override val partnerCreditSectionTitle: String =
        translate(
            "partner.credit.section.title",
            R.string.partner_credit_section_title
        )
    override val partnerCreditSectionDescription: String =
        translate(
            "partner.credit.section.description",
            R.string.partner_credit_section_description
        )
    override val partnerCreditSectionFoodpanda: String =
        translate(
            "partner.credit.foodpanda",
            R.string.partner_credit_section_foodpanda
        )

    /**
     * Both DuitNow toast texts use keys from the balance_add_money_drawer namespace;
     * IReloadDrawerI18n declares the same two property names.
     */
    override val duitNowToastCopiedSuccessfully: String =
        translate(
            DUITNOW_TOAST_COPIED_SUCCESSFULLY,
            R.string.duitnow_toast_copied_successfully
        )

    override val duitNowToastUnableToCopy: String =
        translate(
            DUITNOW_TOAST_UNABLE_TO_COPY,
            R.string.duitnow_toast_unable_to_copy
        )

    override val errorTitleGOPlusUnderMaintenance: String =
        translate(
            ERROR_TITLE_GOPLUS_UNDER_MAINTENANCE,
            R.string.drawer_error_go_plus_title
        )
    override val errorTitlePrincipalUnderMaintenance: String =
        translate(
            ERROR_TITLE_PRINCIPAL_UNDER_MAINTENANCE,
            R.string.drawer_error_principal_title
        )
    /**
     * One body text follows both the GO+ and the Principal maintenance titles above, so it must
     * read correctly after either.
     */
    override val errorBodyUnderMaintenance: String =
        translate(
            ERROR_BODY_PRINCIPAL_GOPLUS_UNDER_MAINTENANCE,
            R.string.drawer_error_principal_goplus_body)
    override val errorCtaClose: String =
        translate(
            ERROR_CTA_CLOSE,
            R.string.drawer_error_close_cta)

    override val investBalanceInfo: String =
        translate(
            BALANCE_ADD_MONEY_DRAWER_INVEST_BALANCE_INFO,
            R.string.drawer_invest_balance_info)

    /**
     * The template is translated on each call, not cached, then given to a builder constructed
     * with rate. rate arrives as a String, so number formatting is the caller's job. In the mock,
     * rate 3.5 gives Daily returns: 3.5% p.a., with the percent sign coming from the text rather
     * than the argument.
     */
    override fun dailyReturnsUspLabel(rate: String): String {
        return TNGLangPlaceHolderBuilder(rate).build(
            translate(
                BALANCE_ADD_MONEY_DRAWER_GOPLUS_USP_LABEL_DAILY_RETURNS,
                R.string.drawer_usp_label_daily_returns
            )
        )
    }

    /**
     * Same flow as dailyReturnsUspLabel, using the invest up-to-returns template; that key sits
     * under balance_drawer rather than balance_add_money_drawer.
     */
    override fun upToReturnUspLabel(rate: String): String {
        return TNGLangPlaceHolderBuilder(rate).build(
            translate(
                BALANCE_DRAWER_INVEST_USP_LABEL_UP_TO_RETURNS,
                R.string.drawer_usp_label_up_to_returns
            )
        )
    }

    override fun ratePaUspLabel(rate: String): String {
        return TNGLangPlaceHolderBuilder(rate).build(
            translate(
                BALANCE_ADD_MONEY_DRAWER_SAVE_USP_LABEL_RATE_PA,
                R.string.drawer_usp_label_rate_pa
            )
        )
    }

    /**
     * time is inserted as given, so the caller picks the date and time format; this helper
     * supplies only the surrounding translated sentence.
     */
    override fun drawerBalanceUpdatedOnDateTime(time: String): String {
        return TNGLangPlaceHolderBuilder(time).build(
            translate(
                BALANCE_ADD_MONEY_DRAWER_BALANCES_UPDATED_ON,
                R.string.drawer_balance_updated_on_date_time
            )
        )
    }

}
