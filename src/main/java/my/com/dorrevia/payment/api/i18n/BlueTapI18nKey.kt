/*
 * Holds the translation keys that BlueTapI18n passes to translate, one per text, and all of them
 * share the payment.blue_tap prefix.
 */
package my.com.dorrevia.payment.api.i18n

const val BLUE_TAP_CANCEL = "payment.blue_tap.cancel"

const val BLUE_TAP_ENABLED_NFC = "payment.blue_tap.enabled_nfc"

const val BLUE_TAP_ENABLED_NFC_DESC = "payment.blue_tap.enabled_nfc_desc"

/**
 * Lookups go by the string value, which ends in go_it, and not by the constant's name.
 */
const val BLUE_TAP_GOT_IT = "payment.blue_tap.go_it"

const val BLUE_TAP_PAY_CLOSE = "payment.blue_tap.pay_close"

const val BLUE_TAP_PAY_EXPIRED = "payment.blue_tap.pay_expired"

const val BLUE_TAP_PAY_EXPIRED_DESC = "payment.blue_tap.pay_expired_desc"

const val BLUE_TAP_PAY_HINT = "payment.blue_tap.pay_hint"

/**
 * Unlike pay_hint, these two values put the qualifier first, as processing_pay_hint and
 * timeout_pay_hint.
 */
const val BLUE_TAP_PAY_PROCESSING = "payment.blue_tap.processing_pay_hint"

const val BLUE_TAP_PAY_TIMEOUT_HINT =  "payment.blue_tap.timeout_pay_hint"

const val BLUE_TAP_PAY_TRY_AGAIN = "payment.blue_tap.pay_try_again"

const val BLUE_TAP_SETTINGS = "payment.blue_tap.settings"

const val BLUE_TAP_TITLE = "payment.blue_tap.title"

const val BLUE_TAP_UN_SUPPORT_NFC = "payment.blue_tap.un_support_nfc"

const val BLUE_TAP_UN_SUPPORT_NFC_DESC = "payment.blue_tap.un_support_nfc_desc"
