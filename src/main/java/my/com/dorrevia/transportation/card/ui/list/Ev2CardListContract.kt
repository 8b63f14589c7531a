/*
 * Defines the contract between the card list screen and its presenter. The Presenter takes
 * requests: remote card calls, stored coach-mark and order-onboarding flags, and consent checks.
 * The View gets the outcomes back through separate success and failure callbacks. Several requests
 * take a cardPosition, and the matching View callbacks carry it back.
 */
package my.com.dorrevia.transportation.card.ui.list

import my.com.dorrevia.common.contract.IBase
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.transportation.card.GetLinkedCardsQtyResult
import my.com.dorrevia.transportation.card.data.model.Card
import my.com.dorrevia.transportation.card.data.model.Consent
import my.com.dorrevia.transportation.card.data.source.remote.EWalletHistoryQueryResult
import my.com.dorrevia.transportation.card.data.source.remote.GetCardBalanceResult
import my.com.dorrevia.transportation.card.data.source.remote.GetCardListResult

/**
 * Ev2 Card List Contract
 *
 */
interface Ev2CardListContract {

    /**
     * Failures reach the view in different forms: an OpMpException for the linked-card count, a
     * nullable message for the card list, and status strings for balance and removal.
     */
    interface View : IBase.View {
        fun onGetLinkedCardsQtySuccess(result: GetLinkedCardsQtyResult)

        fun onGetLinkedCardsQtyFailure(cause: OpMpException)

        fun onGetCardListSuccess(result: GetCardListResult)

        fun onGetCardListFailure(errorMsg: String?)

        fun onNoCard()

        fun showWeakNetwork()

        fun onShowOptionMenuCoachMark()

        fun onShowBalanceCoachMark()

        fun onShowCardCoachMark(isClassicCard: Boolean)

        fun onNotShowCoachMark()

        fun onShowOrderCardDialog()

        fun onNotShowOrderCardDialog()

        fun showErrorMsg(errorMsg: String)

        /**
         * The position passed to rpcGetCardBalance comes back here. onGetCardBalanceFailure has no
         * position parameter, so a failure cannot be tied to one card through this signature.
         */
        fun onGetCardBalanceSuccess(result: GetCardBalanceResult, cardPosition: Int)

        fun onGetCardBalanceFailure(status: String)

        fun onRemoveCardSuccess()

        fun onRemoveCardRefundInProgress()

        fun onRemoveCardTiedToOtherService()

        fun onRemoveCardPendingPayment()

        /**
         * Both arguments are nullable, so implementations must handle a missing status or message.
         */
        fun onRemoveCardFailure(status: String?, errorMsg: String?)

        fun onTransactionHistoryQuerySuccess(result: EWalletHistoryQueryResult, cardPosition: Int)

        /**
         * Unlike the balance failure, this callback keeps cardPosition, so the view knows which
         * card's history query failed.
         */
        fun onTransactionHistoryQueryFailure(cause: String?, cardPosition: Int)

        fun onUpdateCardNameSuccess(newName: String?, cardPosition: Int)

        fun onUpdateCardNameFailure()

        fun onUpdateCardConsentSuccess()

        fun onUpdateTngPlusConsentSuccess(tngPlusConsent: String)

        fun onUpdateConsentFailure()

        fun onRateLimitFullScreen()

        fun onRateLimit()

        fun showEmptyTransactionList()

        fun onNotShowConsent()

        fun onShowCdpNoCard()

        fun onShowCdpWithCard()

        /**
         * Calls raise a deprecation warning. showConsentCommonDialog takes the same
         * ConsentDialogFlow argument.
         */
        @Deprecated("Standardization TNGPLUS Consent Dialog")
        fun showConsentDialog(flow: ConsentDialogFlow)

        fun showConsentCommonDialog(flow: ConsentDialogFlow)
    }

    interface Presenter : IBase.Presenter<View> {

        fun checkNfcSupported(): Boolean

        fun setEv2CardCoachMark(value: Boolean)

        fun getEv2CardCoachMark(defaultValue: Boolean): Boolean

        fun setEv2OrderOnboard(value: Boolean)

        fun getEv2OrderOnboard(defaultValue: Boolean): Boolean

        fun rpcRemoveCard(cardMfgNo: String?)

        fun rpcGetCardList()

        fun rpcGetLinkedCardsQty()

        fun rpcUpdateCardName(cardMfgNo: String?, cardName: String?, cardPosition: Int)

        /**
         * The default of null applies to every override, because Kotlin overrides cannot redeclare
         * defaults, so callers may omit the callback.
         */
        fun rpcUpdateCardConsent(doneCallback: (() -> Unit)? = null)

        fun rpcTransactionHistoryQuery(cardMfgNo: String?, cardPosition: Int)

        fun rpcGetCardBalance(cardMfgNo: String?, cardPosition: Int)

        fun checkOrderOnboard()

        fun isShowCoachMark(cardType: String?)

        fun isShowOptionMenuCoachMark(isAddedNewCard: Boolean)

        fun refreshPopup()

        val tngPlusConsent: String

        fun showCdp(listIsEmpty: Boolean)

        fun checkConsent(consent: Consent)

        /**
         * These are suspend functions, so they can only be called from a coroutine or another
         * suspend function.
         */
        suspend fun updateCardConsent()

        suspend fun updateTngPlusConsent(consentValue: String)

        fun processBalanceQuery(cardList: ArrayList<Card>, onComplete: () -> Unit)

        fun processConsentRequest(flow: ConsentDialogFlow, consentValue: String, onComplete: () -> Unit)
    }

}
