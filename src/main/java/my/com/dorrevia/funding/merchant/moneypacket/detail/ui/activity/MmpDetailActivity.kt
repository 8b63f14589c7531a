/*
 * Declares shared constants for the detail screens: string keys for share dialog requests and
 * events, plus default amount and quantity values.
 */
package my.com.dorrevia.funding.merchant.moneypacket.detail.ui.activity

//================================================================================
// Const values
//================================================================================

internal const val MAX_RESULT = 3

//================================================================================
// RequestCode & ResultCode
//================================================================================

internal const val SHARE_DIALOG_REQUEST_KEY = "SHARE_DIALOG_REQUEST"

internal const val MMP_DETAIL = "mmpDetail"
internal const val SHARE_DIALOG_EVENT = "SHARE_DIALOG_EVENT"
internal const val SHARE_DIALOG_CLOSE_EVENT = "SHARE_DIALOG_CLOSE"

/**
 * The amount default is a Long, while the quantity default is the string "0".
 */
internal const val DEFAULT_AMOUNT = 0L
internal const val DEFAULT_QUANTITY = "0"
