package my.com.dorrevia.transportation.card.ui.list

import kotlinx.coroutines.delay
import my.com.dorrevia.transportation.card.data.model.CoachMark
import my.com.dorrevia.transportation.card.data.model.showBalanceCoachMark
import my.com.dorrevia.transportation.card.data.model.showClassicCardCoachMark
import my.com.dorrevia.transportation.card.data.model.showNfcNotSupportedCoachMark

/**
 * Suspends for 300 ms, then shows at most one coach mark; the caller's scope decides whether
 * cancellation during the delay skips it.
 */
suspend fun Ev2CardListPresenter.isShowCoachMarkDelayed(cardType: String) {
    // Short pause before deciding which coach mark to show
    delay(300L)

    val coachMark = CoachMark(
        hasShownCoachMark = getEv2CardCoachMark(false),
        isNfcSupport = checkNfcSupported(),
        cardType = cardType
    )

    // Order sets priority: the first matching check wins, so a card meeting several conditions
    // gets the balance mark ahead of the card marks.
    when {
        showBalanceCoachMark(coachMark) -> {
            // With no attached view, the null-safe call drops the result.
            mView?.onShowBalanceCoachMark()
        }
        showNfcNotSupportedCoachMark(coachMark) -> {
            mView?.onShowCardCoachMark(false)
        }
        showClassicCardCoachMark(coachMark) -> {
            mView?.onShowCardCoachMark(true)
        }
        else -> {
            mView?.onNotShowCoachMark()
        }
    }
}
