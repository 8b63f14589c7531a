/*
 * Gives the currency selection screen its text straight from Android string resources through a
 * Context, with no translation keys involved. Each property reads its resource once, on first
 * access, and caches it. The resources are the same ones CurrencySelectionActivityI18n passes as
 * defaults.
 */
package my.com.dorrevia.funding.visa.multilanguage

import android.content.Context
import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.IBaseSelectionActivityI18n

/**
 * The lazy initializers capture the Context, so every property not yet read keeps a reference to
 * it. The Context passed in must stay valid for as long as this object's strings may still be
 * read.
 */
class CurrencySelectionActivityI18nPreview constructor(context: Context) : IBaseSelectionActivityI18n {

    override val pageTitle: String by lazy {
        context.getString(my.com.dorrevia.funding.R.string.fund_visa_fxrate_currency_selection_page_title)
    }

    /**
     * This is always the single-selection hint, because this class takes no selection-mode flag.
     */
    override val searchHint: String by lazy {
        context.getString(my.com.dorrevia.funding.R.string.fund_visa_fxrate_currency_single_selection_search_hint)
    }

    override val searchNotFoundTitle: String by lazy {
        context.getString(my.com.dorrevia.funding.R.string.fund_visa_fxrate_currency_selection_search_not_found_title)
    }

    override val searchNotFoundDesc: String by lazy {
        context.getString(my.com.dorrevia.funding.R.string.fund_visa_fxrate_currency_selection_search_not_found_desc)
    }

    override val searchCancelCta: String by lazy {
        context.getString(R.string.common_btn_cancel)
    }

    override val pageDoneCta: String by lazy {
        context.getString(R.string.common_btn_done)
    }

    override val leaveWithoutChangeDialogTitle: String by lazy {
        context.getString(my.com.dorrevia.funding.R.string.fund_visa_fxrate_currency_selection_leave_without_change_title)
    }

    override val leaveWithoutChangeDialogCta1: String by lazy {
        context.getString(R.string.common_btn_cancel)
    }

    override val leaveWithoutChangeDialogCta2: String by lazy {
        context.getString(my.com.dorrevia.funding.R.string.fund_visa_fxrate_currency_selection_leave_without_change_leave_cta)
    }

    override val maxCurrencySelectedError: String by lazy {
        context.getString(my.com.dorrevia.funding.R.string.fund_visa_fxrate_currency_selection_max_currency_selected)
    }

}
