/*
 * Defines the contract between the card reload home screen's presenter and its view. The presenter
 * takes user actions and RPC-named steps, such as pre-check, order creation, cashier and balance
 * update. It answers through the view's on-prefixed callbacks. The view renders cards, history,
 * denominations, dialogs and the screens it navigates to. The presenter also exposes the current
 * card balance as a read-only BigDecimal.
 */
package my.com.dorrevia.transportation.card.ui.reload.home

import my.com.dorrevia.common.contract.IBase
import my.com.dorrevia.transportation.card.data.model.CardHistory
import my.com.dorrevia.transportation.card.data.model.CardReload
import my.com.dorrevia.transportation.card.ui.reload.status.CardReloadStatusFlow
import java.math.BigDecimal

interface CardReloadHomeContract {

    interface Presenter : IBase.Presenter<View> {
        fun init()

        fun rpcQueryReloadStatus()

        fun updateGoneToEKyc()

        /**
         * history defaults to null, so callers may pass only the balance.
         */
        fun updateHistory(balanceCard: BigDecimal, history: CardHistory? = null)

        /**
         * Takes the chosen amount plus an error flag from the input field, so validation can
         * combine both when deciding whether the reload button is enabled.
         */
        fun validateAllFields(denomAmount: Int, inputHasError: Boolean)

        fun rpcReloadPreCheck()
        fun rpcCreateOrder()
        /**
         * topUpScene is optional and defaults to null.
         */
        fun rpcCashierMain(topUpScene: String? = null)
        fun reloadFail()

        val balanceCard: BigDecimal

        /**
         * The balance arrives as an Int read from the card, while the presenter's balanceCard is a
         * BigDecimal.
         */
        fun rpcUpdateBalance(cardMfgNo: String, nfcCardBalance: Int, expiryDate: String)
        fun updateDenom(denomination: Int)
    }

    interface View : IBase.View {

        fun initDenom(denomAmount: Int)
        fun onInitCommonTitleView()
        fun onInitCardInfo(cardMfgNumber: String, cardName: String?)
        fun onInitHistory()
        fun onUpdateReloadBtn(enable: Boolean)
        fun onUpdateHistory(balanceCard: BigDecimal)
        fun onShowEKycScreen()
        fun onShowCardTapPreCheckScreen(cardMfgNumber: String)
        fun onShowCardTapReloadScreen(cardMfgNumber: String, cardReload: CardReload)
        fun onShowCardReloadStatusScreen(
            cardMfgNumber: String,
            cardName: String?,
            flow: CardReloadStatusFlow
        )

        /**
         * Only disableType is required; title, message and errorCode default to null.
         */
        fun onShowCardReloadPayFailScreen(
            disableType: String,
            title: String? = null,
            message: String? = null,
            errorCode: String? = null
        )

        fun onShowCardReloadPpuDisabledFailScreen(disableType: String, errorCode: String?)
        /**
         * Amounts are passed as strings, so the view shows them without doing its own arithmetic.
         */
        fun onShowInsufficientBalanceDialog(
            acquirementId: String,
            orderAmount: String,
            reloadBalance: String,
            eWalletBalance: String,
            isEBelia: Boolean
        )

        fun showWeakNetwork(onClickClose: Boolean)
        /**
         * onClickClose defaults to false here and in onShowRpcError, but showWeakNetwork requires
         * it explicitly.
         */
        fun onShowRateLimitDialog(onClickClose: Boolean = false)
        fun onShowRpcError(message: String?, onClickClose: Boolean = false)
        fun onCoolingOffPeriod()
        fun onShowCompleteEKycDialog()
        fun onUpdateBalanceSuccess(updatedBalance: String?)
        fun onUpdateBalanceError()
    }
}
