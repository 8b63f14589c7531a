/*
 * Declares every text getter a registration form with terms, PDS, privacy and marketing sections
 * needs, covering section titles, checkbox labels, buttons, the PDF page title and popup text.
 * Each returns a String, so an implementation decides where the words come from.
 */
package my.com.dorrevia.user.multilang

interface IPdsRegisterI18n {
    fun getTermsAndConditionsSectionTitle(): String
    fun getSubmitButton(): String
    fun getPdfTncPageTitle(): String
    fun getUserDeclarationsDisclaimer(): String
    fun getUserDeclarationsTitle(): String
    fun getTncCheckbox1(): String
    fun getTncCheckbox2(): String
    fun getPdsTitle(): String
    fun getPdsCheckbox1(): String
    fun getPrivacyNoticeTitle(): String
    fun getPrivacyNoticeCheckbox1(): String
    fun getMarketingTitle(): String
    fun getMarketingCheckbox1(): String
    fun getMarketingCheckbox2(): String
    fun getNextButton(): String
    fun getPopupPdsTitle(): String
    fun getPopUpDisclaimer(): String
    fun getMarketingTitleOptional(): String
}
