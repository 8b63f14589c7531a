/*
 * Contract for sending an H5BasicNetworkRequest to a sub URL by GET or POST and suspending until
 * the H5BasicNetworkResponse comes back. BasicNetworkRepoImpl fulfils it by running
 * BasicNetworkTask on a dispatcher.
 */
package my.com.dorrevia.common.internal.networksdk.common

import my.com.dorrevia.common.internal.networksdk.rest.model.H5BasicNetworkRequest
import my.com.dorrevia.common.internal.networksdk.rest.model.H5BasicNetworkResponse

/**
 * @package my.com.dorrevia.common.internal.networksdk.common
 */
interface IBasicNetworkRepo {
    suspend fun callGet(subUrl: String, request: H5BasicNetworkRequest): H5BasicNetworkResponse

    suspend fun callPost(subUrl: String, request: H5BasicNetworkRequest): H5BasicNetworkResponse
}
