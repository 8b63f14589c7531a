package my.com.dorrevia.user.rpc

import com.alipay.mobile.framework.service.annotation.OperationType
import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.common.internal.rpccore.RpcTask

/**
 * Task to request the inbox messages and the number of the message entry.
 */
interface InboxTask : RpcTask {
    /**
     * Call the API to query the number of the message entry a certain user has.
     *
     * @param commonRpcRequest signed inbox request contains necessary fields.
     * @return InboxCountResult the message entry numbers of the user's inbox.
     */
    @OperationType("ap.mobileprod.inbox.messagecount")
    fun queryInboxCount(commonRpcRequest: RpcRequest): InboxCountResult

    /**
     * Call the API to query all the message entries a certain user has.
     *
     * @param messagesRequest InboxMessagesRequest signed inbox request contains necessary fields.
     * @return InboxMessageResult the message entry list of the user's inbox.
     */
    @OperationType("ap.mobileprod.inbox.messagelist")
    fun queryInboxMessages(messagesRequest: InboxMessagesRequest): InboxMessageResult
}
