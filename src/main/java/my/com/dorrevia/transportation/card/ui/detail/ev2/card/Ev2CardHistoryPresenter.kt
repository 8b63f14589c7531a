/*
 * Runs the card history query and translates its outcome into calls on the view. The request
 * combines the session, login and program values inherited from AbsInitLoginInfoPresenter with the
 * card number, and the repository enqueues it. The start and finish callbacks show and hide the
 * loading indicator. A success result leads to either the list or the empty state, and a failure
 * leads to either the rate-limit screen or an error message. The constructor parameter lets a
 * different repository be supplied in place of the default instance.
 */
package my.com.dorrevia.transportation.card.ui.detail.ev2.card

import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.opmpaasexpress.WeakOpMpListener
import my.com.dorrevia.transportation.AbsInitLoginInfoPresenter
import my.com.dorrevia.transportation.card.data.source.CardRepository
import my.com.dorrevia.transportation.card.data.source.remote.CardHistoryQueryRequest
import my.com.dorrevia.transportation.card.data.source.remote.CardHistoryQueryResult
import my.com.dorrevia.transportation.card.data.source.remote.CardRemoteDataSource

class Ev2CardHistoryPresenter(private val cardRepository: CardRepository = CardRepository.getInstance(CardRemoteDataSource())) : AbsInitLoginInfoPresenter<Ev2CardHistoryContract.View>(), Ev2CardHistoryContract.Presenter {
	override fun rpcCardHistoryQuery(cardMfgNo: String?) {
		// cardId receives the manufacturing number, which may be null.
		cardRepository.cardHistoryQuery(CardHistoryQueryRequest().also {
			it.sessionId = sessionId
			it.loginId = loginId
			it.programCode = programCode
			it.cardId = cardMfgNo
		}).enqueue(object : WeakOpMpListener<Ev2CardHistoryContract.View, CardHistoryQueryResult>(mView) {
			override fun onFailure(view: Ev2CardHistoryContract.View, cause: OpMpException) {
				super.onFailure(view, cause)
				// The rate-limit branch does not use this message; only the generic failure path
				// passes it to the view.
				val message = cause.defaultMsg
				// Status "1002" signals the rate limit was hit
				if (cause.status == "1002") {
					view.onLimit()
				} else {
					view.onCardHistoryQueryFailure(message)
				}
			}

			override fun onFinish(view: Ev2CardHistoryContract.View) {
				super.onFinish(view)
				view.hideLoading()
			}

			override fun onStart(view: Ev2CardHistoryContract.View) {
				super.onStart(view)
				view.showLoading()
			}

			override fun onSuccess(view: Ev2CardHistoryContract.View, result: CardHistoryQueryResult) {
				super.onSuccess(view, result)
				val transactions = result.transactions
				// A null list and an empty list both show the empty state; for example,
				// transactions = [] calls showEmptyList. As a result, onCardHistoryQuerySuccess
				// only ever receives at least one transaction.
				if (transactions.isNullOrEmpty()) {
					view.showEmptyList()
				} else {
					view.onCardHistoryQuerySuccess(result)
				}
			}
		})
	}
}
