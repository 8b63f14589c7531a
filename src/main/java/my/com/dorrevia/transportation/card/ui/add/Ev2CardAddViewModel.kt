package my.com.dorrevia.transportation.card.ui.add

/**
 * At most 10 cards.
 */
private const val CARD_NUM_MAX = 10

/**
 * Card status codes; each name marks what the code means, not its value.
 */
const val ERROR_INACTIVE_A4 = "A4"
const val ERROR_INACTIVE_T2 = "T2"
const val ERROR_INACTIVE_31 = "31"
const val ERROR_INACTIVE_61 = "61"
const val ERROR_INACTIVE_67 = "67"
const val ERROR_NOT_EXISTED = "T1"
const val ERROR_ILLEGAL_ID_TYPE = "T8"
const val ERROR_TRAVEL_PASS_EXIST = "T6"
/**
 * Error code for an invalid referral code.
 */
const val VALIDATE_INVALID_CODE_ERROR = "AE15015999000003"
