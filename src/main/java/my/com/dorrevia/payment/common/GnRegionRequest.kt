/*
 * Field-less Serializable RPC request that GnRpcRepository.queryGnRegionList sends.
 */
package my.com.dorrevia.payment.common

import java.io.Serializable

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class GnRegionRequest : RpcRequest(), Serializable
