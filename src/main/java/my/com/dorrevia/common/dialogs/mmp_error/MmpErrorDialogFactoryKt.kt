/*
 * A bundle key telling the result listener whether a secondary click closed the dialog.
 */
package my.com.dorrevia.common.dialogs.mmp_error

const val MMP_ERROR_SECONDARY_DISMISS = "SECONDARY_DISMISS"
