/*
 * Tracker for the device-already-linked error page, with a single ok button. Its secondary click
 * id and name stay empty.
 */
package my.com.dorrevia.payment.wear.tracker

class PaymentWearDeviceLinkedErrorTrack :
    AbsPaymentWearErrorTracker(
        createWearErrorTrackParams(
            "TNGAPP.SMARTWATCHSETTINGS.DEVICE_ALREADY_LINKED_ERROR.Exposure",
            "deviceAlreadyLinkedErrorView", "TNGAPP.SMARTWATCHSETTINGS.DEVICE_ALREADY_LINKED_ERROR.okBtn",
            "ok"
        )
    )
