/*
 * Reports analytics for the pending reload page to two channels. Each hook sends a ct event tagged
 * with appModule and pageView, then an spm exposure or click. Page views use
 * CT_EV2_RELOAD_PENDING_VIEW as both the event name and the pageView, and button clicks also add
 * clickType and clickName.
 */
package my.com.dorrevia.transportation.card.ui.reload.status.pending

import androidx.compose.runtime.internal.StabilityInferred

import my.com.dorrevia.transportation.card.ui.reload.status.CardReloadStatusTracker

@StabilityInferred(parameters = 0)
internal class PendingTracker(page: Any) : CardReloadStatusTracker(page) {

    override fun onPageStart() {
        ctPushEvent(CT_EV2_RELOAD_PENDING_VIEW) { attribute ->
            attribute["appModule"] = "tngCard"
            attribute["pageView"] = CT_EV2_RELOAD_PENDING_VIEW
        }
        spmExpose(spmId = SPM_TNG_APP_TNG_CARD_EV2_RELOAD_PENDING)
    }

    override fun onClickBtnCheckBalance() {
        ctPushEventClick { attribute ->
            attribute["appModule"] = "tngCard"
            attribute["pageView"] = CT_EV2_RELOAD_PENDING_VIEW
            attribute["clickType"] = "button"
            attribute["clickName"] = CT_CHECK_BALANCE
        }
        spmClick(spmId = SPM_TNG_APP_TNG_CARD_EV2_RELOAD_PENDING_CHECK_BALANCE_BTN)
    }

    override fun onClickBtnClose() {
        ctPushEventClick { attribute ->
            attribute["appModule"] = "tngCard"
            attribute["pageView"] = CT_EV2_RELOAD_PENDING_VIEW
            attribute["clickType"] = "button"
            attribute["clickName"] = CT_CLOSE
        }
        spmClick(spmId = SPM_TNG_APP_TNG_CARD_EV2_RELOAD_PENDING_CLOSE_BTN)
    }

    internal companion object {
        /**
         * This is the page-level spm id. The button ids below are built by appending a suffix, so
         * the check balance id becomes TNGAPP.TNGCARD.EV2RELOADPENDING.CheckBalanceBtn.
         */
        const val SPM_TNG_APP_TNG_CARD_EV2_RELOAD_PENDING =
            "TNGAPP.TNGCARD.EV2RELOADPENDING"
        const val SPM_TNG_APP_TNG_CARD_EV2_RELOAD_PENDING_CHECK_BALANCE_BTN =
            "$SPM_TNG_APP_TNG_CARD_EV2_RELOAD_PENDING.CheckBalanceBtn"
        const val SPM_TNG_APP_TNG_CARD_EV2_RELOAD_PENDING_CLOSE_BTN =
            "$SPM_TNG_APP_TNG_CARD_EV2_RELOAD_PENDING.CloseBtn"
        /**
         * Used as the view event name and as the pageView attribute in every event here, which
         * ties the clicks to this page.
         */
        const val CT_EV2_RELOAD_PENDING_VIEW = "ev2ReloadPendingView"
        const val CT_CHECK_BALANCE = "checkBalance"
        const val CT_CLOSE = "close"
    }
}
