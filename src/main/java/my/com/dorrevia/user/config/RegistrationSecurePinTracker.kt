/*
 * Registration variant of SecurePinTracker. It is given fixed exposure and try-again codes, and it
 * adds a UserCleverTapTracker click after the base try-again handling.
 */
package my.com.dorrevia.user.config

class RegistrationSecurePinTracker(page: Any) : SecurePinTracker(
    page, "TNGAPP.REGISTRATION.STRONGER_PIN_REQUIRED.Exposure",
    "TNGAPP.REGISTRATION.STRONGER_PIN_REQUIRED.Exposure",
    "TNGAPP.REGISTRATION.STRONGER_PIN_REQUIRED.TryAgainBtn"
) {

    override fun onTryAgainClick() {
        // The base method runs first, so whatever it records comes before this click event.
        super.onTryAgainClick()
        UserCleverTapTracker.clickEvent { val data = this
            data["appModule"] = "strongerPinRegistration"
            data["clickType"] = "button"
            data["clickName"] = "tryAgain"
            data["pageType"] = "native"
            data["pageView"] = "strongerPinRequiredView"
        }
    }
}
