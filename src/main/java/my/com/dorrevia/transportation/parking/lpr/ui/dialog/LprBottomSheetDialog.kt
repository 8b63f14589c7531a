package my.com.dorrevia.transportation.parking.lpr.ui.dialog

const val LPR_BOTTOM_SHEET_DIALOG_TYPE_ARGS_KEY = "lprBottomRfidKey"

/**
 * Caps the sheet at seventy percent of the available height.
 */
private const val MAX_BOTTOM_HEIGHT_PERCENTAGE = 0.7f
