/*
 * Supplies the payment process screen's four texts, passing translate a lookup key and English
 * text for each. Each getter has no backing field, so translate runs again on every read and
 * results are never cached.
 */
package my.com.dorrevia.near_me.ui.payprocess

import my.com.dorrevia.common.multilingual.translate

class MLPaymentProcessI18n : PaymentProcessI18n {
    override val title: String
        get() {
            return translate("near.me.payment.process.title", "Payment Result")
        }

    /**
     * The processing message and title share the processing key prefix.
     */
    override val processMessage: String
        get() {
            return translate(
                "near.me.payment.process.processing.message",
                "Due to some issues, payment is processing."
            )
        }

    override val processTitle: String
        get() {
            return translate("near.me.payment.process.processing.title", "Hang on, we are processing")
        }

    override val buttonText: String
        get() {
            return translate("near.me.payment.process.close.button.title", "Close")
        }
}
