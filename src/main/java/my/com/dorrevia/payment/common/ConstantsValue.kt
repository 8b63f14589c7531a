/*
 * Declares one compile-time constant holding a custom-scheme deep-link URI.
 */
package my.com.dorrevia.payment.common

const val TPA_PAYMENT_DEEP_LINK = "tngdwallet://client/dl/tpapayment"
