/*
 * Reports analytics for the account-recovery mobile number page, pairing each SPM event sent
 * through EventTrack with a UserCleverTapTracker event. Page start reports an exposure. The back,
 * continue and country-code clicks build their SPM ids from exposureSpmId plus a suffix and carry
 * it as "ExposureEvent". The help click posts a fixed SPM id through EventReportItem with no extra
 * parameters.
 */
package my.com.dorrevia.user.config

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.AdvPageTracker

@StabilityInferred(parameters = 0)
class RetrieveAccountTracker(page: Any) : AdvPageTracker(
    page,
    exposureSpmId = "TNGAPP.ACCOUNT_RECOVERY.NUMBER_INPUT"
) {

    /**
     * Tags every CleverTap click from this page. "accountRecovery" is what tells these events
     * apart from the PIN-reset page, which uses the same pageView.
     */
    private val appModule = "accountRecovery"
    private val pageView = "mobileNumberInput"

    override fun onPageStart() {
        EventTrack.spmExpose(page, exposureSpmId.toString())
        UserCleverTapTracker.recoverAccountMobileNumberView()
    }

    /** 页面中点击帮助图标 */
    fun helpIconClick() {
        EventTrack.spmClick(
            EventReportItem(
                page = page,
                spmId = "TNGAPP.AMENDMENT.EnterNewNumberScrn.HelpBtn"
            )
        )
        UserCleverTapTracker.clickEvent { val it = this
            it["appModule"] = appModule
            it["clickType"] = "button"
            it["clickName"] = "faq"
            it["pageType"] = "native"
            it["pageView"] = pageView
        }
    }


    fun onBackClick() {
        EventTrack.spmClick(page, "$exposureSpmId.backBtn") {
            it["ExposureEvent"] = exposureSpmId.toString()
        }
        UserCleverTapTracker.clickEvent { val it = this
            it["appModule"] = appModule
            it["clickType"] = "button"
            it["clickName"] = "back"
            it["pageType"] = "native"
            it["pageView"] = pageView
        }
    }

    fun onContinueClick() {
        // The SPM suffix stays nextBtn while the CleverTap clickName is "continue", so the two
        // sources key this button under different names.
        EventTrack.spmClick(page, "$exposureSpmId.nextBtn") {
            it["ExposureEvent"] = exposureSpmId.toString()
        }
        UserCleverTapTracker.clickEvent { val it = this
            it["appModule"] = appModule
            it["clickType"] = "button"
            it["clickName"] = "continue"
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

}
