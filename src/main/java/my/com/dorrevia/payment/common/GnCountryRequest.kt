/*
 * Field-less Serializable RPC request that GnRpcRepository.queryGnCountry sends.
 */
package my.com.dorrevia.payment.common

import java.io.Serializable

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class GnCountryRequest : RpcRequest(), Serializable
