/*
 * Holds a constant error code string, reachable from Java through MmpDetailEmailDialogViewModelKt.
 */
@file:JvmName("MmpDetailEmailDialogViewModelKt")

package my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel

const val EMAIL_ILLEGAL_ERROR_CODE = "TE15117001800912"
