/*
 * Supplies the localized texts of the blue tap payment screens. Each method passes translate one
 * key from BlueTapI18nKey together with an Android string resource id and returns the resulting
 * text. The class holds no state, its injectable constructor takes no arguments, and it is open,
 * so a subclass can override single texts.
 */
package my.com.dorrevia.payment.api.i18n

import javax.inject.Inject

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.payment.api.R

@ExcludeFromGeneratedJacocoReport
open class BlueTapI18n @Inject constructor() {

    fun cancel(): String {
        return translate(BLUE_TAP_CANCEL , R.string.blue_tap_cancel)
    }

    fun enabledNfc(): String {
        return translate(BLUE_TAP_ENABLED_NFC, R.string.enabled_nfc)
    }

    fun enabledNfcDesc(): String {
        return translate(BLUE_TAP_ENABLED_NFC_DESC , R.string.enabled_nfc_desc)
    }

    /**
     * Pairs the key with the resource fund_got_it rather than one named for blue tap, so editing
     * that resource also changes this text.
     */
    fun gotIt(): String {
        return translate(BLUE_TAP_GOT_IT , R.string.fund_got_it)
    }

    /**
     * BLUE_TAP_PAY_EXPIRED
     *
     * */
    fun payExpired(): String {
        return translate(BLUE_TAP_PAY_EXPIRED , R.string.blue_tap_pay_expired)
    }

    /**
     * BLUE_TAP_PAY_EXPIRED_DESC
     *
     * */
    fun payExpiredDesc(): String {
        return translate(BLUE_TAP_PAY_EXPIRED_DESC , R.string.blue_tap_pay_expired_desc)
    }

    /**
     * BLUE_TAP_PAY_HINT
     *
     * */
    fun payHint(): String {
        return translate(BLUE_TAP_PAY_HINT , R.string.blue_tap_pay_hint)
    }

    /**
     * BLUE_TAP_PAY_PROCESSING
     *
     * */
    fun processingHint(): String {
        return translate(BLUE_TAP_PAY_PROCESSING , R.string.blue_tap_pay_processing_hint)
    }

    /**
     * BLUE_TAP_PAY_TIMEOUT_HINT
     *
     * */
    fun unsuccessfulHint(): String {
        // Despite the method name, it looks up the timeout hint key and the timeout hint resource,
        // so changing the timeout text changes what this returns.
        return translate(BLUE_TAP_PAY_TIMEOUT_HINT , R.string.blue_tap_pay_timeout_hint)
    }

    /**
     * BLUE_TAP_PAY_CLOSE
     *
     * */
    fun close(): String {
        // Uses the general close resource, not a blue_tap one; settings below does the same with
        // the settings resource.
        return translate(BLUE_TAP_PAY_CLOSE , R.string.close)
    }

    /**
     * BLUE_TAP_PAY_TRY_AGAIN
     *
     * */
    fun tryAgain(): String {
        return translate(BLUE_TAP_PAY_TRY_AGAIN , R.string.blue_tap_pay_try_again)
    }

    /**
     * BLUE_TAP_SETTINGS
     *
     * */
    fun settings(): String {
        return translate(BLUE_TAP_SETTINGS , R.string.settings)
    }

    /**
     * BLUE_TAP_TITLE
     *
     * */
    fun title(): String {
        return translate(BLUE_TAP_TITLE , R.string.blue_tap_title)
    }


    /**
     * BLUE_TAP_UN_SUPPORT_NFC
     *
     * */
    fun unSupportNfc(): String {
        // This method and unSupportNfcDesc return a title and its description, as the pairs
        // enabledNfc with enabledNfcDesc and payExpired with payExpiredDesc do.
        return translate(BLUE_TAP_UN_SUPPORT_NFC , R.string.un_support_nfc)
    }

    /**
     * BLUE_TAP_UN_SUPPORT_NFC_DESC
     *
     * */
    fun unSupportNfcDesc(): String {
        return translate(BLUE_TAP_UN_SUPPORT_NFC_DESC , R.string.un_support_nfc_desc)
    }

}
