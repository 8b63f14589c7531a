/*
 * Holds one compile-time string constant, exposed to Java under the named file class.
 */
@file:JvmName("MmpMerchantServiceUnavailableDialogKt")

package my.com.dorrevia.common.dialogs.mmp_error

const val MMP_TNC_URL = "https://www.wallet-provider.example/terms-conditions/terms-and-conditions-redeem-cashback-packet/"
