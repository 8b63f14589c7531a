/*
 * Loads data from an optional cache and from the network on an IO coroutine scope, and hands the
 * results to callbacks set on the returned HttpState, each run on the main dispatcher. Callers
 * chain onCache and onError, then onSuccess, which stores the success callback and suspends until
 * the network call has returned. The httpDone flag and the stored continuation, guarded by the
 * instance lock, decide whether onSuccess resumes at once or waits for the network job to resume
 * it.
 */
package my.com.dorrevia.search.data.recent.respository

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.model.CommonNetworkResultState

class HttpState<T> {
    var cacheBlock: ((T) -> Unit)? = null
    var successBlock: ((T) -> Unit)? = null
    var errorBlock: ((Throwable) -> Unit)? = null

    //内部执行任务——取消
    private var job: Job? = null
    var continuation: CancellableContinuation<Boolean>? = null
    /**
     * Set to true right after httpRequest returns; onSuccess checks it so that a late caller is
     * resumed at once instead of waiting.
     */
    private var httpDone = false

    fun onCache(cacheBlock: (T) -> Unit): HttpState<T> {
        this.cacheBlock = cacheBlock
        return this
    }

    fun onError(function: (Throwable) -> Unit): HttpState<T> {
        this.errorBlock = function
        return this
    }

    suspend fun onSuccess(function: (T) -> Unit): HttpState<T> {
        this.successBlock = function
        suspendCancellableCoroutine<Boolean> { continuation ->
            synchronized(this@HttpState) {
                if (httpDone) continuation.resume(true) else this.continuation = continuation
            }
            // Cancelling the suspended caller also cancels the network job.
            continuation.invokeOnCancellation {
                this@HttpState.job?.cancel()
            }
        }
        return this
    }

    companion object {
        /**
         * @param cacheRequest 取本地缓存的网络请求
         * @param httpRequest 取网络服务网络请求
         * @param checkHasCache 检查缓存
         */
        fun <T> generateAdapter(
            httpRequest: suspend () -> CommonNetworkResultState<T>,
            cacheRequest: (suspend () -> T)? = null,
            interruptRequest: (suspend (T) -> Boolean)? = null,
            checkHasCache: (suspend (T) -> Boolean)? = null
        ): HttpState<T> {
            val adapter = HttpState<T>()
            val scope = CoroutineScope(Dispatchers.IO)
            var cacheData: T? = null

            // 读本地缓存
            val localJob = cacheRequest?.let {
                // Started with async so the network job can join it and read cacheData afterwards.
                scope.async {
                    cacheData = it()
                    withContext(Dispatchers.Main) {
                        adapter.cacheBlock?.invoke(cacheData as T)
                        // When checkHasCache accepts the cached value, that value is also passed
                        // to the success callback.
                        if((checkHasCache?.invoke(cacheData as T))==true){
                            adapter.successBlock?.invoke(cacheData!!)
                        }
                    }
                }
            }

            // 读网络数据
            adapter.job = scope.launch {
                // Joining first means the interrupt check and the failure branch see the cached
                // value, and cache callbacks run before network ones.
                localJob?.join()
                if (interruptRequest?.invoke(cacheData as T) == true) {
                    return@launch
                }
                httpRequest().also {
                    // The flag and the continuation are set and read under one lock, so onSuccess
                    // cannot park after the flag is set and miss its resume.
                    synchronized(adapter) {
                        adapter.httpDone = true
                        adapter.continuation
                    }?.resume(true)
                }.let { networkState ->
                    withContext(Dispatchers.Main) {
                        when (networkState) {
                            is CommonNetworkResultState.Failure -> {
                                // A failure is dropped without calling errorBlock when
                                // checkHasCache accepts the cached value.
                                if((checkHasCache?.invoke(cacheData as T))==true){
                                    return@withContext
                                }
                                adapter.errorBlock?.invoke(networkState.throwable)
                            }
                            is CommonNetworkResultState.Success -> {
                                adapter.successBlock?.invoke(networkState.data)
                            }
                        }
                    }

                }
            }
            return adapter
        }
    }
}
