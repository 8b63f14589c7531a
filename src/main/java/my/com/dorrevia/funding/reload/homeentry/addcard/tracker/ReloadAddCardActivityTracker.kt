/*
 * Records analytics for the add-card reload screen as the IAddCardReloadHost.ITracker
 * implementation. The base AdvPageTracker receives the same page id twice and the reload amount
 * under the "Count" param. Most handlers send an spmClick or spmExpose with a fixed id against
 * page. The two switch handlers instead send behaviour events carrying the new state.
 * onBackClicked is the only handler that does not override the interface.
 */
package my.com.dorrevia.funding.reload.homeentry.addcard.tracker

import android.util.ArrayMap

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.view.AdvPageTracker
import my.com.dorrevia.funding.reload.homeentry.addcard.ui.AddCardHelpTracker
import my.com.dorrevia.funding.reload.homeentry.addcard.ui.IAddCardReloadHost

class ReloadAddCardActivityTracker(page: Any, reloadAmount: String) : AdvPageTracker(
    page, "TNGAPP.RELOAD.ADD_CARD", "TNGAPP.RELOAD.ADD_CARD",
    params = mutableMapOf("Count" to reloadAmount)
), IAddCardReloadHost.ITracker {
    fun onBackClicked() {
        EventTrack.spmClick(page, "TNGAPP.RELOAD.ADD_CARD.BackBtn")
    }

    override fun onReloadNextBtnClicked() {
        EventTrack.spmClick(page, "TNGAPP.RELOAD.ADD_CARD.SubmitBtn")
    }

    /**
     * Sends a behaviour event with null as the second argument and a one-entry map, e.g. checked
     * gives State=On. The map is sized 1 because only that key is added.
     */
    override fun onSaveCardSwitchChanged(isChecked: Boolean) {
        val map = ArrayMap<String, String>(1)
        val value = if (isChecked) "On" else "Off"
        map["State"] = value
        EventTrack.behaviour("TNGAPP.RELOAD.ADD_CARD.SaveCardToggle", null, map)
    }

    /**
     * No event is sent here; this tracker is passed to AddCardHelpTracker.trackHelpCenterClick,
     * which does the reporting.
     */
    override fun onTntFaqClick() {
        AddCardHelpTracker.trackHelpCenterClick(this)
    }

    override fun onPpuTipImgClicked() {
        EventTrack.spmClick(page, "TNGAPP.RELOAD.ADD_CARD.QuickPaymentInfoImg")
    }

    override fun onPpuSwitchChanged(isChecked: Boolean) {
        val map = ArrayMap<String, String>(1)
        val value = if (isChecked) "On" else "Off"
        map["State"] = value
        EventTrack.behaviour("TNGAPP.RELOAD.ADD_CARD.QuickPaymentToggle", null, map)
    }

    override fun onPpuTncClicked() {
        EventTrack.spmClick(page, "TNGAPP.RELOAD.ADD_CARD.TncTextLink")
    }

    /**
     * Exposure of the OCR button is reported separately from its click, which onOcrBtnClicked
     * sends under a different id.
     */
    override fun onOcrBtnExpose() {
        EventTrack.spmExpose(page, "TNGAPP.RELOAD.ADD_CARD.CardNumberOcr")
    }

    override fun onOcrBtnClicked() {
        EventTrack.spmClick(page, "TNGAPP.RELOAD.ADD_CARD.CardNumberOcrBtn")
    }
}
