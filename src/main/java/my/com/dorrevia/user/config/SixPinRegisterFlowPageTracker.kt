/*
 * Reports the set-PIN next-button click for the register flow with the inherited page, business
 * code and params; a null page or bizCode makes the click throw.
 */
package my.com.dorrevia.user.config

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack

/**
 * register flow 专用
 */
class SixPinRegisterFlowPageTracker(page: Any) : AbsRegisterFlowPageTracker(
    page,
    AbsRegisterFlowPageTracker.SET_PIN_PAGE,
    AbsRegisterFlowPageTracker.SET_PIN_PAGE_CONTENT
) {

    fun onNextClicked() {
        EventTrack.spmClick(
            page!!, SET_PIN_PAGE_NEXT_BUTTON, bizCode!!, params
        )
    }
}
