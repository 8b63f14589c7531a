/*
 * Maps reminder tag code strings to enum constants; the string of every constant except DEFAULT
 * matches its own name.
 */
package my.com.dorrevia.home.reminder.domain

enum class SmartReminderTagCode(val string: String) {
    TAP_SECURE_PENDING("TAP_SECURE_PENDING"),
    SOS_BALANCE_PENDING("SOS_BALANCE_PENDING"),
    SOS_BALANCE_PENDING_SUSPENDED("SOS_BALANCE_PENDING_SUSPENDED"),
    UPCOMING_AUTO_DEBIT("UPCOMING_AUTO_DEBIT"),
    REVIEW_AUTO_DEBIT("REVIEW_AUTO_DEBIT"),

    DEFAULT(""),
    ;

    companion object {
        private val map = SmartReminderTagCode.entries.associateBy { it.string }
        /**
         * Lookup is exact and case-sensitive, and any unmatched string, such as "UNKNOWN", yields
         * DEFAULT instead of null.
         */
        fun getTypeByString(type: String) = map.getOrDefault(type, DEFAULT)
    }
}
