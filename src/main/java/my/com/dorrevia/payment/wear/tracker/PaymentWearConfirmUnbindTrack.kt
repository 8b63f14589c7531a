/*
 * Tracker for the confirm-unlink page. yes is the primary click and cancel the secondary.
 * unlinkDevice replaces the default errorPage appModule.
 */
package my.com.dorrevia.payment.wear.tracker

class PaymentWearConfirmUnbindTrack :
    AbsPaymentWearErrorTracker(
        createWearErrorTrackParams(
            "TNGAPP.SMARTWATCHSETTINGS.CONFIRM_UNLINK_DEVICE.Exposure",
            "confirmUnlinkDeviceView", "TNGAPP.SMARTWATCHSETTINGS.CONFIRM_UNLINK_DEVICE.yesBtn",
            "yes", "unlinkDevice", secondClickId = "TNGAPP.SMARTWATCHSETTINGS.CONFIRM_UNLINK_DEVICE.cancelBtn", secondClickName = "cancel"
        )
    )
