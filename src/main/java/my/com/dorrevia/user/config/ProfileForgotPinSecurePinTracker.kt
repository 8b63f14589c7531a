/*
 * Tracks the forgot-PIN "stronger PIN required" screen through the base secure-PIN tracker and
 * adds a CleverTap click event on retry.
 */
package my.com.dorrevia.user.config

class ProfileForgotPinSecurePinTracker(page: Any) : SecurePinTracker(
    page,
    "TNGAPP.FORGOT_PIN.STRONGER_PIN_REQUIRED.Exposure",
    "TNGAPP.FORGOT_PIN.STRONGER_PIN_REQUIRED.Exposure",
    "TNGAPP.FORGOT_PIN.STRONGER_PIN_REQUIRED.tryAgainBtn"
) {

    override fun onTryAgainClick() {
        super.onTryAgainClick()
        // This is the same payload as the change-PIN tracker, except that appModule is
        // "forgotPin".
        UserCleverTapTracker.clickEvent { val map = this
            map["appModule"] = "forgotPin"
            map["clickType"] = "button"
            map["clickName"] = "tryAgain"
            map["pageType"] = "native"
            map["pageView"] = "strongerPinRequiredView"
        }
    }
}
