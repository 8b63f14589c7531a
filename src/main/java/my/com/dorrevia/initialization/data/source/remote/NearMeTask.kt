/*
 * Declares the POST endpoints that NetworkTaskProxy.create turns into callable requests, each
 * sending its one argument as the request body.
 */
package my.com.dorrevia.initialization.data.source.remote

import com.torlador.networksdk.common.annotation.RequestBody
import com.torlador.networksdk.common.annotation.RestPost
import com.torlador.networksdk.common.model.NetworkTask
import my.com.dorrevia.initialization.data.dto.LocationResolveRequest
import my.com.dorrevia.initialization.data.dto.LocationResolveResponse
import my.com.dorrevia.initialization.data.dto.ModuleVersionRequest
import my.com.dorrevia.initialization.data.dto.ModuleVersionResponse

interface NearMeTask : NetworkTask {
    /**
     * Posts a LocationResolveRequest and is declared to return a LocationResolveResponse.
     */
    @RestPost(subUrl = "/nm/v1/location/resolve")
    fun fetchLocationInfo(
        @RequestBody locationResolveRequest: LocationResolveRequest,
    ): LocationResolveResponse

    /**
     * This is not a suspend function, so callers must move it off the main thread themselves, as
     * fetchModuleConfig does with Dispatchers.IO.
     */
    @RestPost(subUrl = "/nm/v1/moduleVersion/resolve")
    fun fetchModuleVersion(
        @RequestBody moduleVersionRequest: ModuleVersionRequest,
    ): ModuleVersionResponse
}
