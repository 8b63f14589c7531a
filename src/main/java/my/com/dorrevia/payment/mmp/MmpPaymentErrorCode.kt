/*
 * Maps raw error code strings onto a fixed set of error kinds, and several raw codes can share one
 * kind.
 */
package my.com.dorrevia.payment.mmp

/**
 * Error codes handled by the MMP payment error dialogs.
 */
enum class MmpPaymentErrorCode(val errorCodeStr: String) {
    MMP_HIGH_DEMAND("MMP_HIGH_DEMAND"),
    MMP_COMPLETED("ME001104"),
    MMP_MAX_CLAIM_LIMIT("ME001107"),
    MMP_MAX_EWALLET_BALANCE("ME001111"),
    MMP_CLAIMED_OWN("ME001105"),
    MMP_REQUEST_PENDING("MMP_REQUEST_PENDING"),
    MMP_NO_LONGER_AVAILABLE("ME001103"),
    MMP_UNABLE_PROCEED("ME001109");


    companion object {
        /**
         * Looks up each entry by its own string; all the strings are distinct, so no entry is
         * overwritten.
         */
        private val map = MmpPaymentErrorCode.values().associateBy(MmpPaymentErrorCode::errorCodeStr)

        /**
         * Grouped codes are checked first, so ME001106 gives MMP_MAX_CLAIM_LIMIT though no entry
         * holds that string; any string not grouped or listed gives null.
         */
        fun getErrorCodeByString(errorCodeStr: String) = when (errorCodeStr) {
            "ME001101", "ME001102", "ME001103" -> MmpPaymentErrorCode.MMP_NO_LONGER_AVAILABLE
            "ME001106", "ME001107", "ME001118" -> MmpPaymentErrorCode.MMP_MAX_CLAIM_LIMIT
            else -> map[errorCodeStr]
        }
    }
}
