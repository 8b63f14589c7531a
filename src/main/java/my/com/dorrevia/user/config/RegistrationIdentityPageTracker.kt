/*
 * Sends analytics for a registration identity step. The base tracker gets the page and fixed
 * codes, and each method turns one user action into EventTrack and UserCleverTapTracker calls.
 * Page start and onIdentityNextExpose send the same exposure code.
 */
package my.com.dorrevia.user.config

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.AdvPageTracker

class RegistrationIdentityPageTracker(
    page: Any
) : AdvPageTracker(page, "a895.b7996", "a895.b7996.c19196", "exposure") {

    fun onIdentityNextClick() {
        EventTrack.spmClick(page, "a895.b7996.c19196.d34814")
    }

    fun onIdentityNextExpose() {
        EventTrack.spmExpose(page, "a895.b7996.c19196.d34814")
    }

    override fun onPageStart() {
        EventTrack.spmExpose(page, "a895.b7996.c19196.d34814")
    }

    fun onRecoverClick() {
        EventTrack.spmClick(
            EventReportItem(
                page,
                "TNGAPP.REGISTRATION.FIRST_THINGS_FIRST.RecoverBtn"
            )
        )
        UserCleverTapTracker.clickEvent { val data = this
            data["appModule"] = "registration"
            data["clickType"] = "Button"
            data["clickName"] = "recoverAccount"
            data["pageType"] = "native"
            data["pageView"] = "firstThingsFirst"
        }
    }

    /**
     * The recover button's click and the already-registered screen's exposure are reported
     * separately, each with its own code.
     */
    fun onRecoverExposure() {
        EventTrack.spmExpose(
            EventReportItem(
                page,
                "TNGAPP.REGISTRATION.FIRST_THINGS_FIRST.IdAlreadyRegisteredScreen"
            )
        )
        UserCleverTapTracker.idAlreadyRegisteredView()
    }

    /**
     * The error text goes under the error key of the behaviour map; the second argument is empty
     * here, while onRegisterSuccess passes user_register.
     */
    fun onRegisterError(data: String) {
        EventTrack.behaviour("on_registration_error", "") { map -> map["error"] = data }
    }

    fun onRegisterSuccess() {
        EventTrack.behaviour("user_register_complete", "user_register")
    }
}
