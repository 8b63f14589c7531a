/*
 * Holds the IV string that TNGInitializeComponent passes to its AES OTP interceptor.
 */
package my.com.dorrevia.payment.api.tpa.f2f

internal const val IV_STRING = "f2fpayalipayplus"
