/*
 * Reports a tap on a reload denomination as two analytics events: a click event tagged with
 * module, page and click fields, and an SPM click with a fixed id.
 */
package my.com.dorrevia.transportation.card.ui.reload.home.denom

import my.com.dorrevia.transportation.common.ui.view.TransportationDenomViewTracker

internal class CardReloadDenomViewTracker : TransportationDenomViewTracker() {
    override fun onDenominationClick() {
        ctPushEventClick {
            it.put("appModule", "tngCard")
            it.put("pageView", "ev2ReloadDenomView")
            it.put("clickType", "button")
            it.put("clickName", "selection")
        }
        spmClick(spmId = "TNGAPP.TNGCARD.EV2RELOADDENOM.Selection")
    }
}
