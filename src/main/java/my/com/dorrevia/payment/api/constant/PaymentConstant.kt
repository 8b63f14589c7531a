package my.com.dorrevia.payment.api.constant

const val RESULT = "result"

/**
 * Business type code compared as a two-character string, so the leading zero matters.
 */
const val TYPE_MERCHANT_BUSINESS = "02"

/**
 * triggered check start
 */
const val STATE_CHECK_START = 0x25590

/**
 * successfully ended check
 */
const val STATE_CHECK_SUCCESS = 0x25591

/**
 * check finish state ,failed
 */
const val STATE_CHECK_FAILED = 0x25592

/**
 * trigger check end
 */

const val STATE_CHECK_OUT = 0x25593

const val EXTEND_INFO = "EXTEND_INFO"

const val EXTEND_INFO_PRODUCT_CODE = "EXTEND_INFO_PRODUCT_CODE"

const val DNW_QR_DYNAMIC_P2P = "DNW_QR_DYNAMIC_P2P"

const val DNW_QR_DYNAMIC_TNGD = "DNW_QR_DYNAMIC_TNGD"

const val DNW_QR_P2P = "DNW_QR_P2P"

/**
 * The constant name differs from its value: the string sent is DNW_QR_TNGD.
 */
const val BIZ_DN_ONUS_QR = "DNW_QR_TNGD"

const val EXTRA_SCAN_TYPE = "scantype"

/**
 * Internal extension params,forced to require recognition format type
 */
const val EXTRA_PAYMENT_SCENARIO = "paymentScenario"

/**
 * TYPE_TNG_QR and TYPE_DUIT_NOW_QR are format type values, lowercase, distinct from the DNW_
 * product codes above.
 */
const val TYPE_TNG_QR = "tng"

const val TYPE_DUIT_NOW_QR = "duitnow"

const val CT_EVENT_NAME = "ctEventName"

const val SUCCESS_PARCELIZE = "Success_Parcelize"

/**
 * payment gateway.connection_time_out.textview.title
 */
const val CONNECTION_TIME_OUT_TEXTVIEW_TITLE = "connection_time_out.textview.title"

/**
 * payment gateway.connection_time_out.textview.body_text
 */
const val CONNECTION_TIME_OUT_TEXTVIEW_BODY_TEXT = "connection_time_out.textview.body_text"

/**
 * cdd put key.first text
 */
const val CDD_HOME_COMPLETE_TEXT1 = "cdd.home_complete_dailog.text1.desc"

/**
 * cdd put key.second text
 */
const val CDD_HOME_COMPLETE_TEXT2 = "cdd.home_complete_dailog.text2.desc"

/**
 * cdd put key.complete btn
 */
const val CDD_HOME_COMPLETE_BTN = "cdd.home_complete_dailog.btn"
