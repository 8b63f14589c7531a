package my.com.dorrevia.user.multilang

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

/**
 * Fixed English strings for the same interface with no translate lookup; tests and previews can
 * use them without any language setup.
 */
@ExcludeFromGeneratedJacocoReport
internal class PdsRegisterI18nMockText : IPdsRegisterI18n {
    override val pdfTncPageTitle: String
        get() = "Terms and Conditions"

    /**
     * The suffix after the escaped dollar signs is styling data kept in the string itself, so real
     * translations are expected to carry it in the same layout.
     */
    override val tncCheckbox1: String
        get() = "I agree to the User Terms & Conditions.\$\$\$15,23::::::#0064FF:::1:::0"

    override val tncCheckbox2: String
        get() = "I agree to have only one Acme Wallet account.\$\$\$16,8::::::#282828:::1:::0"

    override val privacyNoticeCheckbox1: String
        get() = "I agree to the Acme Group's Privacy Notice.\$\$\$15,27:::https://cdn.wallet.example/s/tc_pages/terms.html:::#0064FF:::1:::0"

    override val pdsCheckbox1: String
        get() = "I have read and understand the Product Disclosure Sheet.\$\$\$31,24:::https://cdn.wallet.example/s/tc_pages/terms.html:::#0064FF:::1:::0"

    /**
     * The marketing texts have no dollar-sign suffix, so they carry no such styling data.
     */
    override val marketingCheckbox1: String
        get() = "I agree to receive marketing promotions directly from Acme Payments Ltd and its business partners. I understand that my personal data may be shared with these business partners in line with the Acme Group Privacy Notice."

    override val marketingCheckbox2: String
        get() = "I agree to receive marketing promotions from Nimbus Transit Ltd and its business partners that collaborate with Nimbus Transit to offer relevant products or services, and I authorise Nimbus Transit Ltd to share my personal data with these partners for this purpose."

    override val nextButton: String
        get() = "Next"

    override val submitButton: String
        get() = "Submit now"

    override val marketingTitle: String
        get() = "Marketing"

    override val marketingTitleOptional: String
        get() = "(Optional)"

    override val pdsTitle: String
        get() = "Product Disclosure Sheet"

    override val userDeclarationsTitle: String
        get() = "User Declarations"

    override val termsAndConditionsSectionTitle: String
        get() = "Terms & Conditions"

    override val userDeclarationsDisclaimer: String
        get() = "Please read and agree to the following:"

    override val popupPdsTitle: String
        get() = "Product Disclosure Sheet"


    override val privacyNoticeTitle: String
        get() = "Privacy Notice"

    override val popUpDisclaimer: String
        get() = "Please read and understand the following:"


}
