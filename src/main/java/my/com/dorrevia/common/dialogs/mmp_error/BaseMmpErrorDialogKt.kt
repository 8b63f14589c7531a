/*
 * A module-internal dotted key, in the same form as the dialogs' translation keys.
 */
package my.com.dorrevia.common.dialogs.mmp_error

internal const val MMP_MERCHANT_ERROR_CLOSE = "mmp.merchant.error.close"
