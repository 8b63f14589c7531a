/*
 * Declares the four texts that a payment process text provider must supply.
 */
package my.com.dorrevia.near_me.ui.payprocess

interface PaymentProcessI18n {
    val title: String

    val processMessage: String

    val processTitle: String

    val buttonText: String
}
