/*
 * Records analytics for the see-all-transactions page of the card detail screen. Each button
 * handler sends one click event through ctPushEventClick, with a map of module, page, click type
 * and click name. It then sends an spmClick with the matching id. onPageStart sends a named page
 * event and an spmExpose for the page id. The class holds no state of its own; it only combines
 * the shared constants with the base tracker's methods.
 */
package my.com.dorrevia.transportation.card.ui.detail.ev2

import my.com.dorrevia.transportation.common.TransportationPageTracker

class Ev2CardDetailTracker(page: Any) :
    TransportationPageTracker(page) {
    /**
     * Each button SPM id is the page id plus a button suffix. The CT values fill the event maps,
     * so a new button needs one constant of each kind.
     */
    companion object {
        const val TNG_APP_TNG_CARD_SEE_ALL_TRANSACTIONS = "TNGAPP.TNGCARD.SEEALLTRANSACTIONS"
        const val TNG_APP_TNG_CARD_SEE_ALL_TRANSACTIONS_CARD_BTN = "TNGAPP.TNGCARD.SEEALLTRANSACTIONS.CardBtn"
        const val TNG_APP_TNG_CARD_SEE_ALL_TRANSACTIONS_CARD_SELECTION_BTN = "TNGAPP.TNGCARD.SEEALLTRANSACTIONS.CardSelectionBtn"
        const val TNG_APP_TNG_CARD_SEE_ALL_TRANSACTIONS_DATE_RANGE_BTN = "TNGAPP.TNGCARD.SEEALLTRANSACTIONS.DateRangeBtn"
        const val TNG_APP_TNG_CARD_SEE_ALL_TRANSACTIONS_E_WALLET_BTN = "TNGAPP.TNGCARD.SEEALLTRANSACTIONS.eWalletBtn"
        const val TNG_APP_TNG_CARD_SEE_ALL_TRANSACTIONS_EMAIL_BTN = "TNGAPP.TNGCARD.SEEALLTRANSACTIONS.EmailBtn"

        const val CT_TNG_CARD = "tngCard"
        const val CT_SEE_ALL_TRANSACTIONS_VIEW = "seeAllTransactionsView"
        const val CT_CARD = "card"
        const val CT_CARD_SELECTION = "cardSelection"
        const val CT_DATE_RANGE = "dateRange"
        const val CT_E_WALLET = "eWallet"
        const val CT_EMAIL = "email"
    }

    /**
     * All five click handlers share this shape and differ only in clickName and spm id. They also
     * all send the fixed click type "button".
     */
    fun onCardBtnClick() {
        ctPushEventClick {
            this["appModule"] = CT_TNG_CARD
            this["pageView"] = CT_SEE_ALL_TRANSACTIONS_VIEW
            this["clickType"] = "button"
            this["clickName"] = CT_CARD
        }
        spmClick(spmId = TNG_APP_TNG_CARD_SEE_ALL_TRANSACTIONS_CARD_BTN)
    }

    fun onCardSelectionBtnClick() {
        ctPushEventClick {
            this["appModule"] = CT_TNG_CARD
            this["pageView"] = CT_SEE_ALL_TRANSACTIONS_VIEW
            this["clickType"] = "button"
            this["clickName"] = CT_CARD_SELECTION
        }
        spmClick(spmId = TNG_APP_TNG_CARD_SEE_ALL_TRANSACTIONS_CARD_SELECTION_BTN)
    }

    fun onDateRangeBtnClick() {
        ctPushEventClick {
            this["appModule"] = CT_TNG_CARD
            this["pageView"] = CT_SEE_ALL_TRANSACTIONS_VIEW
            this["clickType"] = "button"
            this["clickName"] = CT_DATE_RANGE
        }
        spmClick(spmId = TNG_APP_TNG_CARD_SEE_ALL_TRANSACTIONS_DATE_RANGE_BTN)
    }

    fun onEWalletBtnClick() {
        ctPushEventClick {
            this["appModule"] = CT_TNG_CARD
            this["pageView"] = CT_SEE_ALL_TRANSACTIONS_VIEW
            this["clickType"] = "button"
            this["clickName"] = CT_E_WALLET
        }
        spmClick(spmId = TNG_APP_TNG_CARD_SEE_ALL_TRANSACTIONS_E_WALLET_BTN)
    }

    fun onEmailBtnClick() {
        ctPushEventClick {
            this["appModule"] = CT_TNG_CARD
            this["pageView"] = CT_SEE_ALL_TRANSACTIONS_VIEW
            this["clickType"] = "button"
            this["clickName"] = CT_EMAIL
        }
        spmClick(spmId = TNG_APP_TNG_CARD_SEE_ALL_TRANSACTIONS_EMAIL_BTN)
    }

    /**
     * Overrides the base page hook. CT_SEE_ALL_TRANSACTIONS_VIEW serves both as the event name and
     * as the pageView value, which ties the page event to the click events.
     */
    override fun onPageStart() {
        ctPushEvent(CT_SEE_ALL_TRANSACTIONS_VIEW) {
            this["appModule"] = CT_TNG_CARD
            this["pageView"] = CT_SEE_ALL_TRANSACTIONS_VIEW
        }
        spmExpose(spmId = TNG_APP_TNG_CARD_SEE_ALL_TRANSACTIONS)
    }
}
