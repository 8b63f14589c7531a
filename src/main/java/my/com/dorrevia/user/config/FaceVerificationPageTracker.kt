/*
 * Sends analytics for a face ID enrollment prompt through two channels: SPM expose and click
 * events through EventTrack, and CleverTap events through UserCleverTapTracker. The page passed in
 * goes up to AdvPageTracker along with the page-view SPM id, and each method reads it back as
 * page. The CleverTap clicks share appModule "drabelio", pageView "faceEnroll" and pageType
 * "native", and differ only in clickName and clickType. No call order is enforced here.
 */
package my.com.dorrevia.user.config

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.view.AdvPageTracker

/**
 * Child SPM ids below are built under the same "TNGAPP.DRABELIO.ENROLL_PROMPT" prefix as pageSpm.
 */
class FaceVerificationPageTracker(page: Any) : AdvPageTracker(page, pageViewSpmId = "TNGAPP.DRABELIO.ENROLL_PROMPT") {
    //面部认证 checkbox
    fun clickCheckBox() {
        // The receiver is rebound to it, so the bracket assignments fill the CleverTap event's
        // attributes; clickType "checkbox" is what sets this click apart from the two button
        // clicks.
        UserCleverTapTracker.clickEvent { val it = this
            it["appModule"] = "drabelio"
            it["pageView"] = "faceEnroll"
            it["clickName"] = "agreeTnc"
            it["clickType"] = "checkbox"
            it["pageType"] = "native"
        }
    }

    // 提醒页 展示
    fun onAlertExposure() {
        EventTrack.spmExpose(page, "TNGAPP.DRABELIO.ENROLL_PROMPT.AlertPopUp")
    }

    // 点击取消按钮
    fun onAlertNegativeBtnClick() {
        EventTrack.spmClick(page, "TNGAPP.DRABELIO.ENROLL_PROMPT.AlertNoBtn")
    }

    // 点击继续按钮
    fun onAlertPositiveBtnClick() {
        EventTrack.spmClick(page, "TNGAPP.DRABELIO.ENROLL_PROMPT.AlertYesBtn")
    }

    /**面部认证 已启用*/
    fun onEnabledExposure() {
        // This id sits outside the ENROLL_PROMPT prefix that the alert and button ids use.
        EventTrack.spmExpose(page, "TNGAPP.DRABELIO.FACEID_ENABLED")
        UserCleverTapTracker.faceIdSuccessView()
    }

    /**面部认证以后再开启按钮点击事件*/
    fun onNegativeBtnClick() {
        EventTrack.spmClick(page, "TNGAPP.DRABELIO.ENROLL_PROMPT.MaybeLaterBtn")
        UserCleverTapTracker.clickEvent { val it = this
            it["appModule"] = "drabelio"
            it["pageView"] = "faceEnroll"
            it["clickName"] = "maybeLater"
            it["clickType"] = "button"
            it["pageType"] = "native"
        }
    }

    /**使用FaceId 确定按钮点击事件*/
    fun onPositiveBtnClick() {
        EventTrack.spmClick(page, "TNGAPP.DRABELIO.ENROLL_PROMPT.UseFaceIdBtn")
        UserCleverTapTracker.clickEvent { val it = this
            it["appModule"] = "drabelio"
            it["pageView"] = "faceEnroll"
            it["clickName"] = "useFaceId"
            it["clickType"] = "button"
            it["pageType"] = "native"
        }
    }

    /**
     * Sends only a CleverTap view event; no SPM event is sent from here.
     */
    fun onView() {
        UserCleverTapTracker.faceEnrollView()
    }
}
