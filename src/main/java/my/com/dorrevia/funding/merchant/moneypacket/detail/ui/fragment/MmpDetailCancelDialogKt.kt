/*
 * Keys shared by the cancel dialog and its host: the fragment-result request key, its positive
 * flag, and the argument keys.
 */
@file:JvmName("MmpDetailCancelDialogKt")

package my.com.dorrevia.funding.merchant.moneypacket.detail.ui.fragment

const val REQUEST_CANCEL_DIALOG_CTA = "REQUEST_CANCEL_DIALOG_CTA"
const val POSITIVE_CANCEL_DIALOG_CTA = "POSITIVE_CANCEL_DIALOG_CTA"
const val MMP_DETAIL_CANCEL_DIALOG_USER_TYPE = "MMP_DETAIL_CANCEL_DIALOG_USER_TYPE"
const val MMP_DETAIL_CANCEL_DIALOG_MERCHANT_TYPE = "MMP_DETAIL_CANCEL_DIALOG_MERCHANT_TYPE"
