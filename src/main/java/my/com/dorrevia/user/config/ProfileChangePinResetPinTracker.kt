/*
 * Tracks the enter-new-PIN step of changing a PIN from the profile, passing the same id to
 * PinResetPageTracker as both the page view id and the exposure id. Each override calls super
 * first to send the SPM event, then sends a matching CleverTap event with appModule "changePin"
 * and pageType "native".
 */
package my.com.dorrevia.user.config

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker

class ProfileChangePinResetPinTracker(page: Any) : PinResetPageTracker(
    page,
    "TNGAPP.CHANGEPIN.ENTER_NEW_PIN.Exposure",
    "TNGAPP.CHANGEPIN.ENTER_NEW_PIN.Exposure",
    "TNGAPP.CHANGEPIN.ENTER_NEW_PIN.submitBtn",
    "TNGAPP.CHANGEPIN.STRONG_PIN_TIPS.Exposure",
    "TNGAPP.CHANGEPIN.NEW_PIN_SUCCESS.Exposure",
) {

    override fun onPageStart() {
        super.onPageStart()

        UserCleverTapTracker.profileChangePinResetPinView()
    }

    override fun onStrongPinHintExposure() {
        super.onStrongPinHintExposure()

        // Here pageView repeats the event name, as in the success toast event below.
        CleverTapTracker.push(
            "strongerPinTipsView", hashMapOf(
                "appModule" to "changePin",
                "pageType" to "native",
                "pageView" to "strongerPinTipsView",
            )
        )
    }

    override fun onSubmitBtnClick() {
        super.onSubmitBtnClick()

        // The block's receiver map is aliased as it; the entries set here become the click event's
        // properties, naming the submit button on changePinView.
        UserCleverTapTracker.clickEvent { val it = this
            it["appModule"] = "changePin"
            it["clickType"] = "button"
            it["clickName"] = "submit"
            it["pageType"] = "native"
            it["pageView"] = "changePinView"
        }
    }

    override fun onSuccessToastExposure() {
        super.onSuccessToastExposure()

        // Sent only after the base success exposure has been reported.
        CleverTapTracker.push(
            "enterNewPinSuccessfulView", hashMapOf(
                "appModule" to "changePin",
                "pageType" to "native",
                "pageView" to "enterNewPinSuccessfulView",
            )
        )
    }
}
