/*
 * Holds a user's tier label and a nullable tieringRisk flag that starts at false.
 */
package my.com.dorrevia.user.rpc

import androidx.compose.runtime.internal.StabilityInferred
import java.io.Serializable

@StabilityInferred(parameters = 0)
class UserTierInfo : Serializable {
  var userTier: String? = null
  var tieringRisk: Boolean? = false
}
