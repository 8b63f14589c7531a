/*
 * Declares one shared fallback error code string for this package.
 */
@file:JvmName("MmpDetailReceiptViewModelKt")

package my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel

const val DEFAULT_MMP_ERROR_CODE = "fail"
