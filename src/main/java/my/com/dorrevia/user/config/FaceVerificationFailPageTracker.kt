/*
 * Tracks the screen with exposure id TNGAPP.DRABELIO.FACE_ENROLL_FAIL, sending SPM clicks for its
 * retry, help and exit buttons and a CleverTap view event when the page starts.
 */
package my.com.dorrevia.user.config

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.view.AdvPageTracker

class FaceVerificationFailPageTracker(page: Any) : AdvPageTracker(
    page = page,
    exposureSpmId = "TNGAPP.DRABELIO.FACE_ENROLL_FAIL"
) {

    /**
     * Retry is the only button here that also sends a CleverTap click, with appModule drabelio,
     * pageView faceIdFail and clickName retryAgain.
     */
    fun onRetryBtnClick() {
        EventTrack.spmClick(page, "TNGAPP.DRABELIO.FACE_ENROLL_FAIL.RetryBtn")
        UserCleverTapTracker.clickEvent { val it = this
            it.put("appModule", "drabelio")
            it.put("pageView", "faceIdFail")
            it.put("clickName", "retryAgain")
        }
    }

    fun onNeedHelpBtnClick() {
        EventTrack.spmClick(page, "TNGAPP.DRABELIO.FACE_ENROLL_FAIL.NeedHelpBtn")
    }

    fun onExitBtnClick() {
        EventTrack.spmClick(page, "TNGAPP.DRABELIO.FACE_ENROLL_FAIL.ExitBtn")
    }

    /**
     * Sends only the CleverTap view event; no SPM exposure is reported from this method.
     */
    override fun onPageStart() {
        UserCleverTapTracker.faceIdFailView()
    }


}
