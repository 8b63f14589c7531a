/*
 * Contract for dialog text: title, description and both button labels as strings.
 */
package my.com.dorrevia.funding.visa.dashboard.i18n

interface IDialogI18nProvider {

    val title: String
    val description: String
    val positiveButtonText: String
    val negativeButtonText: String
}
