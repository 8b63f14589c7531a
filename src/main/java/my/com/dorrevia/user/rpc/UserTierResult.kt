/*
 * Tier-query response that holds a UserTierInfo and a tierProducts string, both null until the
 * response sets them.
 */
package my.com.dorrevia.user.rpc

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.internal.rpccore.RpcResult

@StabilityInferred(parameters = 0)
class UserTierResult : RpcResult() {
  var userTiersInfo: UserTierInfo? = null
  var tierProducts: String? = null
}
