package my.com.dorrevia.funding.reload.homeentry.bank.tracker

import javax.inject.Inject
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack

/**
 * Tracking of the reload channel list: a tap on an online banking bank, with the channel it goes
 * through (RTP or FPX, and for FPX whether the Molpay route is on).
 */
class ReloadListActivityTracker @Inject constructor() {

    private val page = "TNGAPP.RELOAD.MAIN"

    fun onOnlineBankingItemClick(bankName: String?, isRtp: Boolean, molpayEnabled: Boolean) {
        EventTrack.spmClick(page, "TNGAPP.RELOAD.MAIN.OnlineBankingBtn")
        CleverTapTracker.push(
            "click", mapOf(
                "appModule" to "reloadEwallet",
                "pageView" to "reloadChannel",
                "clickName" to "onlineBanking",
                "bankName" to bankName.orEmpty(),
                "channel" to if (isRtp) "RTP" else if (molpayEnabled) "FPX_MOLPAY" else "FPX"
            )
        )
    }
}
