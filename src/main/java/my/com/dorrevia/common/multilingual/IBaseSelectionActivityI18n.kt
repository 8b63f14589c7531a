/*
 * Declares the ten texts a selection screen reads: title, search hint and empty-search messages,
 * cancel and done actions, a two-button leave dialog, and a selection-limit error.
 */
package my.com.dorrevia.common.multilingual

interface IBaseSelectionActivityI18n {
    val pageTitle: String

    // searching
    val searchHint: String
    val searchNotFoundTitle: String
    val searchNotFoundDesc: String

    // cta
    val searchCancelCta: String
    val pageDoneCta: String

    // dialog text
    val leaveWithoutChangeDialogTitle: String
    val leaveWithoutChangeDialogCta1: String
    val leaveWithoutChangeDialogCta2: String

    val maxCurrencySelectedError: String
}
