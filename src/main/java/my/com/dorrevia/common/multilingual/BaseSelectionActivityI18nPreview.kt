/*
 * Answers every IBaseSelectionActivityI18n property with a fixed English literal rather than a key
 * lookup.
 */
package my.com.dorrevia.common.multilingual

import android.content.Context

class BaseSelectionActivityI18nPreview(context: Context) : IBaseSelectionActivityI18n {
    /**
     * Each lazy value is a constant computed once, on first read. The context parameter is never
     * used.
     */
    override val pageTitle: String by lazy { "Page Title" }
    override val searchHint: String by lazy { "Select a option" }

    override val searchNotFoundTitle: String by lazy { "No Matches found" }
    override val searchNotFoundDesc: String by lazy { "Try searching again with a different keyword" }

    override val searchCancelCta: String by lazy { "Cancel" }

    override val pageDoneCta: String by lazy { "Done" }

    // dialog text
    override val leaveWithoutChangeDialogTitle: String by lazy { "Leave without saving the changes" }
    /**
     * Cta1 is the Cancel button and Cta2 the Leave button of that dialog.
     */
    override val leaveWithoutChangeDialogCta1: String by lazy { "Cancel" }
    override val leaveWithoutChangeDialogCta2: String by lazy { "Leave" }

    override val maxCurrencySelectedError: String by lazy { "Max option selected" }
}
