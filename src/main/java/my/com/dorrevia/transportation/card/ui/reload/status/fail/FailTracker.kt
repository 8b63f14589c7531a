/*
 * Reports analytics for the failed reload screen. On page start it pushes a view event tagged with
 * the card module and the fail view name, then records an SPM exposure; a try again tap pushes a
 * button click event with the same tags and records an SPM click under the screen's SPM id
 * extended for that button. Check balance and close keep the base log-only behaviour.
 */
package my.com.dorrevia.transportation.card.ui.reload.status.fail

import my.com.dorrevia.transportation.card.ui.reload.status.CardReloadStatusTracker

class FailTracker(page: Any) : CardReloadStatusTracker(page) {

    override fun onPageStart() {
        ctPushEvent(CT_EV2_RELOAD_FAIL_VIEW) {
            it["appModule"] = CT_TNG_CARD
            it["pageView"] = CT_EV2_RELOAD_FAIL_VIEW
        }
        spmExpose(spmId = SPM_TNG_APP_TNG_CARD_EV2_RELOAD_FAIL)
    }

    /**
     * Does not call super, so the base log line is skipped for this click.
     */
    override fun onClickBtnTryAgain() {
        ctPushEventClick {
            it["appModule"] = CT_TNG_CARD
            it["pageView"] = CT_EV2_RELOAD_FAIL_VIEW
            it["clickType"] = "button"
            it["clickName"] = CT_TRY_AGAIN
        }
        spmClick(spmId = SPM_TNG_APP_TNG_CARD_EV2_RELOAD_FAIL_TRY_AGAIN_BTN)
    }

    companion object {
        // SPM Points
        const val SPM_TNG_APP_TNG_CARD_EV2_RELOAD_FAIL = "TNGAPP.TNGCARD.EV2RELOADFAIL"

        // TNGAPP.TNGCARD.EV2RELOADFAIL.TryAgainBtn
        const val SPM_TNG_APP_TNG_CARD_EV2_RELOAD_FAIL_TRY_AGAIN_BTN =
            SPM_TNG_APP_TNG_CARD_EV2_RELOAD_FAIL + ".TryAgainBtn"

        // CT Events
        const val CT_EV2_RELOAD_FAIL_VIEW = "ev2ReloadFailView"
        const val CT_TRY_AGAIN = "tryAgain"
    }
}
