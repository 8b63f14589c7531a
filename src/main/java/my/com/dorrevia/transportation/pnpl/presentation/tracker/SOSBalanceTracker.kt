/*
 * Sends SOS balance analytics through the inherited ctPushEvent: a view event whenever the page
 * state is updated, and a click event for each button. The object holds the current page view as
 * shared state. updatePage sets it from the latest SosBalanceData and then fires the view event,
 * and every later click event reports that same page view. Before the first updatePage call,
 * events report the default homepage view.
 */
package my.com.dorrevia.transportation.pnpl.presentation.tracker

import my.com.dorrevia.common.aliservice.eventtrack.IntentSpmTracker
import my.com.dorrevia.transportation.common.TransportationPageTracker
import my.com.dorrevia.transportation.pnpl.domain.model.SosBalanceData

object SOSBalanceTracker : TransportationPageTracker(
    IntentSpmTracker.page,
) {
    /**
     * Sent under the "appModule" key on every view and click event.
     */
    private const val APP_MODULE = "sosbalance"
    private const val SOS_BALANCE_VIEW = "SOSBalanceView"
    private const val SOS_BALANCE_CLICK = "SOSBalanceClick"


    /**
     * The value lives on the singleton for the life of the process, so it carries over between
     * visits until updatePage replaces it.
     */
    private var currentPage: PageView = PageView.Default
    /**
     * Called only from updatePage, so a view event is never sent without a page state having just
     * been recorded.
     */
    private fun onExpose() {
        ctPushEvent(SOS_BALANCE_VIEW) { map ->
            map.put("appModule", APP_MODULE)
            map.put("pageView", currentPage.value)
        }
    }

    /**
     * Every click method sends the same four keys and differs only in clickName. Its pageView is
     * whatever the last updatePage set.
     */
    fun onAllHighwaysCoverageClick() {
        ctPushEvent(SOS_BALANCE_CLICK) { map ->
            map.put("appModule", APP_MODULE)
            map.put("pageView", currentPage.value)
            map.put("clickType", "button")
            map.put("clickName", "allhighwayscoverage")
        }
    }

    fun onBackClick() {
        ctPushEvent(SOS_BALANCE_CLICK) { map ->
            map.put("appModule", APP_MODULE)
            map.put("pageView", currentPage.value)
            map.put("clickType", "button")
            map.put("clickName", "sosbalanceback")
        }
    }

    fun onFaqClick() {
        ctPushEvent(SOS_BALANCE_CLICK) { map ->
            map.put("appModule", APP_MODULE)
            map.put("pageView", currentPage.value)
            map.put("clickType", "button")
            map.put("clickName", "sosbalancefaq")
        }
    }

    fun onPayNowClick() {
        ctPushEvent(SOS_BALANCE_CLICK) { map ->
            map.put("appModule", APP_MODULE)
            map.put("pageView", currentPage.value)
            map.put("clickType", "button")
            map.put("clickName", "paynow")
        }
    }

    fun onReasonsNotEligibleClick() {
        ctPushEvent(SOS_BALANCE_CLICK) { map ->
            map.put("appModule", APP_MODULE)
            map.put("pageView", currentPage.value)
            map.put("clickType", "button")
            map.put("clickName", "reasonsnoteligible")
        }
    }

    fun onViewTollDetailsClick() {
        ctPushEvent(SOS_BALANCE_CLICK) { map ->
            map.put("appModule", APP_MODULE)
            map.put("pageView", currentPage.value)
            map.put("clickType", "button")
            map.put("clickName", "viewtolldetails")
        }
    }

    fun updatePage(page: SosBalanceData) {
        // Objects are matched by equality and data-carrying cases by type. Both Unavailable and
        // UnavailableWithPending map to NotEligible, so the events cannot tell them apart. For
        // example, PaymentNeeded sends "SOSBalanceHomepagePending".
        currentPage = when (page) {
            SosBalanceData.ReadyToUse -> PageView.Default
            SosBalanceData.Unavailable -> PageView.NotEligible
            is SosBalanceData.UnavailableWithPending -> PageView.NotEligible
            is SosBalanceData.PaymentNeeded -> PageView.Pending
            is SosBalanceData.Suspended -> PageView.Suspended
        }

        // Runs after the assignment, so the view event carries the new page rather than the
        // previous one.
        onExpose()
    }

    /**
     * The value is the exact string sent under "pageView".
     */
    sealed class PageView(val value: String) {
        object Default : PageView("SOSBalanceHomepage")
        object NotEligible : PageView("SOSBalanceHomepageNotEligible")
        object Pending : PageView("SOSBalanceHomepagePending")
        object Suspended : PageView("SOSBalanceHomepageSuspended")
    }
}
