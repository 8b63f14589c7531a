/*
 * Tracker for leaving the add-device flow. leave is the primary click and the cancel button is
 * secondary, with CleverTap name close. Its pageView is addDeviceErrorView.
 */
package my.com.dorrevia.payment.wear.tracker

class PaymentWearLeaveAddDeviceErrorTrack :
    AbsPaymentWearErrorTracker(
        createWearErrorTrackParams(
            "TNGAPP.SMARTWATCHSETTINGS.LEAVE_ADD_DEVICE_ERROR.Exposure", "addDeviceErrorView",
            "TNGAPP.SMARTWATCHSETTINGS.LEAVE_ADD_DEVICE_ERROR.leaveBtn", "leave",
            secondClickId = "TNGAPP.SMARTWATCHSETTINGS.LEAVE_ADD_DEVICE_ERROR.cancelBtn", secondClickName = "close"
        )
    )
