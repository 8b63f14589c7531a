/*
 * Request model carrying only a required sceneId, built on the SDK's NetworkRestRequest base.
 */
package my.com.dorrevia.search.data.recent.model

import androidx.annotation.Keep
import com.torlador.networksdk.common.model.rest.NetworkRestRequest

@Keep
data class RecentSearchRequest(
    val sceneId: String
) : NetworkRestRequest()
