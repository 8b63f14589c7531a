/*
 * Tracker for the bluetooth error page. tryAgain is the primary click and close is the secondary
 * click. The other parameters use their defaults.
 */
package my.com.dorrevia.payment.wear.tracker

class PaymentWearBlueToothErrorTrack :
    AbsPaymentWearErrorTracker(
        createWearErrorTrackParams(
            "TNGAPP.SMARTWATCHSETTINGS.BLUETOOTH_ERROR.Exposure",
            "bluetoothErrorView", "TNGAPP.SMARTWATCHSETTINGS.BLUETOOTH_ERROR.tryAgainBtn",
            "tryAgain", secondClickId = "TNGAPP.SMARTWATCHSETTINGS.BLUETOOTH_ERROR.closeBtn", secondClickName = "close"
        )
    )
