/*
 * Reports page exposures and button clicks of the eKYC screens to EventTrack under fixed SPM
 * codes, all tied to the page object given at construction. Exposure methods send only a code.
 * Each click method first builds a string map keyed by the companion constants, always including
 * an exposure-event entry, then passes it to spmClick with a null third argument.
 */
package my.com.dorrevia.user.config

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.util.toValidString

class UserDeclarationSpmTracker(val page: Any) : IUserDeclarationTracker {

    override fun trackFtfExposure() {
        EventTrack.spmExpose(page, "TNGAPP.eKYC.FIRSTHINGSFIRST_PAGE")
    }

    /**
     * Each of the three user inputs goes through toValidString before entering the map, which
     * keeps the map's values as non-null String. The two verify-account click methods fill the
     * same three keys the same way.
     */
    override fun trackFtfNextButton(nationality: String?, idType: String?, dob: String?) {
        val args = mutableMapOf<String, String>()
        args[EXPOSURE_EVENT_KEY] = "TNGAPP.eKYC.VERIFYACCOUNT_PAGE"
        args[NATIONALITY_KEY] = toValidString(nationality)
        args[ID_TYPE_KEY] = toValidString(idType)
        args[DOB_KEY] = toValidString(dob)
        EventTrack.spmClick(page, "TNGAPP.eKYC.FIRSTHINGSFIRST_PAGE.NEXTbtn", null, args)
    }

    override fun trackPdsPageExposure() {
        EventTrack.spmExpose(page, "TNGAPP.eKYC.PDS_PAGE")
    }

    override fun trackPdsPageNext() {
        val args = mutableMapOf<String, String>()
        args[EXPOSURE_EVENT_KEY] = "TNGAPP.eKYC.PDS_PAGE"
        EventTrack.spmClick(page, "TNGAPP.eKYC.PDS_PAGE.NEXTbtn", null, args)
    }

    override fun trackUserDeclarationPageExposure() {
        EventTrack.spmExpose(page, "TNGAPP.eKYC.USERDECLARATION_PAGE")
    }

    override fun trackUserDeclarationPageSubmit(tngdMarketing: Boolean?, tngMarketing: Boolean?) {
        // Only an explicit true gives "Y"; false and null both give "N". For example,
        // tngdMarketing = null and tngMarketing = true report TNGD Marketing=N and TNG
        // Marketing=Y.
        val tngdMarketingFlag = if (tngdMarketing == true) "Y" else "N"
        val tngMarketingFlag = if (tngMarketing == true) "Y" else "N"
        val args = mutableMapOf<String, String>()
        args[EXPOSURE_EVENT_KEY] = "TNGAPP.eKYC.USERDECLARATION_PAGE"
        args["TNGD Marketing"] = tngdMarketingFlag
        args["TNG Marketing"] = tngMarketingFlag
        EventTrack.spmClick(page, "TNGAPP.eKYC.USERDECLARATION_PAGE.SUBMITNOWbtn", null, args)
    }

    override fun trackVerifyAccExposure() {
        EventTrack.spmExpose(page, "TNGAPP.eKYC.VERIFYACCOUNT_PAGE")
    }

    override fun trackVerifyAccNeedHelperButton(nationality: String?, idType: String?, dob: String?) {
        val args = mutableMapOf<String, String>()
        args[EXPOSURE_EVENT_KEY] = "TNGAPP.eKYC.VERIFYACCOUNT_PAGE"
        args[NATIONALITY_KEY] = toValidString(nationality)
        args[ID_TYPE_KEY] = toValidString(idType)
        args[DOB_KEY] = toValidString(dob)
        EventTrack.spmClick(page, "TNGAPP.eKYC.VERIFYACCOUNT_PAGE.NEEDHELPbtn", null, args)
    }

    override fun trackVerifyAccVerifyBt(nationality: String?, idType: String?, dob: String?) {
        val args = mutableMapOf<String, String>()
        args[EXPOSURE_EVENT_KEY] = "TNGAPP.eKYC.VERIFYACCOUNT_PAGE"
        args[NATIONALITY_KEY] = toValidString(nationality)
        args[ID_TYPE_KEY] = toValidString(idType)
        args[DOB_KEY] = toValidString(dob)
        EventTrack.spmClick(page, "TNGAPP.eKYC.VERIFYACCOUNT_PAGE.VERIFYNOWbtn", null, args)
    }

    /**
     * These map keys are shared by every click method, so renaming one changes the parameter name
     * reported for all of them.
     */
    companion object {
        const val EXPOSURE_EVENT_KEY = "exposure event"
        const val NATIONALITY_KEY = "Nationality"
        const val ID_TYPE_KEY = "IDType"
        const val DOB_KEY = "Date of Birth"
    }
}
