/*
 * Lists four reminder types, each holding a string equal to its constant name, with no fallback
 * constant or lookup.
 */
package my.com.dorrevia.home.reminder.domain

enum class SmartReminderType(val string: String) {
    TAP_SECURE_PENDING("TAP_SECURE_PENDING"),
    SOS_BALANCE_PENDING("SOS_BALANCE_PENDING"),

    UPCOMING_AUTO_DEBIT("UPCOMING_AUTO_DEBIT"),
    REVIEW_AUTO_DEBIT("REVIEW_AUTO_DEBIT"),
    ;
}
