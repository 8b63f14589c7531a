/*
 * Sends analytics for the float view. Each click method records an SPM click with its fixed code
 * against the page, plus a CleverTap "click" event with a clickName and appModule "homepage".
 * exposure records only an SPM exposure.
 */
package my.com.dorrevia.home.control.floatview

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack

private const val APPLY: String = "TNGAPP.HOME.big4.apply"
private const val CARDS: String = "TNGAPP.HOME.big4.cards"
private const val CASH_FLOW: String = "TNGAPP.HOME.big4.cashflow"
private const val EXPOSURE: String = "TNGAPP.HOME.applyBig4.Exposure"
private const val TRANSFER: String = "TNGAPP.HOME.FLOAT.TransferBtn"

/**
 * page is typed as Any and passed unchanged to EventTrack for every event.
 */
class MysFloatViewTracker(val page: Any) {
    private fun ctClick(name: String) {
        CleverTapTracker.push("click", mapOf(Pair("clickName", name), Pair("appModule", "homepage")))
    }

    fun transferClick() {
        EventTrack.spmClick(page, TRANSFER)
        ctClick("Transfer")
    }

    fun applyClick() {
        EventTrack.spmClick(page, APPLY)
        ctClick("applyBig4")
    }

    fun cardsClick() {
        EventTrack.spmClick(page, CARDS)
        ctClick("cardsBig4")
    }

    fun cashFlowClick() {
        EventTrack.spmClick(page, CASH_FLOW)
        ctClick("cashFlowBig4")
    }

    fun exposure() {
        EventTrack.spmExpose(page, EXPOSURE)
    }
}
