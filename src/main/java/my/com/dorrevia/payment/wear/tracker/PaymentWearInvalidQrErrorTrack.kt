/*
 * Tracker for the invalid QR error page. tryAgain is the primary click and close is the secondary
 * click.
 */
package my.com.dorrevia.payment.wear.tracker

class PaymentWearInvalidQrErrorTrack :
    AbsPaymentWearErrorTracker(
        createWearErrorTrackParams(
            "TNGAPP.SMARTWATCHSETTINGS.INVALID_QR_ERROR.Exposure",
            "invalidQrErrorView", "TNGAPP.SMARTWATCHSETTINGS.INVALID_QR_ERROR.tryAgainBtn",
            "tryAgain", secondClickId = "TNGAPP.SMARTWATCHSETTINGS.INVALID_QR_ERROR.closeBtn", secondClickName = "close"
        )
    )
