/*
 * Tracks the change-PIN "stronger PIN required" screen by passing the page and fixed keys to the
 * base secure-PIN tracker, and adds a CleverTap click event when the user retries.
 */
package my.com.dorrevia.user.config

class ProfileChangePinSecurePinTracker(page: Any) : SecurePinTracker(
    page,
    "TNGAPP.CHANGEPIN.STRONGER_PIN_REQUIRED.Exposure",
    "TNGAPP.CHANGEPIN.STRONGER_PIN_REQUIRED.Exposure",
    "TNGAPP.CHANGEPIN.STRONGER_PIN_REQUIRED.tryAgainBtn"
) {

    override fun onTryAgainClick() {
        super.onTryAgainClick()
        // The block fills the map it gets as its receiver. Only appModule differs from the
        // forgot-PIN variant of this tracker.
        UserCleverTapTracker.clickEvent { val map = this
            map["appModule"] = "changePin"
            map["clickType"] = "button"
            map["clickName"] = "tryAgain"
            map["pageType"] = "native"
            map["pageView"] = "strongerPinRequiredView"
        }
    }
}
