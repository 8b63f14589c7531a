/*
 * Supplies the localized text of the onboarding user-declarations flow: checkbox labels, section
 * and page titles, disclaimers and button captions. Every getter is a single expression that
 * passes translate a dotted key and a bundled string resource id and returns its result. Nothing
 * is cached, so each call looks the text up again. The one extra method, getPdfTitle, maps a
 * document type to one of those getters, so a caller holding a type gets the matching page title
 * without knowing which key it uses.
 */
package my.com.dorrevia.user.multilang

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.user.R
import my.com.dorrevia.user.config.UserDeclarationDocumentType

/**
 * Implements IPdsRegisterI18n, so it can be used wherever that interface is expected. It holds no
 * fields, so any instance gives the same results.
 */
class PdsRegisterI18n : IPdsRegisterI18n {

    override fun getPdfTncPageTitle(): String =
         translate(
            "onboarding.navibar.termsandconditions",
            R.string.onboarding_pdf_page_title_tnc
        )

    override fun getTncCheckbox1(): String =
         translate(
            "onboarding.navibar.userdeclarations.tnc.checkbox_1",
            R.string.onboarding_navibar_userdeclarations_tnc_checkbox_1
        )

    override fun getTncCheckbox2(): String =
         translate(
            "onboarding.navibar.userdeclarations.tnc.checkbox_2",
            R.string.onboarding_navibar_userdeclarations_tnc_checkbox_2
        )

    override fun getPrivacyNoticeCheckbox1(): String =
         translate(
            "onboarding.navibar.userdeclarations.privacynotice.checkbox_1",
            R.string.onboarding_navibar_userdeclarations_privacynotice_checkbox_1
        )

    override fun getPdsCheckbox1(): String =
         translate(
            "onboarding.navibar.userdeclarations.pds.checkbox_1",
            R.string.onboarding_navibar_userdeclarations_pds_checkbox_1
        )

    /**
     * The two marketing checkbox keys sit under onboarding.userdeclarations, not under
     * onboarding.navibar.userdeclarations like the other checkbox keys, so a key edit must keep
     * each string's exact path.
     */
    override fun getMarketingCheckbox1(): String =
         translate(
            "onboarding.userdeclarations.marketing.checkbox_1",
            R.string.onboarding_userdeclarations_marketing_checkbox_1
        )

    override fun getMarketingCheckbox2(): String =
         translate(
            "onboarding.userdeclarations.marketing.checkbox_2",
            R.string.onboarding_userdeclarations_marketing_checkbox_2
        )

    override fun getNextButton(): String =
         translate("onboarding.pds.primary.next", R.string.onboarding_pds_primary_next)

    override fun getSubmitButton(): String =
         translate(
            "onboarding.submit.userdeclarations.cta_1",
            R.string.onboarding_submit_userdeclarations_cta_1
        )

    override fun getMarketingTitle(): String =
         translate(
            "onboarding.navibar.userdeclarations.marketing_title",
            R.string.onboarding_navibar_userdeclarations_marketing_title
        )

    override fun getMarketingTitleOptional(): String =
         translate(
            "onboarding.navibar.userdeclarations.marketing_title_optional",
            R.string.onboarding_navibar_userdeclarations_marketing_title_optional
        )

    override fun getPdsTitle(): String =
         translate(
            "onboarding.navibar.userdeclarations.pds_title",
            R.string.onboarding_navibar_userdeclarations_pds_title
        )

    override fun getUserDeclarationsTitle(): String =
         translate(
            "onboarding.navibar.userdeclarations_title",
            R.string.onboarding_navibar_userdeclarations_title
        )

    override fun getTermsAndConditionsSectionTitle(): String =
         translate(
            "onboarding.navibar.userdeclarations_tnc",
            R.string.onboarding_navibar_userdeclarations_tnc
        )

    override fun getUserDeclarationsDisclaimer(): String =
         translate(
            "onboarding.navibar.userdeclarations_disclaimer",
            R.string.onboarding_navibar_userdeclarations_disclaimer
        )

    /**
     * This is separate from getPdsTitle: this one reads onboarding.navibar.pds_title and that one
     * reads onboarding.navibar.userdeclarations.pds_title, so the two titles can differ per
     * language.
     */
    override fun getPopupPdsTitle(): String =
         translate(
            "onboarding.navibar.pds_title",
            R.string.onboarding_navibar_pds_title
        )


    override fun getPrivacyNoticeTitle(): String =
         translate(
            "onboarding.navibar.userdeclarations_privacynotice",
            R.string.onboarding_navibar_userdeclarations_privacynotice
        )

    override fun getPopUpDisclaimer(): String =
         translate(
            "onboarding.pds.disclaimer_readall",
            R.string.onboarding_pds_disclaimer_readall
        )


    /**
     * This is not one of the interface overrides, so only callers holding this concrete class can
     * reach it. The when is an expression with no else, so it must cover every
     * UserDeclarationDocumentType case, and a new type fails to compile until it gets a branch.
     * Example: PRIVACY_NOTICE goes to getPrivacyNoticeTitle, which looks up
     * onboarding.navibar.userdeclarations_privacynotice.
     */
    fun getPdfTitle(docType: UserDeclarationDocumentType): String {
        return when (docType) {
            UserDeclarationDocumentType.PRIVACY_NOTICE -> {
                getPrivacyNoticeTitle()
            }

            UserDeclarationDocumentType.PRODUCT_DISCLOSURE_STATEMENT -> {
                getPdsTitle()
            }

            // Uses the page title key onboarding.navibar.termsandconditions, not the section title
            // that getTermsAndConditionsSectionTitle returns.
            UserDeclarationDocumentType.TERMS_AND_CONDITIONS -> {
                getPdfTncPageTitle()
            }
        }
    }
}
