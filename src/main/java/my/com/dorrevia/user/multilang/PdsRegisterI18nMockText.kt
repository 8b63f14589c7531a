/*
 * Returns fixed English text for every IPdsRegisterI18n getter and never calls translate, so the
 * results do not change with the app language or the string resources. It is internal, so it can
 * stand in for the translated implementation only inside this module.
 */
package my.com.dorrevia.user.multilang

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

@ExcludeFromGeneratedJacocoReport
internal class PdsRegisterI18nMockText : IPdsRegisterI18n {
    override fun getPdfTncPageTitle(): String =
         "Terms and Conditions"

    /**
     * Some checkbox strings have a trailing segment after the triple dollar marker. That segment
     * belongs to the returned value and is returned in one string with the sentence, so whatever
     * reads these values gets both.
     */
    override fun getTncCheckbox1(): String =
         "I agree to the User Terms & Conditions.\$\$\$15,23::::::#0064FF:::1:::0"

    override fun getTncCheckbox2(): String =
         "I agree to have only one Acme Wallet account.\$\$\$16,8::::::#282828:::1:::0"

    override fun getPrivacyNoticeCheckbox1(): String =
         "I agree to the Acme Group's Privacy Notice.\$\$\$15,27:::https://cdn.wallet.example/s/tc_pages/terms.html:::#0064FF:::1:::0"

    override fun getPdsCheckbox1(): String =
         "I have read and understand the Product Disclosure Sheet.\$\$\$31,24:::https://cdn.wallet.example/s/tc_pages/terms.html:::#0064FF:::1:::0"

    override fun getMarketingCheckbox1(): String =
         "I agree to receive marketing promotions directly from Acme Payments Ltd and its business partners. I understand that my personal data may be shared with these business partners in line with the Acme Group Privacy Notice."

    override fun getMarketingCheckbox2(): String =
         "I agree to receive marketing promotions from Nimbus Transit Ltd and its business partners that collaborate with Nimbus Transit to offer relevant products or services, and I authorise Nimbus Transit Ltd to share my personal data with these partners for this purpose."

    override fun getNextButton(): String =
         "Next"

    override fun getSubmitButton(): String =
         "Submit now"

    override fun getMarketingTitle(): String =
         "Marketing"

    override fun getMarketingTitleOptional(): String =
         "(Optional)"

    override fun getPdsTitle(): String =
         "Product Disclosure Sheet"

    override fun getUserDeclarationsTitle(): String =
         "User Declarations"

    override fun getTermsAndConditionsSectionTitle(): String =
         "Terms & Conditions"

    override fun getUserDeclarationsDisclaimer(): String =
         "Please read and agree to the following:"

    /**
     * Returns the same text as getPdsTitle here, while the translated class reads these two titles
     * from different keys.
     */
    override fun getPopupPdsTitle(): String =
         "Product Disclosure Sheet"


    override fun getPrivacyNoticeTitle(): String =
         "Privacy Notice"

    override fun getPopUpDisclaimer(): String =
         "Please read and understand the following:"


}
