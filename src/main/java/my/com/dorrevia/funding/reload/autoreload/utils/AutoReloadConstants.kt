/*
 * Holds the auto-reload string constants as compile-time consts in a companion object, read as
 * AutoReloadConstants.NAME.
 */
package my.com.dorrevia.funding.reload.autoreload.utils

class AutoReloadConstants {
    companion object {
        const val ZERO_LIABILITY_TITLE = "Zero Liability"
        const val ZERO_LIABILITY_AUTO_RELOAD_ENTRY = "autoreload"
        const val DISABLE_CODE = "AE13112168000964"
        const val FROM_TYPE_AUTO_RELOAD = "autoReload"
        /**
         * One comma-joined string rather than a list of two values.
         */
        const val VALID_CARD_TYPE = "CREDIT,DEBIT"
        const val A_PLUS = "A+"
        const val NEW_CARD = "NEW_CARD"
        const val SAVED_CARD = "SAVED_CARD"
    }
}
