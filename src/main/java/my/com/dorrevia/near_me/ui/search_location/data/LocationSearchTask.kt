/*
 * Declares the place details and autocomplete endpoints as POST calls whose request objects form
 * the body, and create obtains an implementation from NetworkTaskProxy. The methods are plain
 * functions that return the parsed response; the data source calls them from suspend functions
 * inside try blocks.
 */
package my.com.dorrevia.near_me.ui.search_location.data

import com.torlador.networksdk.common.annotation.RequestBody
import com.torlador.networksdk.common.annotation.RestPost
import com.torlador.networksdk.common.model.NetworkTask

import my.com.dorrevia.common.internal.NetworkTaskProxy

interface LocationSearchTask : NetworkTask {
    @RestPost(subUrl = "nm/v1/location/details")
    fun getLocationDetail(@RequestBody request: LocationDetailRequest): LocationDetailResponse

    @RestPost(subUrl = "nm/v1/location/autocomplete")
    fun searchLocation(@RequestBody request: LocationSearchRequest): LocationSearchResponse

    companion object {
        fun create(): LocationSearchTask {
            return NetworkTaskProxy.create(LocationSearchTask::class.java)
        }
    }
}
