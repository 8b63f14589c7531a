/*
 * Declares the remote calls for the inbox message count and the message list.
 */
package my.com.dorrevia.user.model.inbox

import my.com.dorrevia.db.inbox.InboxItem

interface IInboxRpcDataSource {

    fun queryVersionsSync(loginId: String): Int

    fun suspendGetMessage(loginId: String): List<InboxItem>
}
