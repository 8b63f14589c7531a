package my.com.dorrevia.funding.reload.homeentry.bank.view

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

/**
 * Localized texts for CrossBorderConfirmDialog. Each key falls back to the given default when no
 * translation is found.
 */
class CrossBorderConfirmI18n : ICommonImageTipsDialogI18n {
    override fun getTitle(): CharSequence {
        return translate(
            key = "internationa.new.flow.thanks_for_using_our_service",
            defaultValue = R.string.fund_thanks_for_using_our_service
        )
    }

    override fun getContent(): CharSequence {
        return translate(
            key = "internationa.new.flow.it_is_safe_andeasy",
            defaultValue = R.string.fund_it_is_safe_and_easy_to_add_money_via_cross_border_fund_transfer
        )

    }

    override fun getPrimaryBtnText(): CharSequence {
        return translate(
            key = "reload.duitnow.confirmation.positive",
            defaultValue = "OK"
        )

    }

    /**
     * Returning null gives the dialog no secondary button text, leaving only the primary action.
     */
    override fun getSecondaryBtnText(): CharSequence? {
        return null
    }

}
