/*
 * Drives the card balance screen through its view. init sets up the page and shows the scan page,
 * and balanceDataProcessor either fills in the card details or closes the screen when no card is
 * given. rpcUpdateBalance builds an update request from the scanned card's number, balance and
 * expiry date, then sends it in a coroutine. That coroutine shows loading and switches to the main
 * dispatcher for each view call. It reports success with the balance, or retries after a pause
 * until the shared attempt counter runs out or the status "1002" ends it.
 */
package my.com.dorrevia.transportation.card.ui.balance

import androidx.compose.runtime.internal.StabilityInferred
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.ewallet.library.utils.TimeUtils
import my.com.dorrevia.transportation.AbsInitLoginInfoCoroutinePresenter
import my.com.dorrevia.transportation.card.data.model.Card
import my.com.dorrevia.transportation.card.data.source.CardRepository
import my.com.dorrevia.transportation.card.data.source.remote.UpdateBalanceRequest

@StabilityInferred(parameters = 0)
class CardBalancePresenter(
        private val cardRepository: CardRepository = CardRepository.getInstance(),
        testScope: CoroutineScope? = null
) : AbsInitLoginInfoCoroutinePresenter<CardBalanceContract.View>(testScope), CardBalanceContract.Presenter {

    companion object {
        /**
         * Pause in milliseconds between a failed attempt and the next one.
         */
        private const val RPC_QUERY_INTERVAL = 1000L
        /**
         * Calls that read counts 0, 1 and 2 execute the request; the fourth call reads 3 and
         * reports an error, so each request runs at most three times.
         */
        private const val UPDATE_BALANCE_QUERY_COUNT_MAX = 3
    }

    /**
     * Shared by every retry of the current request and reset only by rpcUpdateBalance.
     */
    private var balanceUpdateQueryCount = 0

    override fun init() {
        mView?.apply {
            initPage()
            showScanPage()
        }
    }

    private fun updateBalanceQuery(request: UpdateBalanceRequest, nfcCardBalance: Int) {
        launch {
            withContext(Dispatchers.Main) { mView?.showLoading() }

            val executor = cardRepository.updateBalance(request)
            // Post-increment, so the first call reads 0 and leaves 1 for the next retry.
            val currentCount = balanceUpdateQueryCount++

            if (currentCount >= UPDATE_BALANCE_QUERY_COUNT_MAX) {
                withContext(Dispatchers.Main) { mView?.onUpdateBalanceError() }
                return@launch
            }

            try {
                executor.execute()
                withContext(Dispatchers.Main) {
                    mView?.onUpdateBalanceSuccess(nfcCardBalance.toString())
                }
            } catch (exception: OpMpException) {
                // Retry after a short pause unless the status is "1002"
                if (exception.status != "1002") {
                    delay(RPC_QUERY_INTERVAL)
                    // Each retry launches a new coroutine, shows loading again and reuses the same
                    // request object, requestId included.
                    updateBalanceQuery(request, nfcCardBalance)
                } else {
                    withContext(Dispatchers.Main) { mView?.onUpdateBalanceError() }
                }
            }
        }
    }

    override fun balanceDataProcessor(cardInfo: Card?, cardName: String?) {
        if (cardInfo == null) {
            mView?.closeBalanceScreen()
        } else {
            mView?.fillBalanceInfo(cardInfo, cardName)
        }
    }

    override fun rpcUpdateBalance(cardMfgNo: String, nfcCardBalance: Int, expiryDate: String) {
        // The current time in milliseconds is passed as a string and formatted as date, time and
        // zone offset.
        val dateTime = TimeUtils.stampToDate(System.currentTimeMillis().toString(), "yyyy-MM-dd'T'HH:mm:ssZZZZZ")

        LogUtils.d("updateBalanceQuery: dateTime=$dateTime")

        val request = UpdateBalanceRequest().also {
            it.sessionId = sessionId
            it.loginId = loginId
            it.programCode = programCode
            // A new random id for each rpcUpdateBalance call, shared by all its retries.
            it.requestId = UUID.randomUUID().toString()
            it.balanceUpdatedDateTime = dateTime
            it.cardId = cardMfgNo
            it.balance = nfcCardBalance.toString()
            it.expiryDate = expiryDate
        }

        // Reset before the first attempt, so a previous request's attempts do not count against
        // this one.
        balanceUpdateQueryCount = 0
        updateBalanceQuery(request, nfcCardBalance)
    }
}
