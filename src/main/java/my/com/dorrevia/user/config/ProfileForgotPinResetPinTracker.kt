/*
 * Tracks the forgot-PIN new-PIN screen by passing the page and five fixed keys to the base
 * PIN-reset tracker. Each override runs the base hook first and then sends a matching CleverTap
 * event: a page view on start, views for the strong-PIN hint and the success toast, and a click on
 * submit.
 */
package my.com.dorrevia.user.config

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker

class ProfileForgotPinResetPinTracker(page: Any) : PinResetPageTracker(
    page,
    "TNGAPP.FORGOT_PIN.ENTER_NEW_PIN.Exposure",
    "TNGAPP.FORGOT_PIN.ENTER_NEW_PIN.Exposure",
    "TNGAPP.FORGOT_PIN.ENTER_NEW_PIN.submitBtn",
    "TNGAPP.FORGOT_PIN.STRONG_PIN_TIPS.Exposure",
    "TNGAPP.FORGOT_PIN.NEW_PIN_SUCCESS.Exposure"
) {

    /**
     * The page-view event here comes from a shared helper, not from a map built in this file.
     */
    override fun onPageStart() {
        super.onPageStart()

        UserCleverTapTracker.profileForgotPinResetPinView()
    }

    override fun onStrongPinHintExposure() {
        super.onStrongPinHintExposure()

        // This map holds only module, page type and view, with no clickType or clickName.
        CleverTapTracker.push(
            "strongerPinTipsView",
            hashMapOf(
                // App Module
                "appModule" to "forgotPin",
                // Page Type
                "pageType" to "native",
                // Page View
                "pageView" to "strongerPinTipsView"
            )
        )
    }

    override fun onSubmitBtnClick() {
        super.onSubmitBtnClick()

        // Uses the same keys as the retry clicks, with clickName "submit" and the new-PIN view.
        UserCleverTapTracker.clickEvent { val map = this
            map["appModule"] = "forgotPin"
            map["clickType"] = "button"
            map["clickName"] = "submit"
            map["pageType"] = "native"
            map["pageView"] = "enterNewPinView"
        }
    }

    override fun onSuccessToastExposure() {
        super.onSuccessToastExposure()

        // Follows the same pattern as the hint push above. Only the event name and the pageView
        // value change.
        CleverTapTracker.push(
            "enterNewPinSuccessfulView",
            hashMapOf(
                // App Module
                "appModule" to "forgotPin",
                // Page Type
                "pageType" to "native",
                // Page View
                "pageView" to "enterNewPinSuccessfulView"
            )
        )
    }
}
