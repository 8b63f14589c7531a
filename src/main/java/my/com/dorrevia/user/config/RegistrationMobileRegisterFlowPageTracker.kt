/*
 * Reports the mobile-number step of the register flow. It uses the page, bizCode and params held
 * by AbsRegisterFlowPageTracker, which is configured with its mobile-number page constants.
 */
package my.com.dorrevia.user.config

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack

class RegistrationMobileRegisterFlowPageTracker(
    page: Any
) : AbsRegisterFlowPageTracker(
    page, AbsRegisterFlowPageTracker.MOBILE_NUMBER_PAGE,
    AbsRegisterFlowPageTracker.MOBILE_NUMBER_PAGE_CONTENT
) {
    
    fun onNextButtonClick() {
        // Throws if page or bizCode is null; the behaviour methods below also throw on a null
        // bizCode.
        EventTrack.spmClick(
            page!!,
            MOBILE_NUMBER_PAGE_NEXT_CLICKED, bizCode!!, params
        )
    }

    fun onPhoneCheckError(code: String) {
        EventTrack.behaviour("phone_check_error", bizCode!!, params) { map -> map["error"] = code }
    }
    
    fun onPhoneCheckSuccess() {
        EventTrack.behaviour("phone_check_success", bizCode!!, params)
    }

    fun onPhoneNotExists() {
        // Reported as phone_check_error with a fixed error string, so it shares its event name
        // with onPhoneCheckError.
        EventTrack.behaviour("phone_check_error", bizCode!!, params) { map -> map["error"] = "phone_not_exists" }
    }


}
