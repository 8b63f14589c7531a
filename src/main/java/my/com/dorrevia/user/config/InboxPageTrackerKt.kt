/*
 * Holds the shared inbox tracking constants: the biz type, the event ids and the H5 count keys.
 * Because of JvmName, Java code sees them as static fields of InboxPageTrackerKt.
 */
@file:JvmName("InboxPageTrackerKt")

package my.com.dorrevia.user.config

const val BIZ_TYPE_INBOX = "user inbox"

const val INBOX_ON_INSERT_MSG = "TNGAPP.PROFILE.INBOX.OnInsertMessages"
const val INBOX_ON_QUERY_MSG = "TNGAPP.PROFILE.INBOX.OnQueryMessagesFromDB"
const val INBOX_ON_DELETE_MSG = "TNGAPP.PROFILE.INBOX.OnDeleteMessages"
const val INBOX_GET_MSG_ERROR = "TNGAPP.PROFILE.INBOX.GetMsgError"
const val INBOX_ON_RETURN_MSG = "TNGAPP.PROFILE.INBOX.OnGetMessagesToH5"
const val INBOX_ON_GET_MSG = "TNGAPP.PROFILE.INBOX.OnGetMessages"
/**
 * This is the only id under the HOME prefix instead of PROFILE.
 */
const val INBOX_GET_COUNTER = "TNGAPP.HOME.INBOX.OnGetCounter"
const val COUNT_INBOX = "inboxMessageCount"
const val COUNT_CT = "cleverTapMessageCount"
