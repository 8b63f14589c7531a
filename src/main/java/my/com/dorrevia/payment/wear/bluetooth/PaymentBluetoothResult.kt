/*
 * Carries the outcome of a Bluetooth exchange: a success flag and an optional message.
 */
package my.com.dorrevia.payment.wear.bluetooth

class PaymentBluetoothResult(val success: Boolean, val msg: String) {
    constructor(success: Boolean) : this(success, "")
}
