/*
 * Reports analytics for the reset-PIN prompt shown on a risky login, sending events both to the
 * SPM tracker and to CleverTap. On page start, the base tracker's handling runs and then a
 * CleverTap page-view event is pushed. Each of the two button handlers sends an SPM click tagged
 * with the user_risk biz code, followed by a CleverTap click event. All CleverTap events here
 * share appModule riskLogin, pageType native and the same pageView value.
 */
package my.com.dorrevia.user.config

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.AdvPageTracker

/**
 * 风控用户提示页
 */
@StabilityInferred(parameters = 0)
class UserForgotPinPromoteTracker(page: Any) : AdvPageTracker(
    page = page,
    exposureSpmId = USER_FORGOT_PIN_PROMPT
) {

    companion object {
        const val RISK_LOGIN = "riskLogin"
        const val RESET_PIN = "resetPin"
        const val TRY_PIN_AGAIN = "tryPinAgain"

        /**
         * CleverTap event name for the page view. It is spelled with a capital R, unlike
         * RESET_PIN_RISK_PAGE_VIEW, which is the pageView value sent with every event here.
         */
        const val RESET_PIN_RISK_LOGIN_VIEW =
            "resetPinRiskLoginView" //  {appModule: riskLogin, pageType: native, pageView: resetPinriskLoginView}
        const val RESET_PIN_RISK_PAGE_VIEW = "resetPinriskLoginView"

        /**
         * Exposure SPM id handed to the base tracker; the two click ids below share its
         * RISKLOGIN.RESET_PIN prefix.
         */
        const val USER_FORGOT_PIN_PROMPT =
            "TNGAPP.RISKLOGIN.RESET_PIN.Exposure"
        const val USER_FORGOT_PIN_PROMPT_FORGOT_PIN =
            "TNGAPP.RISKLOGIN.RESET_PIN.resetPinBtn"

        const val USER_FORGOT_PIN_PROMPT_TRY_AGAIN =
            "TNGAPP.RISKLOGIN.RESET_PIN.tryPinAgainBtn"

        const val USER_BIZ_CODE = "user_risk"
    }

    private fun updateCTEvent(eventName: String, params: Map<String, String>) {
        CleverTapTracker.push(
            eventName, params
        )
    }

    override fun onPageStart() {
        // The base tracker runs first, then the CleverTap view event is pushed.
        super.onPageStart()
        updateCTEvent(
            RESET_PIN_RISK_LOGIN_VIEW,
            mapOf(
                "appModule" to RISK_LOGIN,
                "pageType" to "native",
                "pageView" to RESET_PIN_RISK_PAGE_VIEW
            )
        )
    }

    // 再次尝试
    fun trackTryAgainBtnClick() {
        // The SPM click is skipped when page is null, but the CleverTap click below is still
        // pushed.
        page?.let {
            EventTrack.spmClick(
                EventReportItem(
                    it, USER_FORGOT_PIN_PROMPT_TRY_AGAIN,
                    USER_BIZ_CODE
                )
            )
        }
        updateCTEvent(
            "click",
            mapOf(
                "appModule" to RISK_LOGIN,
                "pageView" to RESET_PIN_RISK_PAGE_VIEW,
                "clickType" to "button",
                "pageType" to "native",
                "clickName" to TRY_PIN_AGAIN
            )
        )
    }

    // 忘记pin
    fun trackTryForgotClick() {
        page?.let {
            EventTrack.spmClick(
                EventReportItem(
                    it, USER_FORGOT_PIN_PROMPT_FORGOT_PIN,
                    USER_BIZ_CODE
                )
            )
        }
        // Same payload as the try-again click, except that clickName is resetPin.
        updateCTEvent(
            "click",
            mapOf(
                "appModule" to RISK_LOGIN,
                "pageView" to RESET_PIN_RISK_PAGE_VIEW,
                "clickType" to "button",
                "pageType" to "native",
                "clickName" to RESET_PIN
            )
        )
    }
}
