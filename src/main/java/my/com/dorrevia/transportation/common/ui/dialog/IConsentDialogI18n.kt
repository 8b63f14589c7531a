/*
 * Texts read by the consent dialog composables; ConsentDialogI18n translates them and
 * ConsentDialogI18nMockText fixes them for previews.
 */
package my.com.dorrevia.transportation.common.ui.dialog

interface IConsentDialogI18n {
    val tngConsentTitle: String
    val tngConsentContent: String
    val plusConsentTitle: String
    val plusConsentContent: String
    val plusConsentContentNote: String
    val consentProceedButton: String
}
