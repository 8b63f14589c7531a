/*
 * Fetches the inbox message count and the message list through RpcExpress, each attached to
 * InboxTask and to the optional mock. It reports the success or failure of each call to
 * InboxPageTracker. Any exception yields 0 or an empty list, so callers cannot tell a failure from
 * an empty inbox.
 */
package my.com.dorrevia.user.model.inbox

import android.annotation.SuppressLint

import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.common.internal.rpcexpress.RpcExpress
import my.com.dorrevia.common.internal.rpcexpress.RpcPackage
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.db.inbox.InboxItem
import my.com.dorrevia.user.config.InboxPageTracker
import my.com.dorrevia.user.rpc.InboxCountResult
import my.com.dorrevia.user.rpc.InboxMessageResult
import my.com.dorrevia.user.rpc.InboxMessagesRequest
import my.com.dorrevia.user.rpc.InboxTask

class NewInboxRpcDataSource(private val tracker: InboxPageTracker = InboxPageTracker("NewInboxRpcDataSource"), private val mock: Mock? = null) :
    IInboxRpcDataSource {

    /**
     * Only read here, as a flag passed on every tracker call.
     */
    private var useMas = false

    override fun queryVersionsSync(loginId: String): Int {
        return try {
            val rpcPackage = RpcPackage(RpcRequest(), InboxCountResult::class.java, InboxTask::class.java)
                .addMock(mock)
            val result = RpcExpress.pack(rpcPackage).execute() as InboxCountResult
            tracker.onGetCount(result.msgNum2, useMas)
            // Returns msgNum2 as the count, the same value that was tracked.
            result.msgNum2
        } catch (ex: Exception) {
            tracker.onGetCountFail(ex.message, useMas)
            0
        }
    }

    @SuppressLint("SuspiciousIndentation")
    override fun suspendGetMessage(loginId: String): List<InboxItem> {
        return try {
            val reponseBody = InboxMessagesRequest()
            val rpcPackage = RpcPackage(reponseBody, InboxMessageResult::class.java, InboxTask::class.java)
                .addMock(mock)
            val result = RpcExpress.pack(rpcPackage).execute() as InboxMessageResult
            // A null messagePush becomes an empty list, and each entry becomes an InboxItem
            // through createInboxItem.
            val items = result.messagePush?.map { it.createInboxItem() } ?: listOf()
            tracker.onGetMsg(items.size, useMas)
            items
        } catch (ex: Exception) {
            // The exception message is passed through toValidString before tracking.
            tracker.onGetMsgFail(ex.message.toValidString(), useMas)
            listOf()
        }
    }
}
