/*
 * Tracks the smart watch settings list page under the list activity's class name. The injectable
 * constructor supplies fixed ids with smartWatch as appModule, using the same exposure id as
 * PaymentWearInputTracker. onLinkClick records the link button through the primary keys.
 */
package my.com.dorrevia.payment.wear.tracker

import javax.inject.Inject
import my.com.dorrevia.payment.wear.ui.PaymentWearListActivity

class PaymentWearListTracker(map: Map<String, String>):AbsPaymentWearTracker(
    map,
    PaymentWearListActivity::class.java.name){

    fun onLinkClick() {
        trackClick(getValue("primaryClickId"), getValue("primaryClickCTId"))
    }

    @Inject
    constructor() : this(
        createWearErrorTrackParams(
            "TNGAPP.SMARTWATCHSETTINGS.SMART_WATCH_SETTINGS.Exposure",
            "smartWatchSettingsView", "TNGAPP.SMARTWATCHSETTINGS.SMART_WATCH_SETTINGS.linkBtn", "link",
            "smartWatch"))
}
