/*
 * Gives the consent dialog previews fixed English texts, so they render without calling translate.
 * Each property is a getter returning a literal.
 */
package my.com.dorrevia.transportation.common.ui.dialog

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

@ExcludeFromGeneratedJacocoReport
class ConsentDialogI18nMockText : IConsentDialogI18n {
    override val tngConsentTitle: String get() = "Add your card to pay &amp; deduct toll fares from your eWallet easily!"

    override val tngConsentContent: String get() = "I acknowledge that by using my Sample Transit Card added to my Account, money may be deducted subject to the terms and conditions, and sharing of data between Sample Wallet Ltd. and Sample Transit Ltd."

    override val plusConsentTitle: String get() = "Consent to share personal data"

    override val consentProceedButton: String get() = "Proceed"

    /**
     * The segments after the sentence are passed unchanged to CCheckbox.Acceptance with the rest
     * of the text.
     */
    override val plusConsentContent: String get() = "I agree that my Personal Data may be shared with Northway Toll Co Ltd based on the following Terms and Conditions and shall be processed in accordance with NWTC’s Privacy Policy. $$$93,20:::https://cdn.wallet.example/s/tc_pages/consent_tc.html:::#0064FF:::1:::0$$$156,21:::https://www.nwtc.example/privacy-policy.pdf:::#0064FF:::1:::0"

    override val plusConsentContentNote: String get() = "Note: If you have previously consented to data sharing with NWTC, unselecting this option will cease all future sharing of your personal data."

}
