package my.com.dorrevia.db.inbox

/** Unread messages of the given login. */
suspend fun InboxDao.countUnreadById(loginId: String): Int = getUnreadMsgCount(loginId)

/** Marks the given messages read; returns the number of rows updated. */
suspend fun InboxDao.markIdsRead(ids: List<Long>): Int = markMessagesRead(ids)
