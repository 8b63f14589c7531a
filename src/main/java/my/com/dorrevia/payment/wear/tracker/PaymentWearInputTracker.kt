/*
 * Tracks the link device input page under the input activity's class name. The injectable
 * constructor supplies fixed ids with linkDevice as appModule. onSaveClick records the save button
 * through the primary keys.
 */
package my.com.dorrevia.payment.wear.tracker

import javax.inject.Inject
import my.com.dorrevia.payment.wear.ui.PaymentWearInputActivity

class PaymentWearInputTracker(map: Map<String, String>): AbsPaymentWearTracker(
    map,
    PaymentWearInputActivity::class.java.name){

    fun onSaveClick() {
        trackClick(getValue("primaryClickId"), getValue("primaryClickCTId"))
    }

    @Inject
    constructor() : this(
        createWearErrorTrackParams(
        "TNGAPP.SMARTWATCHSETTINGS.SMART_WATCH_SETTINGS.Exposure",
        "linkDeviceView",
        "TNGAPP.SMARTWATCHSETTINGS.SMART_WATCH_SETTINGS.saveBtn",
        "save",
        "linkDevice"
    ))
}
