/*
 * Declares one tracking call per user-declaration step, for exposure and button events on the PDS,
 * FTF, verify-account and declaration pages.
 */
package my.com.dorrevia.user.config

interface IUserDeclarationTracker {

    fun trackPdsPageExposure()

    fun trackPdsPageNext()

    fun trackFtfExposure()

    /**
     * The parameters are nullable, so implementations get null when a field has no value.
     */
    fun trackFtfNextButton(nationality: String?, idType: String?, dob: String?)

    fun trackVerifyAccExposure()

    fun trackVerifyAccVerifyBt(nationality: String?, idType: String?, dob: String?)

    fun trackVerifyAccNeedHelperButton(nationality: String?, idType: String?, dob: String?)

    fun trackUserDeclarationPageExposure()

    fun trackUserDeclarationPageSubmit(tngdMarketing: Boolean?, tngMarketing: Boolean?)

}
