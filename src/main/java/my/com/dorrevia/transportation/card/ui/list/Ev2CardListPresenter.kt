/*
 * Drives the transport card list screen: it builds requests from the inherited sessionId, loginId
 * and programCode, sends them through CardRepository, and turns the replies into calls on the
 * attached view. Callback-style calls (card list, balance, linked count, remove, rename) are
 * enqueued with a WeakOpMpListener built from the current mView, and their hooks update the view
 * passed to them. Coroutine-style calls (transaction history, consent updates) run inside launch
 * and switch to Dispatchers.Main before touching mView. Local flags for coach marks, order
 * onboarding and the stored TNG Plus consent are read and written through CardStorage. Each
 * failure handler that inspects the status gives "1002" and "-7000" their own view calls before
 * falling back to the server's default message.
 */
package my.com.dorrevia.transportation.card.ui.list

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import my.com.dorrevia.common.aliservice.amcs.tngConsentCommonDialogContingency
import my.com.dorrevia.common.internal.mpaascore.MpLoginRequest
import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.opmpaasexpress.WeakOpMpListener
import my.com.dorrevia.transportation.AbsInitLoginInfoCoroutinePresenter
import my.com.dorrevia.transportation.card.GetLinkedCardsQtyResult
import my.com.dorrevia.transportation.card.data.model.Card
import my.com.dorrevia.transportation.card.data.model.CoachMark
import my.com.dorrevia.transportation.card.data.model.Consent
import my.com.dorrevia.transportation.card.data.model.noAllConsent
import my.com.dorrevia.transportation.card.data.model.noPayDirectConsent
import my.com.dorrevia.transportation.card.data.model.noTngPlusConsent
import my.com.dorrevia.transportation.card.data.model.showBalanceCoachMark
import my.com.dorrevia.transportation.card.data.model.showClassicCardCoachMark
import my.com.dorrevia.transportation.card.data.model.showNfcNotSupportedCoachMark
import my.com.dorrevia.transportation.card.data.source.CardRepository
import my.com.dorrevia.transportation.card.data.source.CardStorage
import my.com.dorrevia.transportation.card.data.source.local.CardStorageRepository
import my.com.dorrevia.transportation.card.data.source.remote.CardRemoteDataSource
import my.com.dorrevia.transportation.card.data.source.remote.EWalletHistoryQueryRequest
import my.com.dorrevia.transportation.card.data.source.remote.EditCardNameRequest
import my.com.dorrevia.transportation.card.data.source.remote.GetCardBalanceRequest
import my.com.dorrevia.transportation.card.data.source.remote.GetCardBalanceResult
import my.com.dorrevia.transportation.card.data.source.remote.GetCardListResult
import my.com.dorrevia.transportation.card.data.source.remote.RemoveCardRequest
import my.com.dorrevia.transportation.card.data.source.remote.UpdateCardConsentRequest
import my.com.dorrevia.transportation.card.ui.ev2.NfcCheckHelper
import my.com.dorrevia.transportation.card.util.DatePickerUtil
import my.com.dorrevia.transportation.common.TransportationAmcsCenter

/**
 * Card list Presenter [Ev2CardListContract.Presenter]
 *
 */
