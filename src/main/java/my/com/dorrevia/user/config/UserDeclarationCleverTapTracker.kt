/*
 * Reports registration eKYC screens to CleverTap. Each method builds a map with appModule set to
 * registration and the page view, plus clickType and clickName for clicks. It then pushes the map
 * under one of the two event names in the companion object. The nationality, ID type, date of
 * birth and marketing flags passed in are never put into any map.
 */
package my.com.dorrevia.user.config

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import java.util.LinkedHashMap

class UserDeclarationCleverTapTracker: IUserDeclarationTracker {

    override fun trackFtfExposure() {
            // A LinkedHashMap keeps keys in insertion order, so each payload lists appModule, then
            // pageView, then any click fields.
            val map = LinkedHashMap<String, String>()
                map["appModule"] = "registration"
                map["pageView"] = "firstThingsFirst"
            CleverTapTracker.push(CT_EKYC_VIEW, map)
    }

    /**
     * Sends the same payload whatever nationality, idType and dob hold, including null.
     */
    override fun trackFtfNextButton(
        nationality: String?,
        idType: String?,
        dob: String?
    ) {
        val map = LinkedHashMap<String, String>()
            map["appModule"] = "registration"
            map["pageView"] = "firstThingsFirst"
            map["clickType"] = "button"
            map["clickName"] = "next"
        CleverTapTracker.push(CT_EKYC_VIEW, map)
    }

    override fun trackPdsPageExposure() {
        val map = LinkedHashMap<String, String>()
            map["appModule"] = "registration"
            map["pageView"] = "PDS"
        CleverTapTracker.push(CT_EKYC_VIEW, map)
    }

    override fun trackPdsPageNext() {
        val map = LinkedHashMap<String, String>()
            map["appModule"] = "registration"
            map["pageView"] = "PDS"
            map["clickType"] = "button"
            map["clickName"] = "next"
        CleverTapTracker.push(CT_EKYC_CLICK, map)
    }

    override fun trackUserDeclarationPageExposure() {
        val map = LinkedHashMap<String, String>()
            map["appModule"] = "registration"
            map["pageView"] =  "userDeclaration"
        CleverTapTracker.push(CT_EKYC_VIEW, map)
    }

    /**
     * Both consent flags are accepted for the interface but leave the payload unchanged, so a
     * submit looks the same whether marketing is accepted or not.
     */
    override fun trackUserDeclarationPageSubmit(tngdMarketing: Boolean?, tngMarketing: Boolean?) {
        val map = LinkedHashMap<String, String>()
            map["appModule"] = "registration"
            map["pageView"] = "userDeclaration"
            map["clickType"] = "button"
            map["clickName"] = "submitNow"
        CleverTapTracker.push(CT_EKYC_CLICK, map)
    }

    /**
     * eKYCPopUp is the pageView for this exposure and for both buttons below.
     */
    override fun trackVerifyAccExposure() {
        val map = LinkedHashMap<String, String>()
            map["appModule"] = "registration"
            map["pageView"] = "eKYCPopUp"
        CleverTapTracker.push(CT_EKYC_VIEW, map)
    }

    /**
     * This method and trackVerifyAccVerifyBt differ only in clickName, so the needHelp and
     * verifyNow buttons are told apart by that field alone.
     */
    override fun trackVerifyAccNeedHelperButton(
        nationality: String?,
        idType: String?,
        dob: String?
    ) {
        val map = LinkedHashMap<String, String>()
            map["appModule"] = "registration"
            map["pageView"] = "eKYCPopUp"
            map["clickType"] = "button"
            map["clickName"] = "needHelp"
        CleverTapTracker.push(CT_EKYC_CLICK, map)
    }

    override fun trackVerifyAccVerifyBt(
        nationality: String?,
        idType: String?,
        dob: String?
    ) {
        val map = LinkedHashMap<String, String>()
        map["appModule"] = "registration"
        map["pageView"] = "eKYCPopUp"
        map["clickType"] = "button"
        map["clickName"] = "verifyNow"
        CleverTapTracker.push(CT_EKYC_CLICK, map)
    }


    /**
     * Exposures use ekycView. The PDS, declaration and verify-account clicks use ekycClick.
     */
    companion object{
        const val CT_EKYC_VIEW = "ekycView"
        const val CT_EKYC_CLICK = "ekycClick"
    }
}
