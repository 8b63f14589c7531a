/*
 * Downloads a list of resource URLs in parallel on a low-priority thread pool and reports each
 * result through an IResourceDownLoaderCallback. Each URL becomes one pool task that may be
 * intercepted, lets the callback adjust request headers, runs a GET through HttpClient and then
 * reports failure or success. Tasks count down a shared latch, and the calling thread waits on it
 * before calling onFinish. The pool belongs to the instance until shutdown is called.
 */
package com.iap.android.container.resource.manifest.impl

import com.iap.android.container.resource.network.HttpClient
import com.iap.android.container.resource.network.RequestContext
import com.iap.android.container.resource.request.HttpRequest2
import com.iap.android.container.resource.http.model.HttpResponse
import com.iap.android.container.resource.log.Logger
import com.iap.android.container.resource.protocol.IResourceDownLoaderCallback
import com.iap.android.container.resource.protocol.IResourceDownloader
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class ManifestResourceDownload : IResourceDownloader {

    companion object {
        /**
         * Sized from the CPU count but never below 2; with 4 processors the pool keeps 16 core
         * threads and may grow to 32.
         */
        private val coreThreads = Runtime.getRuntime().availableProcessors().coerceAtLeast(2)

        /**
         * Names threads after the new Thread's own id, for example resource-download-57.
         */
        private fun newThread(runnable: Runnable): Thread {
            return Thread(runnable).apply {
                priority = Thread.MIN_PRIORITY
                name = "resource-download-${id}"
            }
        }
    }

    /**
     * Extra threads beyond the core count start only once the 2000-slot queue is full; past the
     * maximum, CallerRunsPolicy runs the task on the thread that submitted it, which is the same
     * thread that later waits on the latch.
     */
    private val executor: ThreadPoolExecutor = ThreadPoolExecutor(
        coreThreads * 4,
        coreThreads * 8,
        60L,
        TimeUnit.SECONDS,
        ArrayBlockingQueue(2000),
        { newThread(it) },
        ThreadPoolExecutor.CallerRunsPolicy()
    )

    /**
     * An empty list or a null callback returns at once, so no callback method, onFinish included,
     * is called.
     */
    override fun downLoadResourceFiles(urls: List<String>, callback: IResourceDownLoaderCallback?) {
        if (urls.isEmpty() || callback == null) {
            return
        }
        downLoadResourceFilesInner(urls, callback)
    }

    fun downLoadResourceFilesInner(urls: List<String>, callback: IResourceDownLoaderCallback) {
        // One count per URL; a URL listed twice is downloaded twice and counts twice.
        val countDownLatch = CountDownLatch(urls.size)
        urls.forEach { resourceUrl ->
            countDownLatch.let {
                executor.execute(object : Runnable {
                    override fun run() {
                        // An intercepted URL counts down without any fail or success callback.
                        if (callback.onSingleResourceShouldInterceptor(resourceUrl)) {
                            it.countDown()
                            return
                        }
                        val request = HttpRequest2()
                        request.url = resourceUrl
                        request.method = "GET"
                        // The callback may add or change entries in request.headers before the
                        // request is built.
                        callback.beforeSingleResourceRequestSend(resourceUrl, request.headers)
                        // the latch is released once the result callbacks have run
                        val response: HttpResponse? = try {
                            val requestContext = RequestContext(false)
                            val call = HttpClient.factory.newCall(requestContext, request, requestContext.flag)
                            (call as HttpClient).execute()
                        } catch (e: Exception) {
                            // Errors from creating or running the call become a null response,
                            // which is reported through onSingleResourceFail.
                            Logger.e("ManifestResourceDownload", "downLoadResourceFilesInner error.", e)
                            null
                        }
                        try {
                            if (response == null) {
                                callback.onSingleResourceFail(resourceUrl)
                            } else {
                                // Runs before onSingleResourceSuccess, with the same request and
                                // response.
                                callback.beforeSingleResourceReturn(resourceUrl, request, response)
                                callback.onSingleResourceSuccess(resourceUrl, response)
                            }
                        } finally {
                            // Counting down in finally releases the latch even when a callback
                            // throws, so a failed result cannot keep the wait going.
                            it.countDown()
                        }
                    }
                })
            }
        }

        try {
            // Blocks the calling thread for at most 15 seconds; on timeout onFinish is skipped and
            // the tasks still left keep running. Result callbacks have all run when onFinish
            // fires.
            if (countDownLatch.await(15, TimeUnit.SECONDS)) {
                callback.onFinish()
            }
        }catch (e: Exception){
            Logger.e("ManifestResourceDownload", "downLoadResourceFilesInner countdown error.", e)
        }

    }

    /**
     * Queued tasks still run, but later execute calls are rejected, so the instance should not be
     * used for downloads afterwards.
     */
    fun shutdown(){
        executor.shutdown()
    }

}
