/*
 * Declares no fields of its own, so only data inherited from RpcRequest is sent.
 */
package my.com.dorrevia.ewallet.alipay.authentication.request

import java.io.Serializable
import my.com.dorrevia.common.internal.rpccore.RpcRequest

class TngdAuthMemberRequest : RpcRequest(), Serializable {
}
