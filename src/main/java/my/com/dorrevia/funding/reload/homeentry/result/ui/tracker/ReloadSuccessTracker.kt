/*
 * Sends analytics events for the reload success page. None of its methods override a lifecycle
 * hook, so the page must call each one when its matching event occurs.
 */
package my.com.dorrevia.funding.reload.homeentry.result.ui.tracker

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.view.AdvPageTracker

class ReloadSuccessTracker(
    page: Any,
    private val isIntlReload: Boolean,
) : AdvPageTracker(page, "TNGAPP.RELOAD.RELOAD_SUCCESSFUL", "TNGAPP.RELOAD.RELOAD_SUCCESSFUL") {

    /**
     * Only the domestic path sends amount. An international reload reports a view event with no
     * arguments.
     */
    fun onCreate(amount: String, currency: String, goPlusBannerVisible: Boolean) {
        if (isIntlReload) {
            CleverTapTracker.intlReloadSuccessView()
        } else {
            CleverTapTracker.reloadSuccessView(amount)
        }
    }

    fun onPpuBannerExposure() {
        EventTrack.spmExpose(page, "a896.b8995.c28734")
    }

    fun onPpuBannerClick() {
        EventTrack.spmClick(page, "a896.b8995.c28734.d54883")
    }

    fun onGoPlusBannerClick() {
        EventTrack.spmClick(page, "TNGAPP.RELOAD.RELOAD_SUCCESSFUL.UpgradeGoPlusBtn")
    }

    /**
     * The card kind goes out as the string Credit or Debit.
     */
    fun onIntlViewMoreClick(isCreditCard: Boolean) {
        CleverTapTracker.intlReloadViewMoreClick(if (isCreditCard) "Credit" else "Debit")
    }
}
