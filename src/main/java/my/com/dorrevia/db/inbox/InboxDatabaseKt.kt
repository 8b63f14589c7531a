/*
 * Constants naming the inbox database file, its schema version and its table.
 */
@file:JvmName("InboxDatabaseKt")

package my.com.dorrevia.db.inbox

const val INBOX_VERSION = 2

const val INBOX_DB_NAME = "user_inbox.db"

const val INBOX_TABLE_NAME = "inbox"
