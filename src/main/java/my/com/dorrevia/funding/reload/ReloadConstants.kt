/*
 * Holds string keys and fixed values used across the reload flow.
 */
package my.com.dorrevia.funding.reload

object ReloadConstants {

    const val RELOAD = "reload"
    const val RELOAD_PIN = "reload_pin"
    const val AUTO_RELOAD = "auto_reload"
    const val CASHIER_ORDER_ID = "cashierOrderId"
    const val RELOAD_AMOUNT = "reloadAmount"

    const val IS_3D_VERIFIED = "is3dsVerified"

    const val DATE_CODE = "AE13112168000964"

    /**
     * Masks twelve digits in groups of four with a trailing space; appending last digits 1234
     * gives "**** **** **** 1234".
     */
    const val CC_MASK_PREFIX_ASTERISK = "**** **** **** "
    const val CC_MASK_PREFIX_BULLET = "•••• •••• •••• "
}
