/*
 * Tracks the device link progress page, using the binding activity's class name as the page. The
 * injectable no-argument constructor supplies fixed ids and passes linkDevice as appModule. Only
 * the cancel click is tracked.
 */
package my.com.dorrevia.payment.wear.tracker

import javax.inject.Inject
import my.com.dorrevia.payment.wear.ui.PaymentWearBindingActivity

class PaymentWearBindingTracker(map: Map<String, String>):AbsPaymentWearTracker(map,
    PaymentWearBindingActivity::class.java.name){

    fun onCancelClick() {
        trackClick(getValue("primaryClickId"), getValue("primaryClickCTId"))
    }

    @Inject
    constructor() : this(createWearErrorTrackParams(
        "TNGAPP.SMARTWATCHSETTINGS.DEVICE_LINK_PROCESS.Exposure",
        "deviceLinkProcessView",
        "TNGAPP.SMARTWATCHSETTINGS.DEVICE_LINK_PROCESS.cancelBtn", "cancel",
        "linkDevice"
        ))
}
