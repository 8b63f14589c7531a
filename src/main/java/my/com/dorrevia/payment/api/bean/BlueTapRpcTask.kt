/*
 * String constants for payment type names and two NFC payment values.
 */
package my.com.dorrevia.payment.api.bean

const val TYPE_BLUETAP = "BLUETAP"
const val TYPE_NFC_PAYMENT = "NFC_PAYMENT"

const val NFC_EXT_PAYMENT = "NFC_EXT_PAYMENT"
const val NFC_INT_PAYMENT = "NFC_INT_PAYMENT"
