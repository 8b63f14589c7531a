package my.com.dorrevia.transportation.card.ui.balance

import my.com.dorrevia.common.contract.IBase
import my.com.dorrevia.transportation.card.data.model.Card

/**
 * Contract between the card balance page and its presenter.
 */
interface CardBalanceContract {

    interface Presenter : IBase.Presenter<View> {
        /**
         * init page
         */
        fun init()

        /**
         * Fills the page from the card read, or closes it when there is none.
         */
        fun balanceDataProcessor(cardInfo: Card?, cardName: String?)

        /**
         * Reports the balance read from the card to the backend.
         */
        fun rpcUpdateBalance(cardMfgNo: String, nfcCardBalance: Int, expiryDate: String)
    }

    interface View : IBase.View {
        fun initPage()

        fun showScanPage()

        fun closeBalanceScreen()

        fun fillBalanceInfo(cardInfo: Card, cardName: String?)

        fun onUpdateBalanceSuccess(balance: String)

        fun onUpdateBalanceError()
    }
}
