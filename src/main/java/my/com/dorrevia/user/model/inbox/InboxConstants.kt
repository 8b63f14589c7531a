/*
 * Inbox keys and expiry; INBOX_EXPIRED_TIME is 604,800,000 ms, which is seven days.
 */
package my.com.dorrevia.user.model.inbox

const val MESSAGES = "messages"

const val COLUMN_COUNT = "count"

const val INBOX_EXPIRED_DAY = 7

const val INBOX_EXPIRED_TIME = 1000 * 60 * 60 * 24 * INBOX_EXPIRED_DAY
