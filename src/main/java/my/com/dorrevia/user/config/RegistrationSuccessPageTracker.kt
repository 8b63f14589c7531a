/*
 * Tracks the registration-complete screen: its OK button sends an EventTrack click with the flow's
 * bizCode and params, then pushes a CleverTapTracker event directly.
 */
package my.com.dorrevia.user.config

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack

class RegistrationSuccessPageTracker(page: Any) : AbsRegisterFlowPageTracker(
    page, "TNGAPP.REGISTRATION.COMPLETE.Exposure",
    "TNGAPP.REGISTRATION.COMPLETE.Exposure"
) {

    fun onOkClick() {
        // Throws if page or bizCode is null.
        EventTrack.spmClick(page!!, "TNGAPP.REGISTRATION.COMPLETE.okBtn", bizCode!!, params)
        // Goes straight to CleverTapTracker under the name registrationCompleteView, with no
        // clickType or clickName, unlike the UserCleverTapTracker click maps.
        CleverTapTracker.push(
            "registrationCompleteView",
            hashMapOf(
                "appModule" to "registration",
                "pageType" to "native",
                "pageView" to "registrationCompleteView"
            )
        )
    }
}
