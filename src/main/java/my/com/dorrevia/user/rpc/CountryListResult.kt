/*
 * RpcResult holding the nationality white list, null until set.
 */
package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.internal.rpccore.RpcResult

class CountryListResult : RpcResult() {
    var nationalityWhiteList: List<CountryItem>? = null
}
