/*
 * Reports bluetooth binding and scan failures as spm exposures under this class's simple name.
 * Each exposure carries an Error type and a detail string. Bind failures and timeouts share one
 * spm id, while invalid QR codes and scan issues share another.
 */
package my.com.dorrevia.payment.wear.tracker

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.payment.wear.bluetooth.PaymentWearDeviceInfo
import my.com.dorrevia.payment.wear.common.BluetoothDeviceState

class PaymentWearBluetoothTracker {

    private fun spmExpose(type: String, detail: String, spmId: String) {
        val map = mapOf("Error" to type, "detail" to detail)
        val item = EventReportItem(PaymentWearBluetoothTracker::class.java.simpleName, spmId, "Smartwatch", map)
        EventTrack.spmExpose(item)
    }

    fun onBlueToothFail(type:String, msg: String) {
        spmExpose(type, msg, "TNGAPP.SMARTWATCH.BLUETOOTH_ERROR.BIND_ERROR")
    }

    /**
     * The Error type is fixed, so only msg tells one timeout report from another.
     */
    fun onBlueToothTimeOut( msg: String) {
        spmExpose("Bluetooth time out", msg, "TNGAPP.SMARTWATCH.BLUETOOTH_ERROR.BIND_ERROR")
    }

    fun onScanInvalidQr() {
        // The detail is empty because no device information exists for an unreadable code.
        spmExpose("Invalid QR", "", "TNGAPP.SMARTWATCH.BLUETOOTH_ERROR.SCAN_ERROR")
    }

    fun onScanIssue(info: PaymentWearDeviceInfo, state: BluetoothDeviceState) {
        // For example, gadgetId A1, model W2 and version 3 give "deviceId=A1 model=W2 version=3".
        val deviceInfo = "deviceId=" + info.gadgetId + " model=" + info.gadgetModel + " version=" + info.version
        // The device state's name becomes the Error value.
        spmExpose(state.name, deviceInfo, "TNGAPP.SMARTWATCH.BLUETOOTH_ERROR.SCAN_ERROR")
    }
}
