/*
 * Result of the update call; it adds no fields to RpcResult.
 */
package my.com.dorrevia.funding.paymentorder.rpc

import my.com.dorrevia.common.internal.rpccore.RpcResult

class UpdatePaymentMethodResponse : RpcResult()
