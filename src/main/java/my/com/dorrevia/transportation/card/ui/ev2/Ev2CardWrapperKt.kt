/*
 * Maps the reader SDK's results into the app's card models and adds a guarded resume for coroutine
 * continuations. Each mapper reads the result's card field. When that field is null, toCard and
 * toTransitCard return an empty model and toCardHistory returns null. Money arrives in cents and
 * is converted with convertCentToDollar; display fields go through the rm_space_param string.
 */
package my.com.dorrevia.transportation.card.ui.ev2

import com.evvenor.mobile.otamobilesdk.models.CardSeasonPass

import java.util.Date

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.R
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.ewallet.library.utils.TimeUtils
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.transportation.card.data.model.Card
import my.com.dorrevia.transportation.card.data.model.CardHistory
import my.com.dorrevia.transportation.card.data.model.TransitCard
import my.com.dorrevia.transportation.card.data.model.TransitPass

fun Ev2CardOtaResult.toCard(): Card {
    val card = Card()

    this.card?.apply {
        card.mfgNo = this.cardNumber
        card.balance = formatMoney(this.balance)
        // A null balance becomes 0 cents, which matches formatMoney's fallback on the line above.
        card.balanceInCent = this.balance ?: 0
        card.expiryDate = this.expiryDate?.let {
            TimeUtils.timeStamp2DateString(it, "yyyy-MM-dd'T'HH:mm:ssZZZZZ")
        }
    }
    return card
}

/**
 * Resumes only while the continuation is active; otherwise nothing happens and onCancellation is
 * not called. An exception from resume is logged and handed to onCancellation instead of being
 * thrown.
 */
fun <T> CancellableContinuation<T>.safeResume(value: T, onCancellation: ((cause: Throwable) -> Unit) = {}) {
    if (isActive) {
        try {
            resume(value)
        } catch (e: Exception) {
            // This can happen if continuation was already resumed elsewhere
            LogUtils.w("Continuation already resumed: ${e.message}")
            onCancellation(e)
        }
    }
}

private fun formatDateTime(dateTime: Date?): String {
    // A missing date falls back to the current time.
    return TimeUtils.stampToDate(
        dateTime?.time ?: System.currentTimeMillis(),
        "dd/MM/yyyy HH:mm:ss"
    )
}

private fun formatMoney(money: Int?): String {
    return ClientHelper.getClient().context.getString(R.string.rm_space_param, TngMoneyUtils.convertCentToDollar(money ?: 0))
}

fun Ev2CardOtaResult.toCardHistory(): CardHistory? {
    // Only the first refill entry is used; no card or an empty list gives null.
    return this.card?.refillHistory?.firstOrNull()?.let { history ->
        CardHistory().apply {
            txnDateTime = formatDateTime(history.refillDate)
            // The SDK's record reads back no refill amount: it is the change in balance.
            txnAmount = formatMoney(history.balanceAfter?.let { after -> history.balanceBefore?.let { after - it } })
            balance = formatMoney(history.balanceAfter)
        }
    }
}

fun Ev2CardOtaResult.toTransitCard(): TransitCard {
    val transitCard = TransitCard()
    this.card?.let {
        transitCard.apply {
            mfgNumber = it.cardNumber
            cardNumber = it.cardNumber
            balance = TngMoneyUtils.convertCentToDollar((it.balance ?: 0).toLong())
            expiryDate = it.expiryDate?.let { date -> TimeUtils.timeStamp2DateString(date, "dd/MM/yyyy") }
            transitPasses = it.seasonPasses?.map { pass -> pass.toTransitPass() }
        }
    }

    return transitCard
}

fun CardSeasonPass.toTransitPass(): TransitPass {
    val transitPass = TransitPass()
    transitPass.apply {
        expiryDate = this@toTransitPass.expiryDate
        periodOrTripCount = this@toTransitPass.tripsRemaining
    }
    return transitPass
}
