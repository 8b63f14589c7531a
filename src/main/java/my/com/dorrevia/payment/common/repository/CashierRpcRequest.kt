/*
 * Base request for cashier RPC calls that adds a nullable cashier order id, exposed as a plain
 * Java field.
 */
package my.com.dorrevia.payment.common.repository

import java.io.Serializable

import kotlin.jvm.JvmField

import my.com.dorrevia.common.internal.rpccore.RpcRequest

open class CashierRpcRequest : RpcRequest(), Serializable {
    @JvmField
    var cashierOrderId: String? = null
}
