package my.com.dorrevia.payment.common

import java.io.Serializable

import my.com.dorrevia.common.internal.rpccore.RpcRequest

/**
 * Asks for the result pages of the payments made with these biz numbers (payment codes and their
 * last-six suffixes) for the user linkTargetId.
 */
class GnUniResultPageQueryRequest : RpcRequest(), Serializable {
    @JvmField
    var bizNos: Array<String>? = null

    @JvmField
    var linkTargetId: String? = null
}
