/*
 * Shared string keys: one for the dialog's argument data, and two for the fragment result it sends
 * to its parent.
 */
@file:JvmName("MmpDetailEmailDialogKt")

package my.com.dorrevia.funding.merchant.moneypacket.detail.ui.fragment

internal const val EMAIL_DIALOG_FRAGMENT_DATA = "EMAIL_DIALOG_FRAGMENT_DATA"

internal const val REQUEST_MMP_RECEIPT_EMAIL_KEY = "REQUEST_MMP_RECEIPT_EMAIL_KEY"

internal const val REQUEST_MMP_RECEIPT_EMAIL_EVENT = "REQUEST_MMP_RECEIPT_EMAIL_EVENT"
