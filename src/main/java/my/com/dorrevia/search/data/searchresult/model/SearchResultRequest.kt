/*
 * Describes a search request as the network library's REST request type, carrying keywords, a
 * scene id, and an optional cursor and filters.
 */
package my.com.dorrevia.search.data.searchresult.model

import androidx.annotation.Keep
import com.torlador.networksdk.common.model.rest.NetworkRestRequest
import java.util.UUID

/**
 * Each instance built without a requestId gets a new random UUID string.
 */
@Keep
data class SearchResultRequest(
    val keywords: String,
    val sceneId: String,
    val requestId: String = UUID.randomUUID().toString(),
    val cursor: Map<String, String>? = null,
    val filters: Map<String, String>? = null
) : NetworkRestRequest()
