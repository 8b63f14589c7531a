/*
 * Reports analytics for the PIN-reset page where the mobile number is entered. Each hook sends an
 * SPM event through EventTrack and then a matching event through UserCleverTapTracker. Click SPM
 * ids are built by appending a button suffix to exposureSpmId, and each click stores exposureSpmId
 * under "ExposureEvent" so the click can be tied to the page exposure.
 */
package my.com.dorrevia.user.config

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.view.AdvPageTracker

@StabilityInferred(parameters = 0)
class ResetPINPageTracker(page: Any) : AdvPageTracker(
    page,
    exposureSpmId = "TNGAPP.FORGET_PIN.FORGET_PIN_MAIN_LOGIN"
) {

    /**
     * Shared by every CleverTap event from this page, so changing either value relabels all of
     * them.
     */
    private val appModule = "forgetPin"
    private val pageView = "mobileNumberInput"

    override fun onPageStart() {
        EventTrack.spmExpose(this, exposureSpmId.toString())
        UserCleverTapTracker.resetPINView()
    }

    fun onBackClick() {
        EventTrack.spmClick(page, "$exposureSpmId.backBtn") {
            it["ExposureEvent"] = exposureSpmId.toString()
        }
        // All click events here send the same appModule, pageType and pageView; only clickType and
        // clickName vary, here "button" and "back".
        UserCleverTapTracker.clickEvent { val it = this
            it["appModule"] = appModule
            it["clickType"] = "button"
            it["clickName"] = "back"
            it["pageType"] = "native"
            it["pageView"] = pageView
        }
    }

    fun onCountryCodeClick() {
        EventTrack.spmClick(page, "$exposureSpmId.countryCodeBtn") {
            it["ExposureEvent"] = exposureSpmId.toString()
        }
        UserCleverTapTracker.selectCountryClick(appModule, pageView)
    }

    fun onNextClick() {
        EventTrack.spmClick(page, "$exposureSpmId.nextBtn") {
            it["ExposureEvent"] = exposureSpmId.toString()
        }
        UserCleverTapTracker.clickEvent { val it = this
            it["appModule"] = appModule
            it["clickType"] = "button"
            it["clickName"] = "next"
            it["pageType"] = "native"
            it["pageView"] = pageView
        }
    }

    /**
     * Unlike the button clicks, the language picker reports clickType "list", because it opens a
     * list.
     */
    fun selectLanguageClick() {
        EventTrack.spmClick(page, "$exposureSpmId.languageBtn") {
            it["ExposureEvent"] = exposureSpmId.toString()
        }
        UserCleverTapTracker.clickEvent { val it = this
            it["appModule"] = appModule
            it["clickType"] = "list"
            it["clickName"] = "language"
            it["pageType"] = "native"
            it["pageView"] = pageView
        }
    }
}
