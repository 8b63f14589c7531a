/*
 * String constants shared by the payment tracking code. Module and page names fill appModule and
 * pageView, event names select the analytics event, and click types and names fill the click
 * fields. The dotted ids are passed as spmId to EventReportItem. The JvmName annotation makes Java
 * code see these as static fields of BlueTapTrackerKt. Changing a value changes the data that is
 * sent, not just the code.
 */
@file:JvmName("BlueTapTrackerKt")

package my.com.dorrevia.payment.consolidated

const val MODULE_BLUE_TAP = "bluetap"

const val MODULE_PAY = "pay"

const val PAGE_BLUE_TAP_MAIN = "bluetapMain"

const val PAGE_BLUE_TAP_PIN = "bluetappin"

const val PAGE_BLUE_TAP_API_FAIL = "bluetapapiFail"

const val PAGE_BLUE_TAP_LIMIT = "bluetapLimit"

const val PAGE_PAY_MAIN = "payMain"

const val PAGE_ENABLE_NFC = "enableNFC"

const val PAGE_HEAVY_TRAFFIC = "heavytraffic"

const val PAGE_NFC_NOT_SUPPORTED = "nfcnotSupported"

const val PAGE_NO_INTERNET = "nointernet"

const val PAGE_ORDER_EXPIRED = "orderexpired"

const val PAGE_SOMETHING_WENT_WRONG = "somethingwentwrong"

const val ACTION_NAME_CLOSE = "close"

const val ACTION_NAME_TRY_AGAIN = "tryagain"

const val EVENT_BLUE_TAP_CLICK = "bluetapClick"

const val EVENT_BLUE_TAP_LIMIT_CLICK = "bluetapLimitClick"

const val EVENT_TRANSACTION_LIMIT_CLICK = "transactionLimitClick"

const val EVENT_BLUE_TAP_LIMIT_VIEW = "bluetapLimitView"

const val EVENT_BLUE_TAP_VIEW = "bluetapView"

const val EVENT_TRANSACTION_LIMIT_VIEW = "transactionLimitView"

const val EVENT_PAY_MAIN_TAB = "bluetapTab"

const val EVENT_PAY_MAIN_VIEW = "payMainView"

const val ADDITIONAL_INFO_INSIDE_APP = "InsideApp"

const val ADDITIONAL_INFO_OUTSIDE_APP = "OutsideApp"

/**
 * Joined with ADDITIONAL_INFO_INSIDE_APP or ADDITIONAL_INFO_OUTSIDE_APP, giving "payment:
 * InsideApp" or "payment: OutsideApp".
 */
const val ADDITIONAL_INFO_PAYMENT_PREFIX = "payment: "

const val EVENT_VALUE_BLUE_TAP = "bluetap"

/**
 * This value ends in a space, and so do the two values below it. BlueTapTracker sends them as
 * written, so they are not equal to the ADDITIONAL_INFO values.
 */
const val EVENT_VALUE_BLUE_TAP_DRAWER = "bluetapPaymentDrawer "

const val EVENT_VALUE_BLUE_TAP_IN_SIDE_APP = "InsideApp "

const val EVENT_VALUE_BLUE_TAP_OUT_SIDE_APP = "OutsideApp "

const val EVENT_VALUE_CONFIRM_PAYMENT = "confirmpayment"

const val EVENT_VALUE_PAYMENT = "payment"

const val CLICK_NAME_BLUE_TAP_YES_NO = "bluetapYesNo"

const val CLICK_NAME_UPDATE = "update"

const val CLICK_TYPE_BUTTON = "button"

const val CLICK_TYPE_TAB = "tab"

const val CLICK_TYPE_FAQ = "faq"

const val CLICK_TYPE_TOGGLE = "toggle"

/**
 * The ids from here down use a dotted prefix, page and element form. The page segment matches a
 * page name above, for example bluetapMain matches PAGE_BLUE_TAP_MAIN.
 */
const val BLUE_TAP_MAIN_PAYMENT = "TNGAPP.BLUETAP.bluetapMain.payment"

const val BLUE_TAP_MAIN_BLUE_TAP_TAB = "TNGAPP.BLUETAP.bluetapMain.bluetapTab"

const val BLUE_TAP_MAIN_FAQ = "TNGAPP.BLUETAP.bluetapMain.faq"

const val BLUE_TAP_PIN_PAYMENT = "TNGAPP.BLUETAP.bluetappin.payment"

const val BLUE_TAP_PAYMENT_DRAWER_PAYMENT = "TNGAPP.BLUETAP.bluetapPaymentDrawer.payment"

const val NFC_NOT_SUPPORTED_POPUP = "TNGAPP.BLUETAP.nfcnotSupported.popup"

const val ORDER_EXPIRED_PAYMENT = "TNGAPP.BLUETAP.orderexpired.payment"

const val ENABLE_NFC_POPUP = "TNGAPP.BLUETAP.enableNFC.popup"

const val TRANSACTION_LIMIT_BLUE_TAP_LIMIT_BLUE_TAP_LIMIT = "TNGAPP.transactionLimit.bluetapLimit.bluetapLimit"

const val TRANSACTION_LIMIT_TRANSACTION_LIMIT_VIEW_TOGGLE_ON = "TNGAPP.transactionLimit.transactionLimitView.toggleOn"

const val MODULE_BLUE_TAP_LIMIT = "bluetapLimit"

const val MODULE_TRANSACTION_LIMIT = "transactionLimit"

const val PAGE_TRANSACTION_LIMIT_VIEW = "transactionLimitView"

const val PAYMENT_PAYMENT_UNSUCCESSFUL = "TNGAPP.PAYMENT.PAYMENT_UNSUCCESSFUL"
