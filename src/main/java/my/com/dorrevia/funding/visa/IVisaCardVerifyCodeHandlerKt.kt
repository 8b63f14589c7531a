/*
 * These values name how a code was entered: scanned from a QR code or typed by the user.
 */
@file:JvmName("IVisaCardVerifyCodeHandlerKt")

package my.com.dorrevia.funding.visa

const val VISA_CARD_VERIFY_CODE_MODE_SCAN = "SCAN_QR"

const val VISA_CARD_VERIFY_CODE_MODE_INPUT = "USER_INPUT"
