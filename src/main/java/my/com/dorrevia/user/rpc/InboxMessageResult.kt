package my.com.dorrevia.user.rpc

import androidx.annotation.Keep
import my.com.dorrevia.common.internal.rpccore.RpcResult

/**
 * Response of the inbox list requesting.
 */
@Keep
class InboxMessageResult : RpcResult() {
    /**
     * The message list of a certain user's inbox.
     */
    var messagePush: List<InboxMessage>? = null
}
