/*
 * Implements IBasicNetworkRepo by handing each GET or POST to a BasicNetworkTask, after switching
 * to the injected dispatcher (IO by default) so the synchronous task call runs off the caller's
 * coroutine context. The default task is a proxy built by NetworkTaskProxy.create, and both
 * dependencies can be replaced through the constructor.
 */
package my.com.dorrevia.common.internal.networksdk.common

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.internal.NetworkTaskProxy
import my.com.dorrevia.common.internal.networksdk.rest.model.H5BasicNetworkRequest
import my.com.dorrevia.common.internal.networksdk.rest.model.H5BasicNetworkResponse

/**
 * @package my.com.dorrevia.common.internal.networksdk.common
 */
class BasicNetworkRepoImpl(
        private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
        private val task: BasicNetworkTask = NetworkTaskProxy.create(BasicNetworkTask::class.java)
): IBasicNetworkRepo {

    override suspend fun callGet(
            subUrl: String,
            request: H5BasicNetworkRequest
    ): H5BasicNetworkResponse = withContext(dispatcher) {
        // Only subUrl and request are passed, so the task's convertor and uapProcessor default
        // arguments apply.
        task.getRequest(subUrl, request)
    }

    override suspend fun callPost(
            subUrl: String,
            request: H5BasicNetworkRequest
    ): H5BasicNetworkResponse = withContext(dispatcher) {
        task.postRequest(subUrl, request)
    }

}
