package my.com.dorrevia.transportation.parking.lpr.ui

const val EXTRA_ADDED_VEHICLE_KEY = "addedVehicle"
/**
 * Holds the same key string as EXTRA_ADDED_VEHICLE_KEY, so both extras share one slot in an
 * Intent.
 */
const val EXTRA_ERROR_KEY = "addedVehicle"

const val BOTTOM_SHEET_TAG = "BottomSheetTag"

private const val ERROR_DIALOG_TAG = "ERROR_DIALOG"
