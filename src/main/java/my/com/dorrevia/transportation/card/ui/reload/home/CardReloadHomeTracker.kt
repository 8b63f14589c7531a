/*
 * Sends analytics for the reload denomination page to two trackers, a ct event stream and spm
 * exposure and click ids.
 */
package my.com.dorrevia.transportation.card.ui.reload.home

import my.com.dorrevia.transportation.common.TransportationPageTracker

class CardReloadHomeTracker(page: Any) : TransportationPageTracker(page) {
    /**
     * When the page starts, one view event and one spm exposure are sent.
     */
    override fun onPageStart() {
        ctPushEvent(CT_EV2_RELOAD_RENOM_VIEW) {
            // Every ct event here carries the same appModule and pageView values, so reports can
            // group them by page.
            it.put("appModule", CT_TNG_CARD)
            it.put("pageView", CT_EV2_RELOAD_RENOM_VIEW)
        }

        spmExpose(spmId = SPM_TNG_APP_TNG_CARD_EV2_RELOAD_DENOM)
    }

    fun onClickReloadBtn() {
        // The next button's click goes to both trackers, with a button click type and the next
        // click name.
        ctPushEventClick {
            it.put("appModule", CT_TNG_CARD)
            it.put("pageView", CT_EV2_RELOAD_RENOM_VIEW)
            it.put("clickType", "button")
            it.put("clickName", CT_NEXT)
        }
        spmClick(spmId = SPM_TNG_APP_TNG_CARD_EV2_RELOAD_DENOM_NEXT_BTN)
    }

    /**
     * The back button reports only an spm click and sends no ct event.
     */
    fun onClickBackBtn() {
        spmClick(spmId = SPM_TNG_APP_TNG_CARD_EV2_RELOAD_DENOM_BACK_BTN)
    }

    companion object {
        const val CT_TNG_CARD = "tngCard"
        const val CT_EV2_RELOAD_RENOM_VIEW = "ev2ReloadDenomView"
        const val CT_SELECTION = "selection"
        const val CT_NEXT = "next"

        const val SPM_TNG_APP_TNG_CARD_EV2_RELOAD_DENOM = "TNGAPP.TNGCARD.EV2RELOADDENOM"
        const val SPM_TNG_APP_TNG_CARD_EV2_RELOAD_DENOM_NEXT_BTN = "TNGAPP.TNGCARD.EV2RELOADDENOM.NextBtn"
        const val SPM_TNG_APP_TNG_CARD_EV2_RELOAD_DENOM_BACK_BTN = "TNGAPP.TNGCARD.EV2RELOADDENOM.BackBtn"
        const val SPM_TNG_APP_TNG_CARD_EV2_RELOAD_DENOM_SELECTION = "TNGAPP.TNGCARD.EV2RELOADDENOM.Selection"
    }
}
