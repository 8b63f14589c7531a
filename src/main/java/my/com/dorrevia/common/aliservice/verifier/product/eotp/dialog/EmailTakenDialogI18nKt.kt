/*
 * Holds the email-taken body and close-button translation keys as file-private constants under the
 * JVM class name EmailTakenDialogI18nKt.
 */
@file:JvmName("EmailTakenDialogI18nKt")

package my.com.dorrevia.common.aliservice.verifier.product.eotp.dialog

// ACR
private const val CONTENT = "account_recovery.email_otp.error.email_taken.desc"
private const val BTN_CLOSE = "account_recovery.email_otp.cta.close"
