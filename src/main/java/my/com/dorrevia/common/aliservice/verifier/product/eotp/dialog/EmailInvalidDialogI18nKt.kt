/*
 * Holds the invalid-email body and close-button translation keys as file-private constants under
 * the JVM class name EmailInvalidDialogI18nKt.
 */
@file:JvmName("EmailInvalidDialogI18nKt")

package my.com.dorrevia.common.aliservice.verifier.product.eotp.dialog

// ACR
private const val CONTENT = "account_recovery.email_otp.error.invalid_email.desc"
private const val BTN_CLOSE = "account_recovery.email_otp.cta.close"
