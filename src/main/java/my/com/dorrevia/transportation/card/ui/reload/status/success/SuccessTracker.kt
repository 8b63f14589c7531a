/*
 * Records analytics for the reload success page through two inherited channels: a ct event filled
 * with a field map, and an spm id. Page start sends a view event plus an exposure. Each button
 * click sends a click event plus a click id. Every ct map carries the same appModule and pageView,
 * and the click maps add clickType and clickName.
 */
package my.com.dorrevia.transportation.card.ui.reload.status.success

import my.com.dorrevia.transportation.card.ui.reload.status.CardReloadStatusTracker

class SuccessTracker(page: Any) : CardReloadStatusTracker(page) {

    override fun onPageStart() {
        ctPushEvent(CT_EV2_RELOAD_SUCCESSFUL_VIEW) {
            it["appModule"] = "tngCard"
            it["pageView"] = CT_EV2_RELOAD_SUCCESSFUL_VIEW
        }
        spmExpose(spmId = SPM_TNG_APP_TNG_CARD_EV2_RELOAD_SUCCESSFUL)
    }

    override fun onClickBtnCheckBalance() {
        ctPushEventClick {
            it["appModule"] = "tngCard"
            it["pageView"] = CT_EV2_RELOAD_SUCCESSFUL_VIEW
            it["clickType"] = "button"
            it["clickName"] = CT_CHECK_BALANCE
        }
        spmClick(spmId = SPM_TNG_APP_TNG_CARD_EV2_RELOAD_SUCCESSFUL_CHECK_BALANCE_BTN)
    }

    override fun onClickBtnClose() {
        ctPushEventClick {
            it["appModule"] = "tngCard"
            it["pageView"] = CT_EV2_RELOAD_SUCCESSFUL_VIEW
            it["clickType"] = "button"
            it["clickName"] = CT_CLOSE
        }
        spmClick(spmId = SPM_TNG_APP_TNG_CARD_EV2_RELOAD_SUCCESSFUL_CLOSE_BTN)
    }

    companion object {
        const val CT_EV2_RELOAD_SUCCESSFUL_VIEW = "ev2ReloadSuccessfulView"
        const val CT_CHECK_BALANCE = "checkBalance"
        const val CT_CLOSE = "close"

        const val SPM_TNG_APP_TNG_CARD_EV2_RELOAD_SUCCESSFUL = "TNGAPP.TNGCARD.EV2RELOADSUCCESSFUL"
        /**
         * Button ids extend the page id by string template; for example, the check balance id
         * becomes TNGAPP.TNGCARD.EV2RELOADSUCCESSFUL.CheckBalanceBtn.
         */
        const val SPM_TNG_APP_TNG_CARD_EV2_RELOAD_SUCCESSFUL_CHECK_BALANCE_BTN = "$SPM_TNG_APP_TNG_CARD_EV2_RELOAD_SUCCESSFUL.CheckBalanceBtn"
        const val SPM_TNG_APP_TNG_CARD_EV2_RELOAD_SUCCESSFUL_CLOSE_BTN = "$SPM_TNG_APP_TNG_CARD_EV2_RELOAD_SUCCESSFUL.CloseBtn"
    }
}
