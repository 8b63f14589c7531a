package my.com.dorrevia.transportation.card.ui.tap.transit

/**
 * Purchase and pre-check are told apart by these two values, so each must stay distinct.
 */
const val FLAG_OTA_PRODUCT_PURCHASE = 5

const val FLAG_OTA_PRODUCT_PRE_CHECK = 4