class Ev2CardListPresenter(
    private val cardRepository: CardRepository = CardRepository.getInstance(CardRemoteDataSource()),
    internal val cardStorage: CardStorage = CardStorageRepository(),
    testScope: CoroutineScope? = null
) : AbsInitLoginInfoCoroutinePresenter<Ev2CardListContract.View>(testScope), Ev2CardListContract.Presenter {

    /**
     * Used only by rpcGetCardList's failure hook. Status "1002" goes to the full-screen rate-limit
     * view, "-7000" to the weak-network view, and any other status shows cause.defaultMsg through
     * onGetCardListFailure.
     */
    private fun handleGetCardListFailure(cause: OpMpException, view: Ev2CardListContract.View) {
        when (cause.status) {
            "1002" -> view.onRateLimitFullScreen()
            "-7000" -> view.showWeakNetwork()
            else -> view.onGetCardListFailure(cause.defaultMsg)
        }
    }

    /**
     * Called on Main from the catch block of rpcTransactionHistoryQuery. It hides the loading that
     * the query showed, because the success branch is the only other place that hides it. It does
     * nothing when no view is attached. Unknown statuses carry cardPosition so the view can tie
     * the error to the right card.
     */
    internal fun handleTransactionQueryFailure(e: OpMpException, cardPosition: Int) {
        mView?.let { view ->
            view.hideLoading()
            when (e.status) {
                "1002" -> view.onRateLimitFullScreen()
                "-7000" -> view.showWeakNetwork()
                else -> view.onTransactionHistoryQueryFailure(e.defaultMsg, cardPosition)
            }
        }
    }

    /**
     * The dialog style depends on the contingency flag: false shows the common dialog and true
     * shows showConsentDialog. Both receive the same flow, which processConsentRequest later
     * reads.
     */
    private fun showConsent(flow: ConsentDialogFlow) {
        if (!tngConsentCommonDialogContingency) {
            mView?.showConsentCommonDialog(flow)
        } else {
            mView?.showConsentDialog(flow)
        }
    }

    /**
     * The first matching check decides. A consent for which noAllConsent holds gets the TngPlus
     * flow whatever the later checks would return. When none of the checks hold, the view is told
     * no dialog is needed.
     */
    override fun checkConsent(consent: Consent) {
        when {
            consent.noAllConsent() -> showConsent(ConsentDialogFlow.TngPlus(consent))
            consent.noPayDirectConsent() -> showConsent(ConsentDialogFlow.Tng(consent))
            consent.noTngPlusConsent() -> showConsent(ConsentDialogFlow.Plus(consent))
            else -> mView?.onNotShowConsent()
        }
    }

    override fun checkNfcSupported(): Boolean {
        return NfcCheckHelper.checkNfc().nfcSupported
    }

    /**
     * With no stored flag, the default false applies, so the order-card dialog shows until
     * setEv2OrderOnboard(true) is called.
     */
    override fun checkOrderOnboard() {
        if (!cardStorage.getEv2OrderOnboard(false)) {
            mView?.onShowOrderCardDialog()
        } else {
            mView?.onNotShowOrderCardDialog()
        }
    }

    override fun getEv2CardCoachMark(defaultValue: Boolean): Boolean {
        return cardStorage.getEv2CardCoachMark(defaultValue)
    }

    override fun getEv2OrderOnboard(defaultValue: Boolean): Boolean {
        return cardStorage.getEv2OrderOnboard(defaultValue)
    }

    /**
     * Read from storage on every access. processConsentRequest writes it only after the server
     * update succeeds.
     */
    override val tngPlusConsent: String
        get() = cardStorage.tngPlusConsent

    /**
     * The coach mark is built from the stored shown flag (defaulting to false), NFC support and
     * the card type. The checks run in a fixed order: the balance coach mark first, then the
     * NFC-not-supported variant (passes false), then the classic-card variant (passes true).
     */
    override fun isShowCoachMark(cardType: String?) {
        launch {
            withContext(Dispatchers.Main) {
                // Short pause before deciding which coach mark to show
                delay(300L)

                val coachMark = CoachMark(
                    isShownBefore = getEv2CardCoachMark(false),
                    isNfcSupported = checkNfcSupported(),
                    cardType = cardType
                )

                when {
                    coachMark.showBalanceCoachMark() -> mView?.onShowBalanceCoachMark()
                    coachMark.showNfcNotSupportedCoachMark() -> mView?.onShowCardCoachMark(false)
                    coachMark.showClassicCardCoachMark() -> mView?.onShowCardCoachMark(true)
                    else -> mView?.onNotShowCoachMark()
                }
            }
        }
    }

    /**
     * The option-menu coach mark appears only when a new card was just added and pay-direct is
     * enabled. Otherwise the card coach mark is recorded as shown, and refreshPopup runs the
     * onboarding check, which may show the order-card dialog next.
     */
    override fun isShowOptionMenuCoachMark(isAddedNewCard: Boolean) {
        if (isAddedNewCard && TransportationAmcsCenter.isShowPayDirect()) {
            mView?.onShowOptionMenuCoachMark()
        } else {
            setEv2CardCoachMark(true)
            refreshPopup()
        }
    }

    /**
     * Enqueues one balance request per card, using the list index as its position; for example,
     * three cards give positions 0, 1 and 2. onComplete runs right after the requests are
     * enqueued, before any balance reply arrives. Balances arrive later through
     * onGetCardBalanceSuccess.
     */
    override fun processBalanceQuery(cardList: ArrayList<Card>, onComplete: () -> Unit) {
        cardList.forEachIndexed { index, item ->
            rpcGetCardBalance(item.mfgNo, index)
        }
        onComplete()
    }

    override fun processConsentRequest(flow: ConsentDialogFlow, consentValue: String, onComplete: () -> Unit) {
        launch {
            // Only OpMpException is caught here; any other exception from the consent calls
            // propagates.
            try {
                // Which server updates run depends on the consent state carried by the dialog
                // flow, checked in the same order as checkConsent.
                val noConsent = flow.provideConsent()

                // If no branch matches, nothing happens: the view gets no call and onComplete is
                // not invoked.
                when {
                    noConsent.noAllConsent() -> {
                        // coroutineScope makes both async calls its children. If either throws
                        // OpMpException, the other is cancelled and the exception leaves the
                        // scope. Storing the value and the success callbacks are then skipped, and
                        // the catch below reports the failure.
                        coroutineScope {
                            awaitAll(
                                async { updateCardConsent() },
                                async { updateTngPlusConsent(consentValue) }
                            )
                            // Stored only after both server calls have returned, so tngPlusConsent
                            // reflects a value the server accepted.
                            cardStorage.setTngPlusConsent(consentValue)
                            withContext(Dispatchers.Main) {
                                mView?.onUpdateCardConsentSuccess()
                                mView?.onUpdateTngPlusConsentSuccess(consentValue)
                                onComplete()
                            }
                        }
                    }

                    noConsent.noPayDirectConsent() -> {
                        updateCardConsent()
                        withContext(Dispatchers.Main) {
                            mView?.onUpdateCardConsentSuccess()
                            onComplete()
                        }
                    }

                    noConsent.noTngPlusConsent() -> {
                        updateTngPlusConsent(consentValue)
                        // Saved after updateTngPlusConsent returns, matching the order used in the
                        // combined branch.
                        cardStorage.setTngPlusConsent(consentValue)
                        withContext(Dispatchers.Main) {
                            mView?.onUpdateTngPlusConsentSuccess(consentValue)
                            onComplete()
                        }
                    }

                    else -> {}
                }
            } catch (e: OpMpException) {
                // The failure path only reports onUpdateConsentFailure; onComplete is not called
                // here.
                withContext(Dispatchers.Main) {
                    mView?.onUpdateConsentFailure()
                }
            }
        }
    }

    override fun refreshPopup() {
        checkOrderOnboard()
    }

    /**
     * Only onSuccess is overridden, so balance requests never show or hide loading. cardPosition
     * is handed back so the view updates the matching row.
     */
    override fun rpcGetCardBalance(cardMfgNo: String?, cardPosition: Int) {
        val request = GetCardBalanceRequest().also {
            it.sessionId = sessionId
            it.loginId = loginId
            it.programCode = programCode
            it.cardId = cardMfgNo
        }
        cardRepository.getCardBalance(request).enqueue(object : WeakOpMpListener<Ev2CardListContract.View, GetCardBalanceResult>(mView) {

            override fun onSuccess(view: Ev2CardListContract.View, result: GetCardBalanceResult) {
                super.onSuccess(view, result)
                view.onGetCardBalanceSuccess(result, cardPosition)
            }
        })
    }

    /**
     * Loading is shown in onStart and hidden in onFinish.
     */
    override fun rpcGetCardList() {
        val request = MpLoginRequest().also {
            it.sessionId = sessionId
            it.loginId = loginId
            it.programCode = programCode
        }
        cardRepository.getCardList(request).enqueue(object : WeakOpMpListener<Ev2CardListContract.View, GetCardListResult>(mView) {

            override fun onFailure(view: Ev2CardListContract.View, cause: OpMpException) {
                super.onFailure(view, cause)
                handleGetCardListFailure(cause, view)
            }

            override fun onFinish(view: Ev2CardListContract.View) {
                super.onFinish(view)
                view.hideLoading()
            }

            override fun onStart(view: Ev2CardListContract.View) {
                super.onStart(view)
                view.showLoading()
            }

            override fun onSuccess(view: Ev2CardListContract.View, result: GetCardListResult) {
                super.onSuccess(view, result)
                // A null or empty list takes the onNoCard path instead of onGetCardListSuccess.
                if (result.cardList.isNullOrEmpty()) {
                    view.onNoCard()
                } else {
                    view.onGetCardListSuccess(result)
                }
            }
        })
    }

    override fun rpcGetLinkedCardsQty() {
        // Only the session and login ids are set here; programCode is not sent with this request.
        val request = MpLoginRequest().also {
            it.sessionId = sessionId
            it.loginId = loginId
        }
        cardRepository.getLinkedCardsQty(request).enqueue(object : WeakOpMpListener<Ev2CardListContract.View, GetLinkedCardsQtyResult>(mView) {

            override fun onSuccess(view: Ev2CardListContract.View, result: GetLinkedCardsQtyResult) {
                super.onSuccess(view, result)
                view.onGetLinkedCardsQtySuccess(result)
            }
        })
    }

    /**
     * Loading is shown in onStart and hidden in onFinish; success tells the view the card is gone.
     */
    override fun rpcRemoveCard(cardMfgNo: String?) {
        val request = RemoveCardRequest().also {
            it.sessionId = sessionId
            it.loginId = loginId
            it.programCode = programCode
            it.cardId = cardMfgNo
        }
        cardRepository.removeCard(request).enqueue(object : WeakOpMpListener<Ev2CardListContract.View, MpResult>(mView) {

            override fun onFailure(view: Ev2CardListContract.View, cause: OpMpException) {
                super.onFailure(view, cause)
                // Each known status gets its own view message; unknown ones pass the status and
                // the server's default message through.
                when (cause.status) {
                    // The three named codes come from the companion object, and each has its own
                    // view message.
                    CODE_PENDING_PAYMENT -> view.onRemoveCardPendingPayment()
                    CODE_TIED_TO_OTHER_SERVICE -> view.onRemoveCardTiedToOtherService()
                    CODE_REFUND_IN_PROGRESS -> view.onRemoveCardRefundInProgress()
                    "1002" -> view.onRateLimit()
                    "-7000" -> view.showWeakNetwork()
                    else -> view.onRemoveCardFailure(cause.status, cause.defaultMsg)
                }
            }

            override fun onFinish(view: Ev2CardListContract.View) {
                super.onFinish(view)
                view.hideLoading()
            }

            override fun onStart(view: Ev2CardListContract.View) {
                super.onStart(view)
                view.showLoading()
            }

            override fun onSuccess(view: Ev2CardListContract.View, result: MpResult) {
                super.onSuccess(view, result)
                view.onRemoveCardSuccess()
            }
        })
    }

    /**
     * Loading is shown on Main first. The request is then built and executed inside the coroutine,
     * and the result or failure is delivered on Main.
     */
    override fun rpcTransactionHistoryQuery(cardMfgNo: String?, cardPosition: Int) {
        launch {
            withContext(Dispatchers.Main) {
                mView?.showLoading()
            }
            val currentDateAsMap = DatePickerUtil.getCurrentDate()
            // Every "/" is stripped from both dates before they are sent.
            val endDate = currentDateAsMap.endDate!!.replace("/", "")
            val startDate = currentDateAsMap.startDate!!.replace("/", "")

            val request = EWalletHistoryQueryRequest().also {
                it.sessionId = sessionId
                it.loginId = loginId
                it.programCode = programCode
                it.cardId = cardMfgNo
                // Asks for the first page only, with at most 20 entries. No further pages are
                // requested here.
                it.page = "1"
                it.maxResult = "20"
                it.startDate = startDate
                it.endDate = endDate
            }

            val executor = cardRepository.ewalletHistoryQuery(request)
            try {
                // Only OpMpException is caught. It is handed to handleTransactionQueryFailure,
                // which also hides the loading.
                val result = executor.execute()
                withContext(Dispatchers.Main) {
                    mView?.hideLoading()
                    mView?.onTransactionHistoryQuerySuccess(result, cardPosition)
                }
            } catch (e: OpMpException) {
                withContext(Dispatchers.Main) {
                    handleTransactionQueryFailure(e, cardPosition)
                }
            }
        }
    }

    override fun rpcUpdateCardConsent(doneCallback: (() -> Unit)?) {
        launch {
            withContext(Dispatchers.Main) {
                mView?.showLoading()
            }
            // Success and OpMpException both hide loading and invoke the callback before the view
            // is told, so the caller continues whether or not the consent update went through.
            try {
                // Any OpMpException thrown by updateCardConsent lands in the catch block below.
                updateCardConsent()
                withContext(Dispatchers.Main) {
                    mView?.hideLoading()
                    doneCallback?.invoke()
                    mView?.onUpdateCardConsentSuccess()
                }
            } catch (e: OpMpException) {
                withContext(Dispatchers.Main) {
                    mView?.hideLoading()
                    doneCallback?.invoke()
                    mView?.onUpdateConsentFailure()
                }
            }
        }
    }

    /**
     * Loading is shown in onStart and hidden in onFinish. On success, the view receives the
     * cardName that was sent, together with its position, not a value read from the result.
     */
    override fun rpcUpdateCardName(cardMfgNo: String?, cardName: String?, cardPosition: Int) {
        val request = EditCardNameRequest().also {
            it.sessionId = sessionId
            it.loginId = loginId
            it.programCode = programCode
            it.cardId = cardMfgNo
            it.name = cardName
        }
        cardRepository.editCardName(request).enqueue(object : WeakOpMpListener<Ev2CardListContract.View, MpResult>(mView) {

            override fun onFailure(view: Ev2CardListContract.View, cause: OpMpException) {
                super.onFailure(view, cause)
                // Same status split as the other calls, except that other errors go to the generic
                // showErrorMsg.
                when (cause.status) {
                    "1002" -> view.onRateLimit()
                    "-7000" -> view.showWeakNetwork()
                    else -> view.showErrorMsg(cause.defaultMsg)
                }
            }

            override fun onFinish(view: Ev2CardListContract.View) {
                super.onFinish(view)
                view.hideLoading()
            }

            override fun onStart(view: Ev2CardListContract.View) {
                super.onStart(view)
                view.showLoading()
            }

            override fun onSuccess(view: Ev2CardListContract.View, result: MpResult) {
                super.onSuccess(view, result)
                view.onUpdateCardNameSuccess(cardName, cardPosition)
            }
        })
    }

    override fun setEv2CardCoachMark(value: Boolean) {
        cardStorage.setEv2CardCoachMark(value)
    }

    override fun setEv2OrderOnboard(value: Boolean) {
        cardStorage.setEv2OrderOnboard(value)
    }

    /**
     * Chooses between the no-card and with-card variants, based only on the flag the caller
     * passes.
     */
    override fun showCdp(listIsEmpty: Boolean) {
        if (listIsEmpty) {
            mView?.onShowCdpNoCard()
        } else {
            mView?.onShowCdpWithCard()
        }
    }

    /**
     * Runs the request with execute() and discards the result. Any OpMpException propagates to
     * processConsentRequest or rpcUpdateCardConsent, which both catch it.
     */
    override suspend fun updateCardConsent() {
        val request = UpdateCardConsentRequest().also {
            it.sessionId = sessionId
            it.loginId = loginId
            it.programCode = programCode
        }
        cardRepository.updateCardConsent(request).execute()
    }

    /**
     * Passes the session values and the chosen consentValue straight to the repository. As with
     * updateCardConsent, any OpMpException propagates to the caller.
     */
    override suspend fun updateTngPlusConsent(consentValue: String) {
        cardRepository.updateTngPlusConsent(
            sessionId,
            loginId,
            programCode,
            consentValue
        ).execute()
    }

    companion object {

        const val CONSENT_AGREE = "1"
        const val CONSENT_DISAGREE = "0"

        /**
         * Status codes matched in the failure hook of rpcRemoveCard.
         */
        private const val CODE_PENDING_PAYMENT = "67"
        private const val CODE_REFUND_IN_PROGRESS = "T7"
        private const val CODE_TIED_TO_OTHER_SERVICE = "T5"
    }
}
