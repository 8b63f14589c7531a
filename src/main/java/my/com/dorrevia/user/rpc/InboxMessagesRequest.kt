package my.com.dorrevia.user.rpc

import androidx.annotation.Keep
import my.com.dorrevia.common.internal.rpccore.RpcRequest

/**
 * Request for querying all the inbox list of a certain user.
 */
@Keep
class InboxMessagesRequest : RpcRequest()
