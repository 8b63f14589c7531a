package my.com.dorrevia.payment.api.view

import java.io.Serializable

/**
 * How the full-screen page shows a payment code; passed along in the page's intent.
 */
class PaymentCodeConfiguration : Serializable
