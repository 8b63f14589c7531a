/*
 * Reports the card balance page's view and button clicks to two tracking channels inherited from
 * TransportationPageTracker. ct events carry a map of fields, and spm calls carry one of the
 * dotted ids below. onPageStart pushes a view event plus an spm exposure. Close and reload clicks
 * push click events with the same module and page fields plus a click name, followed by an spm
 * click. The web form link sends only an spm click.
 */
package my.com.dorrevia.transportation.card.ui.balance

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.transportation.common.TransportationPageTracker

@StabilityInferred(parameters = 0)
class CardBalanceTracker(page: Any) : TransportationPageTracker(page) {

    companion object {
        const val CT_CARD_BALANCE_VIEW  = "cardBalanceView"
        const val CT_TNG_CARD           = "tngCard"
        const val CT_CANCEL             = "cancel"
        const val CT_RELOAD             = "reload"

        // Spm
        const val TNG_APP_TNG_CARD_CARD_BALANCE             = "TNGAPP.TNGCARD.CARDBALANCE"
        const val TNG_APP_TNG_CARD_CARD_BALANCE_CLOSE_BTN   = "TNGAPP.TNGCARD.CARDBALANCE.CloseBtn"
        const val TNG_APP_TNG_CARD_CARD_BALANCE_RELOAD_BTN  = "TNGAPP.TNGCARD.CARDBALANCE.ReloadBtn"
        const val TNG_APP_TNG_CARD_CARD_BALANCE_WEB_FORM_LINK  = "TNGAPP.TNGCARD.CARDBALANCE.WebFormLink"
    }

    override fun onPageStart() {
        // The event name and the pageView field both use CT_CARD_BALANCE_VIEW.
        ctPushEvent(CT_CARD_BALANCE_VIEW) {
            it["appModule"] = CT_TNG_CARD
            it["pageView"] = CT_CARD_BALANCE_VIEW
        }

        spmExpose(spmId = TNG_APP_TNG_CARD_CARD_BALANCE)
    }

    fun onCloseBtnClick() {
        ctPushEventClick {
            it["appModule"] = CT_TNG_CARD
            it["pageView"] = CT_CARD_BALANCE_VIEW
            it["clickType"] = "button"
            it["clickName"] = CT_CANCEL
        }

        spmClick(spmId = TNG_APP_TNG_CARD_CARD_BALANCE_CLOSE_BTN)
    }

    fun onReloadBtnClick() {
        ctPushEventClick {
            it["appModule"] = CT_TNG_CARD
            it["pageView"] = CT_CARD_BALANCE_VIEW
            it["clickType"] = "button"
            it["clickName"] = CT_RELOAD
        }

        spmClick(spmId = TNG_APP_TNG_CARD_CARD_BALANCE_RELOAD_BTN)
    }

    /**
     * No ct event is pushed here, unlike the other click handlers.
     */
    fun onWebFormLinkClick() {
        spmClick(spmId = TNG_APP_TNG_CARD_CARD_BALANCE_WEB_FORM_LINK)
    }
}
