/*
 * Names the analytics identifiers used by SmartReminderTracker. The SPM codes come in pairs per
 * banner: the plain code goes with spmExpose when the banner is shown, and the _REMINDER code goes
 * with spmClick when it is tapped. The CT values are CleverTap names: a module name, one view and
 * one click event name shared by all banners, and for each banner a pageView value sent with both
 * events plus a clickName sent only with clicks.
 */
package my.com.dorrevia.home.reminder

const val SPM_TNGAPP_SMART_REMINDER_TAPSECURE = "TNGAPP.SMARTREMINDER.TAPSECURE"
const val SPM_TNGAPP_SMART_REMINDER_TAPSECURE_REMINDER = "TNGAPP.SMARTREMINDER.TAPSECURE_REMINDER"

const val SPM_TNGAPP_SMART_REMINDER_PENDING_PAYMENT_SUSPENDED = "TNGAPP.SMARTREMINDER.PENDINGPAYMENT_SUSPENDED"
const val SPM_TNGAPP_SMART_REMINDER_PENDING_PAYMENT_SUSPENDED_REMINDER = "TNGAPP.SMARTREMINDER.PENDINGPAYMENT_SUSPENDED_REMINDER"

const val SPM_TNGAPP_SMART_REMINDER_PENDING_PAYMENT = "TNGAPP.SMARTREMINDER.PENDINGPAYMENT"
const val SPM_TNGAPP_SMART_REMINDER_PENDING_PAYMENT_REMINDER = "TNGAPP.SMARTREMINDER.PENDINGPAYMENT_REMINDER"

const val SPM_TNGAPP_SMART_REMINDER_REVIEW_AUTO_DEBIT = "TNGAPP.SMARTREMINDER.REVIEW_AUTODEBIT"
const val SPM_TNGAPP_SMART_REMINDER_REVIEW_AUTO_DEBIT_REMINDER = "TNGAPP.SMARTREMINDER.REVIEW_AUTODEBIT_REMINDER"

const val SPM_TNGAPP_SMART_REMINDER_UPCOMING_AUTO_DEBIT = "TNGAPP.SMARTREMINDER.UPCOMING_AUTODEBIT"
const val SPM_TNGAPP_SMART_REMINDER_UPCOMING_AUTO_DEBIT_REMINDER = "TNGAPP.SMARTREMINDER.UPCOMING_AUTODEBIT_REMINDER"

/**
 * Sent as appModule on every CleverTap event the tracker pushes.
 */
const val CT_SMART_REMINDER = "smartReminder"
/**
 * Event name for every banner impression, whichever banner it is.
 */
const val CT_SMART_REMINDER_VIEW = "smartReminderView"
const val CT_SMART_REMINDER_CLICK = "smartReminderClick"
const val CT_SMART_REMINDER_TAP_SECURE_VIEW = "tapSecureView"
const val CT_SMART_REMINDER_TAP_SECURE_CLICK = "tapSecureClick"

const val CT_SMART_REMINDER_PENDING_PAYMENT_VIEW = "pendingPaymentView"
const val CT_SMART_REMINDER_PENDING_PAYMENT_CLICK = "pendingPaymentClick"

const val CT_SMART_REMINDER_PENDING_PAYMENT_SUSPENDED_VIEW = "pendingPaymentSuspendedView"
const val CT_SMART_REMINDER_PENDING_PAYMENT_SUSPENDED_CLICK = "pendingPaymentSuspendedClick"

const val CT_SMART_REMINDER_REVIEW_AUTO_DEBIT_VIEW = "reviewAutoDebitView"
const val CT_SMART_REMINDER_REVIEW_AUTO_DEBIT_CLICK = "reviewAutoDebitClick"
/**
 * Used as a property key rather than a value, both in the CleverTap map and in the SPM appData.
 */
const val CT_SMART_REMINDER_MERCHANT_NAME = "merchantName"

const val CT_SMART_REMINDER_UPCOMING_AUTO_DEBIT_VIEW = "upcomingAutoDebitView"
const val CT_SMART_REMINDER_UPCOMING_AUTO_DEBIT_CLICK = "upcomingAutoDebitClick"
