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

/**
 * With no card data, a default Card is returned rather than null.
 */
fun Ev2CardOtaResult.toCard(): Card {
    val card = Card()

    this.card?.apply {
        card.mfgNo = this.i()
        card.balance = formatMoney(this.b())
        // A missing balance becomes 0 cents, which matches formatMoney's fallback on the line
        // above.
        card.balanceInCent = this.b() ?: 0
        card.expiryDate = this.c()?.let {
            TimeUtils.timeStamp2DateString(it, "yyyy-MM-dd'T'HH:mm:ssZZZZZ")
        }
    }
    return card
}

/**
 * Resumes only if still active, so a cancelled continuation is skipped without error.
 */
fun <T> CancellableContinuation<T>.safeResume(value: T, onCancellation: ((cause: Throwable) -> Unit) = {}) {
    if (isActive) {
        try {
            resume(value)
        } catch (e: Exception) {
            // This can happen if continuation was already resumed elsewhere
            LogUtils.w("Continuation already resumed: ${e.message}")
            // A failed resume is logged and passed to onCancellation instead of being rethrown.
            onCancellation(e)
        }
    }
}

/**
 * A null date falls back to the current time, so the formatted string is never empty.
 */
private fun formatDateTime(dateTime: Date?): String {
    return TimeUtils.stampToDate(
        dateTime?.time ?: System.currentTimeMillis(),
        "dd/MM/yyyy HH:mm:ss"
    )
}

/**
 * Null amounts format as zero, e.g. null gives the resource string filled with the dollar form of
 * 0.
 */
private fun formatMoney(money: Int?): String {
    return ClientHelper.getClient().context.getString(R.string.rm_space_param, TngMoneyUtils.convertCentToDollar(money ?: 0))
}

fun Ev2CardOtaResult.toCardHistory(): CardHistory? {
    // Only the first history entry is mapped; an empty list or no card gives null.
    return this.card?.j()?.firstOrNull()?.let { history ->
        CardHistory().apply {
            txnDateTime = formatDateTime(history.c())
            txnAmount = formatMoney(history.b())
            balance = formatMoney(history.a())
        }
    }
}

fun Ev2CardOtaResult.toTransitCard(): TransitCard {
    val transitCard = TransitCard()
    this.card?.let {
        transitCard.apply {
            mfgNumber = it.i()
            cardNumber = it.d()
            // Here the balance is plain dollars, without the RM resource formatting that toCard
            // uses.
            balance = TngMoneyUtils.convertCentToDollar(it.b())
            cardStatus = it.e()
            expiryDate = TimeUtils.timeStamp2DateString(
                it.c(),
                "dd/MM/yyyy"
            )
            // Every season pass on the card is converted, keeping the same order.
            transitPasses = it.k().map { pass -> pass.toTransitPass() }
            userCategory = it.m()
        }
    }

    return transitCard
}

fun CardSeasonPass.toTransitPass(): TransitPass {
    val transitPass = TransitPass()
    transitPass.apply {
        spId = this@toTransitPass.i()
        tId = this@toTransitPass.k()
        expiryDate = this@toTransitPass.c()
        arFlag = this@toTransitPass.a()
        serviceType = this@toTransitPass.j()
        isFlexi = this@toTransitPass.e()
        periodOrTripCount = this@toTransitPass.g()
        productState = this@toTransitPass.h()
        isDtc = this@toTransitPass.d()
        busCounterTime = this@toTransitPass.b()
        lrtCounterTime = this@toTransitPass.f()
    }
    return transitPass
}
