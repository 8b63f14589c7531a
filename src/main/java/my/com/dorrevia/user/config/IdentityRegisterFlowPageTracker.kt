/*
 * Tracks the edit-user-info step of registration. The SPM ids go to AbsRegisterFlowPageTracker,
 * and page, bizCode and params are read back from it. Exposure and Next are sent as SPM events,
 * and outcomes are sent as behaviour events.
 */
package my.com.dorrevia.user.config

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.util.toValidString

class IdentityRegisterFlowPageTracker(page: Any) :
    AbsRegisterFlowPageTracker(page, EDIT_USER_INFO_PAGE, EDIT_USER_INFO_PAGE_CONTENT) {
    override fun onPageStart() {
        // Both page!! and bizCode!! throw NullPointerException if either is null when the page
        // starts.
        EventTrack.spmExpose(page!!, EDIT_USER_INFO_PAGE_CONTENT, bizCode!!, params)
    }

    /**
     * 点击Next
     */
    fun onNextClicked() {
        EventTrack.spmClick(page!!, EDIT_USER_INFO_PAGE_NEXT_BUTTON, bizCode!!, params)
    }

    fun onRegisterError(statusCode: String, msg: String) {
        // The status code and message are added to params as extra fields of the error event.
        EventTrack.behaviour("user_register_error", bizCode!!, params) {
            it["status"] = statusCode
            it["msg"] = msg
        }
    }

    fun onRegisterSuccess() {
        EventTrack.behaviour("user_register_complete", bizCode!!, params)
    }

    fun registrationClickParam(
        birthOpen: Boolean,
        birthDate: String,
        idNumber: String,
        nationality: String,
        from: String,
        idType: String
    ) {
        // This call uses toValidString instead of bizCode!!, so a null bizCode does not throw
        // here. Because params is merged last with putAll, any params key such as "from"
        // overwrites the field of the same name.
        EventTrack.spmClick(page!!, "TNGAPP.REGISTRATION.CLICK.PARAM", bizCode.toValidString(), hashMapOf(
            "birthOpen" to birthOpen.toString(),
            "birthDate" to birthDate,
            "idNumber" to idNumber,
            "nationality" to nationality,
            "from" to from,
            "idType" to idType
        ).also { it.putAll(params) })
    }
}
