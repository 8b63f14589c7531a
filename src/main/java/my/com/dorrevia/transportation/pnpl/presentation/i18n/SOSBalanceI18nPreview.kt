/*
 * Supplies fixed English text for every string in ISOSBalanceI18n. Each value is a plain constant
 * except the payment-needed description, which builds its sentence around a due time passed in by
 * the caller.
 */
package my.com.dorrevia.transportation.pnpl.presentation.i18n

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

@ExcludeFromGeneratedJacocoReport
class SOSBalanceI18nPreview : ISOSBalanceI18n {
    override val title: String = "SOS Balance"
    override val faqCta: String = "FAQ"
    /**
     * The embedded newline splits the header title across two lines wherever the string is shown
     * as-is.
     */
    override val headerTitle: String = "Pass tolls easily,\neven with low balance"
    override val headerDescOne: String = "FREE for our loyal users"
    override val headerDescTwo: String = "Never get stuck on tolls again"
    override val headerDescThree: String = "Clear payments in 24 hours"
    override val contentTitle: String = "Toll"
    override val readyToUseTitle: String = "Ready to use"
    /**
     * The 24-hour pay-back window is written out as text here, in headerDescThree and in
     * unavailableDesc, so changing the window means editing each string.
     */
    override val readyToUseDesc: String = "Pass tolls easily even with low balance, just pay back within 24 hours."
    override val readyToUseLabelDesc: String = "You have no outstanding payments. Keep driving!"
    override val paymentNeededTitle: String = "Payment needed"
    /**
     * An empty due time gives an empty string rather than a sentence with a gap in it. Any other
     * value is inserted verbatim, so "tonight" gives "Clear this by tonight to keep passing
     * tolls."
     */
    override fun paymentNeededDesc(dueDateTime: String): String =
        if (dueDateTime.isEmpty()) ""
        else "Clear this by $dueDateTime to keep passing tolls."
    override val pendingTollPaymentsSubtitle: String = "Pending toll payments"
    override val payNowCta: String = "Pay now"
    override val viewTollDetailsCta: String = "View toll details"
    override val suspendedTitle: String = "Suspended"
    override val suspendedDesc: String = "Clear pending payments to pass tolls easily again."
    override val unavailableTitle: String = "Unavailable"
    override val unavailableDesc: String = "Pass tolls easily even when you don't have enough balance, and just pay back within 24 hours."
    override val unavailableLabelDesc: String = "Clear pending payments to keep using our services."
    override val dropdownTitle: String = "What do I need to do to use this?"
    override val dropdownDescOne: String = "Clear all pending payments on time"
    override val dropdownDescTwo: String = "Add money to your eWallet regularly"
    override val dropdownDescThree: String = "Use TNG eWallet actively"
    override val caption: String = "Find out all highways coverage"
    override val footerAlert: String = "Stay tuned for more!"
}
