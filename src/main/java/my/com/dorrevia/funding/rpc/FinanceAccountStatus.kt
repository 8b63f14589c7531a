package my.com.dorrevia.funding.rpc

import java.io.Serializable

/**
 * Serializable so instances can be passed in Intents or Bundles.
 */
class FinanceAccountStatus : Serializable {
    var accountType: String? = null
    var status: String? = null
    var customProp: Map<String, String>? = null

    /**
     * Compare accountType and status against these strings; an unmatched status is never rejected
     * here.
     */
    companion object {
        /** Account is active.  */
        const val STATUS_ACTIVE = "ACTIVE"

        /** Account is blocked.  */
        const val STATUS_BLOCKED = "BLOCKED"

        /** Account line status closed.  */
        const val STATUS_CLOSED = "CLOSED"

        /** Account line is in progress of closure.  */
        const val STATUS_LINE_CLOSE_PROGRESS = "LINE_CLOSE_IN_PROGRESS"

        /** Account is suspended.  */
        const val STATUS_SUSPENDED = "SUSPENDED"

        /** Account is written off.  */
        const val STATUS_WRITTEN_OFF = "WRITTEN_OFF"

        /** Account is unknown.  */
        const val STATUS_UNKNOWN = "UNKNOWN"

        /** Go Plus status  */
        const val GO_PLUS_STATUS_NEW = "NEW"
        /**
         * Key name for a customProp entry, not a status value.
         */
        const val GOPLUS_QUICK_CASH_IN = "quickCashInOptIn"
        const val GO_PLUS_STATUS_PENDING = "PENDING"
        /**
         * The activated status is the string "ACTIVATE", not "ACTIVATED".
         */
        const val GO_PLUS_STATUS_ACTIVATED = "ACTIVATE"
    }
}
