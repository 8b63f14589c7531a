/*
 * Tracker for the add-device error page. tryAgain is the primary click and close is the secondary
 * click. It keeps the default appModule and event name.
 */
package my.com.dorrevia.payment.wear.tracker

class PaymentWearAddDeviceErrorTrack :
    AbsPaymentWearErrorTracker(
        createWearErrorTrackParams(
            "TNGAPP.SMARTWATCHSETTINGS.ADD_DEVICE_ERROR.Exposure",
            "addDeviceErrorView",
            "TNGAPP.SMARTWATCHSETTINGS.ADD_DEVICE_ERROR.tryAgainBtn", "tryAgain",
            secondClickId = "TNGAPP.SMARTWATCHSETTINGS.ADD_DEVICE_ERROR.closeBtn", secondClickName = "close"
        )
    )
