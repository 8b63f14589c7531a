package my.com.dorrevia.funding.transfer.fragment.moneypacket

/**
 * Keys into enableMap; preview is enabled only when all three map to true.
 */
const val KEY_AMOUNT_ENABLE = "KEY_AMOUNT_ENABLE"

const val KEY_QUANTITY_ENABLE = "KEY_QUANTITY_ENABLE"

const val KEY_WISH_ENABLE = "KEY_WISH_ENABLE"

/**
 * Character limit for the quantity input.
 */
private const val QUANTITY_INPUT_COUNT = 9

/**
 * Character limit for the best-wish input.
 */
private const val WISH_INPUT_COUNT = 50
