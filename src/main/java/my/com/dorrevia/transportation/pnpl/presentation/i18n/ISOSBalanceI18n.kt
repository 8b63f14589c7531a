/*
 * Defines every text the SOS balance screen shows, as read-only strings plus one function for the
 * due-date message. Callers can depend on this contract rather than on one concrete source of
 * translations.
 */
package my.com.dorrevia.transportation.pnpl.presentation.i18n

interface ISOSBalanceI18n {
    val title: String
    val faqCta: String
    val headerTitle: String
    val headerDescOne: String
    val headerDescTwo: String
    val headerDescThree: String
    val contentTitle: String
    val readyToUseTitle: String
    val readyToUseDesc: String
    val readyToUseLabelDesc: String
    val paymentNeededTitle: String

    /** method because the desc content contain the dynamic data*/
    fun paymentNeededDesc(dueDateTime: String): String
    /**
     * The rest are plain values; paymentNeededDesc above is the only member that takes an
     * argument.
     */
    val pendingTollPaymentsSubtitle: String
    val payNowCta: String
    val viewTollDetailsCta: String
    val suspendedTitle: String
    val suspendedDesc: String
    val unavailableTitle: String
    val unavailableDesc: String
    val unavailableLabelDesc: String
    val dropdownTitle: String
    val dropdownDescOne: String
    val dropdownDescTwo: String
    val dropdownDescThree: String
    val caption: String
    val footerAlert: String
}
