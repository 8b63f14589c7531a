/*
 * Tracks the security question page in the registration flow, reporting a next-button click with
 * the inherited page, bizCode and params.
 */
package my.com.dorrevia.user.config

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack

@StabilityInferred(parameters = 0)
class SecurityQuestionRegisterFlowPageTracker(page: Any) : AbsRegisterFlowPageTracker(
    page,
    SECURITY_QUESTION_PAGE,
    SECURITY_QUESTION_PAGE_CONTENT
) {

    fun onNextClicked() {
        // page and bizCode are force-unwrapped, so calling this before both are set throws a
        // NullPointerException.
        EventTrack.spmClick(
            page!!,
            SECURITY_QUESTION_PAGE_NEXT_BUTTON,
            bizCode!!,
            params
        )
    }
}
