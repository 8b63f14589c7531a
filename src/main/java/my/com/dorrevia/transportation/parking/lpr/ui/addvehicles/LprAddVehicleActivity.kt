package my.com.dorrevia.transportation.parking.lpr.ui.addvehicles

const val INTENT_IS_FROM_DEEPLINK = "isFromDeepLink"
/**
 * Uppercase letters and digits only, at least one of each, up to 15 characters. For example,
 * "ABC123" matches, "ABC" does not.
 */
private const val INPUT_VALID_NUMBER_REGEX = "^(?=.*\\d)(?=.*[A-Z])[A-Z0-9]{1,15}\$"
private const val ERROR_DIALOG_TAG = "ERROR_DIALOG"
private const val COLOUR_POPUP = "COLOUR_POPUP"
private const val COLOUR_INPUT_POPUP = "COLOUR_INPUT_POPUP"
private const val MAX_INPUT_BRAND = 25
private const val MAX_INPUT_VEHICLE = 15
