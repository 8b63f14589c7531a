/*
 * Records analytics for a mobile-number sign-up screen. At construction the base tracker gets a
 * seed id from UserEventTrack. Page creation exposes the continue button and logs a sign-up view.
 * Most click methods then send an EventTrack click tagged with the screen's exposure code,
 * followed by a UserCleverTapTracker event. Each clickEvent map built here carries the
 * registration module, the native page type and the shared pageView value.
 */
package my.com.dorrevia.user.config

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.view.AdvPageTracker

/**
 * The seed id is read from UserEventTrack once, when this tracker is constructed.
 */
class RegistrationMobilePageTracker(page: Any) :
    AdvPageTracker(
        page, null, "TNGAPP.REGISTRATION.SIGN_UP_MAIN", "exposure",
        UserEventTrack.getTrackingSeedIdByMobileNumber()
    ) {

    /**
     * One shared value, so every click map and the country-selector event name the same screen.
     */
    private val pageView : String = "signUpMain"

    /**
     * The continue button is exposed at creation, not at page start; onNextClick later reports a
     * click on the same code.
     */
    override fun onPageCreate() {
        EventTrack.spmExpose(
            page,
            "TNGAPP.REGISTRATION.SIGN_UP_MAIN.continueBtn"
        )
        UserCleverTapTracker.signUpView()
    }

    fun onBackClick() {
        // The extra entry links the click to the screen's exposure code; every spmClick in this
        // class adds the same entry.
        EventTrack.spmClick(page, "TNGAPP.REGISTRATION.SIGN_UP_MAIN.backBtn") { map ->
            map["ExposureEvent"] = "TNGAPP.REGISTRATION.SIGN_UP_MAIN"
        }
        UserCleverTapTracker.clickEvent { val map = this
            map["appModule"] = "registration"
            map["clickType"] = "button"
            map["clickName"] = "back"
            map["pageType"] = "native"
            map["pageView"] = pageView
        }
    }

    fun onCountryCodeClick() {
        EventTrack.spmClick(page, "TNGAPP.REGISTRATION.SIGN_UP_MAIN.countryCodeBtn") { map ->
            map["ExposureEvent"] = "TNGAPP.REGISTRATION.SIGN_UP_MAIN"
        }
        // Country picker clicks use a dedicated UserCleverTapTracker method that takes the module
        // and pageView, not a clickEvent map.
        UserCleverTapTracker.selectCountryClick("registration", pageView)
    }

    fun onCountryCodeSelect(it: String) {
        // Only the selection goes to UserCleverTapTracker, with no EventTrack call; the value is
        // passed on as given.
        UserCleverTapTracker.onCountryCodeSelect(it, "registration")
    }

    fun onLoginClick() {
        EventTrack.spmClick(page, "TNGAPP.REGISTRATION.SIGN_UP_MAIN.loginBtn") { map ->
            map["ExposureEvent"] = "TNGAPP.REGISTRATION.SIGN_UP_MAIN"
        }
        UserCleverTapTracker.clickEvent { val map = this
            map["appModule"] = "registration"
            map["clickType"] = "textLink"
            map["clickName"] = "logIn"
            map["pageType"] = "native"
            map["pageView"] = pageView
        }
    }

    fun onNeedHelpRegisterCtaClick() {
        EventTrack.spmClick(page, "TNGAPP.REGISTRATION.SIGN_UP_MAIN.needHelpBtn") { map ->
            map["ExposureEvent"] = "TNGAPP.REGISTRATION.SIGN_UP_MAIN"
        }
        UserCleverTapTracker.clickEvent { val map = this
            map["appModule"] = "registration"
            map["clickType"] = "button"
            map["clickName"] = "needHelp"
            map["pageType"] = "native"
            map["pageView"] = pageView
        }
    }

    fun onNextClick() {
        EventTrack.spmClick(page, "TNGAPP.REGISTRATION.SIGN_UP_MAIN.continueBtn") { map ->
            map["ExposureEvent"] = "TNGAPP.REGISTRATION.SIGN_UP_MAIN"
        }
        UserCleverTapTracker.clickEvent { val map = this
            map["appModule"] = "registration"
            map["clickType"] = "button"
            map["clickName"] = "continue"
            map["pageType"] = "native"
            map["pageView"] = pageView
        }
    }

    fun onRightCtaClick() {
        // EventTrack gets the same needHelpBtn code as in onNeedHelpRegisterCtaClick, so only the
        // clickEvent map, with tipsView and mobileTips, sets the two apart.
        EventTrack.spmClick(page, "TNGAPP.REGISTRATION.SIGN_UP_MAIN.needHelpBtn") { map ->
            map["ExposureEvent"] = "TNGAPP.REGISTRATION.SIGN_UP_MAIN"
        }
        UserCleverTapTracker.clickEvent { val map = this
            map["appModule"] = "registration"
            map["clickType"] = "tipsView"
            map["clickName"] = "mobileTips"
            map["pageType"] = "native"
            map["pageView"] = pageView
        }
    }

    fun selectLanguageOnRegisterClick() {
        EventTrack.spmClick(page, "TNGAPP.REGISTRATION.SIGN_UP_MAIN.languageBtn") { map ->
            map["ExposureEvent"] = "TNGAPP.REGISTRATION.SIGN_UP_MAIN"
        }
        // The language picker is reported with clickType list, unlike the button and text-link
        // clicks above.
        UserCleverTapTracker.clickEvent { val map = this
            map["appModule"] = "registration"
            map["clickType"] = "list"
            map["clickName"] = "language"
            map["pageType"] = "native"
            map["pageView"] = pageView
        }
    }

}
