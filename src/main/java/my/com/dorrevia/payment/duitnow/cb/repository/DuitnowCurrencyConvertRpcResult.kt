/*
 * RPC result whose nullable localAmount decides whether the conversion succeeded.
 */
package my.com.dorrevia.payment.duitnow.cb.repository

import my.com.dorrevia.common.internal.rpccore.RpcResult

class DuitnowCurrencyConvertRpcResult: RpcResult() {

    var localAmount: String ?= null
}
