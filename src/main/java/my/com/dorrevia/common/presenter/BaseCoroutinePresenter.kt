/*
 * Gives presenters a coroutine scope that runs on the IO dispatcher under the presenter's own job,
 * or in a supplied test scope's context, and cancels that job when the view detaches.
 */
package my.com.dorrevia.common.presenter

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

import my.com.dorrevia.common.contract.IBase

/**
 * presenter基类
 */
abstract class BaseCoroutinePresenter<V : IBase.View>(testScope: CoroutineScope? = null) : BasePresenter<V>(), CoroutineScope {
    protected val job: CompletableJob = Job()


    /**
     * With a testScope, its context is used alone and job is not part of it, so cancelling job in
     * detachView leaves those coroutines running.
     */
    override val coroutineContext: CoroutineContext =
        testScope?.coroutineContext ?: job + Dispatchers.IO

    override fun detachView() {
        job.cancel()
        super.detachView()
    }
}
