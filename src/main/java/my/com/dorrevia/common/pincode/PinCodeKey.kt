/*
 * Holds string key constants for the PIN verification screen's labels and its forget-PIN button,
 * grouped in a companion object.
 */
package my.com.dorrevia.common.pincode

class PinCodeKey {
    companion object {

        const val PIN_VERIFY_LABEL_PROCESSED_SAFE = "pin_verify.label.processed_safe"

        const val PIN_VERIFY_LABEL_ENTER_6PIN = "pin_verify.label.enter_6pin"

        const val PIN_VERIFY_BUTTON_FORGET_PIN = "pin_verify.button.forget_pin"
    }
}
