/*
 * RPC request asking for a cashier order's payment status, with a flag for 3D verification.
 */
package my.com.dorrevia.funding.reload.homeentry.model.rpc.ap

import kotlin.jvm.JvmField
import my.com.dorrevia.common.internal.rpccore.RpcRequest

class TopUpPayQueryRequest(val cashierOrderId: String, @JvmField val is3dVerified: Boolean): RpcRequest()
