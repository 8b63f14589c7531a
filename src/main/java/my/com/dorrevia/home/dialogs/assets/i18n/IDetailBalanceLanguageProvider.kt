/*
 * Contract for the DuitNow section texts, met by both the translating provider and the fixed-text
 * preview.
 */
package my.com.dorrevia.home.dialogs.assets.i18n

interface IDetailBalanceLanguageProvider {

    val duitNowSectionTitle: String

    fun getDuitNowShareMessage(userName: String, duitNowAccountId: String): String

    val duitNowSectionCopiedToast: String

}
