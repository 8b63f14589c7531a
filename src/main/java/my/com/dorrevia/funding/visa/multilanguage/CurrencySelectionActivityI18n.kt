/*
 * Supplies the visible text of a currency selection screen through the IBaseSelectionActivityI18n
 * contract. Each property calls translate with its own key and a default string resource. Each
 * does so lazily, so the lookup runs on first read and the result is cached for the life of the
 * instance. The constructor flag only changes searchHint, choosing between the multiple-selection
 * and single-selection hints.
 */
package my.com.dorrevia.funding.visa.multilanguage

import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.IBaseSelectionActivityI18n
import my.com.dorrevia.common.multilingual.translate

/**
 * isMultipleSelection is not kept as a field; the searchHint initializer captures it and reads it
 * when that hint is first requested.
 */
class CurrencySelectionActivityI18n(
    isMultipleSelection: Boolean = false
): IBaseSelectionActivityI18n {

    /**
     * Because of by lazy, translate runs at most once per instance, so this instance never sees a
     * later change in what translate would return; build a new instance to pick up new text.
     */
    override val pageTitle: String by lazy {
        translate(
            key = "currencyselection.page.title",
            default = my.com.dorrevia.funding.R.string.fund_visa_fxrate_currency_selection_page_title
        )
    }

    override val searchHint: String by lazy {
        // With true, the multiple-selection key and resource are used; with false, which is the
        // default, the single-selection pair is used.
        if (isMultipleSelection) {
            translate(
                key = "currencyselection.multiple.search.hint",
                default = my.com.dorrevia.funding.R.string.fund_visa_fxrate_currency_multiple_selection_search_hint
            )
        } else {
            translate(
                key = "currencyselection.single.search.hint",
                default = my.com.dorrevia.funding.R.string.fund_visa_fxrate_currency_single_selection_search_hint
            )
        }
    }

    override val searchNotFoundTitle: String by lazy {
        translate(
            key = "currencyselection.error.notfound.title",
            default = my.com.dorrevia.funding.R.string.fund_visa_fxrate_currency_selection_search_not_found_title
        )
    }

    override val searchNotFoundDesc: String by lazy {
        translate(
            key = "currencyselection.error.notfound.body",
            default = my.com.dorrevia.funding.R.string.fund_visa_fxrate_currency_selection_search_not_found_desc
        )
    }

    override val searchCancelCta: String by lazy {
        translate(
            key = "currencyselection.button.cancel",
            default = R.string.common_btn_cancel
        )
    }

    override val pageDoneCta: String by lazy {
        translate(
            key = "currencyselection.button.done",
            default = R.string.common_btn_done
        )
    }

    override val leaveWithoutChangeDialogTitle: String by lazy {
        translate(
            key = "currencyselection.exitdialog.title",
            default = my.com.dorrevia.funding.R.string.fund_visa_fxrate_currency_selection_leave_without_change_title
        )
    }

    /**
     * This label shares common_btn_cancel as its default with searchCancelCta but has its own key,
     * so the two labels can be translated apart.
     */
    override val leaveWithoutChangeDialogCta1: String by lazy {
        translate(
            key = "currencyselection.exitdialog.button.cta1",
            default = R.string.common_btn_cancel
        )
    }

    override val leaveWithoutChangeDialogCta2: String by lazy {
        translate(
            key = "currencyselection.exitdialog.button.cta2",
            default = my.com.dorrevia.funding.R.string.fund_visa_fxrate_currency_selection_leave_without_change_leave_cta
        )
    }

    override val maxCurrencySelectedError: String by lazy {
        translate(
            key = "currencyselection.error.maxselected",
            default = my.com.dorrevia.funding.R.string.fund_visa_fxrate_currency_selection_max_currency_selected
        )
    }

}
