package my.com.dorrevia.payment.scanqr.viewmodel

/**
 * Failure code string for a card reload failure.
 */
const val PPU_CARD_RELOAD_FAIL_CODE = "CARD_RELOAD_FAIL"
