package my.com.dorrevia.user.rpc

import androidx.annotation.Keep
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.util.TypeConversionUtils

/**
 * Response of the inbox number requesting.
 */
@Keep
class InboxCountResult : RpcResult() {
    /**
     * The number of the message the current user's inbox has.
     */
    var msgNum: String? = null
        get() = field
        set(msgNum) {
            // The custom accessors only store and return the value, so they behave like a plain
            // property.
            field = msgNum
        }

    /**
     * @return int number of the message.
     */
    val msgNum2: Int
        get() = TypeConversionUtils.stringToInt(msgNum)
}
