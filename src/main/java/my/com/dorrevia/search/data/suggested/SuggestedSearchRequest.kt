/*
 * Request carrying the typed keywords and a scene id, built on the NetworkRestRequest base.
 */
package my.com.dorrevia.search.data.suggested

import androidx.annotation.Keep

import com.torlador.networksdk.common.model.rest.NetworkRestRequest

@Keep
data class SuggestedSearchRequest(val keywords: String, val sceneId: String) : NetworkRestRequest()
