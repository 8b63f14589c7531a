/*
 * Runs one OpMp call either synchronously through execute or in the background through enqueue.
 * execute builds a fresh interceptor list and starts a RealChain at index 0. Each link calls its
 * interceptor with a chain pointing at the next index, so ExecuteInterceptor, always last, must
 * not proceed further. enqueue submits the shared FutureTask to the client executor and waits for
 * it on a second executor task, honouring the wrapper's time-out.
 */
package my.com.dorrevia.common.internal.opmpaasexpress

import java.util.concurrent.Callable
import java.util.concurrent.Future
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit
import my.com.dorrevia.common.internal.opmpaasexpress.interceptor.ExecuteInterceptor
import my.com.dorrevia.common.internal.opmpaasexpress.interceptor.OpMpInterceptor
import my.com.dorrevia.common.multilingual.CommonMultiLangProvider

/**
 * Runs one OpMp call through its interceptors: the wrapper's own, then the client's, then the mock,
 * then ExecuteInterceptor, which sends the request.
 */
internal class OpMpRealCall<T : OpMpRequest, R : OpMpResult>(
    override val wrapper: OpMpWrapper<T, R>,
    override val result: Class<R>,
    private val client: OpMpClient
) : OpMpCall<T, R> {

    /**
     * There is one task per call, so the chain runs at most once however often the future is read,
     * and cancel acts on this same task.
     */
    private val task = FutureTask(Callable<R> { execute() })

    /**
     * Lazy, so the task reaches the executor only on first access from enqueue. Calling execute
     * directly never submits it.
     */
    private val future: Future<R> by lazy {
        client.executor.execute(task)
        task
    }

    override fun execute(): R {
        try {
            val interceptors = mutableListOf<OpMpInterceptor<T, R>>()
            interceptors.addAll(wrapper.interceptors)
            @Suppress("UNCHECKED_CAST")
            interceptors.addAll(client.interceptors as List<OpMpInterceptor<T, R>>)
            wrapper.mockInterceptor?.let { interceptors.add(it) }
            interceptors.add(ExecuteInterceptor())
            return RealChain(interceptors, 0, result, wrapper).proceed(wrapper)
        } catch (e: OpMpException) {
            throw e
        } catch (e: Exception) {
            throw OpMpException("-6000", CommonMultiLangProvider().requestNotSuccess, e)
        }
    }

    override fun enqueue(callBack: OpMpCallBack<in R>) {
        callBack.onStart()
        client.executor.execute {
            try {
                // A positive timeOut bounds the wait in milliseconds. The default of -1, or 0,
                // waits without limit.
                val value = if (wrapper.timeOut > 0) {
                    future.get(wrapper.timeOut, TimeUnit.MILLISECONDS)
                } else {
                    future.get()
                }
                callBack.onSuccess(value)
            } catch (t: Throwable) {
                // future.get wraps the chain's error in an ExecutionException, so the cause is
                // unwrapped and an OpMpException reaches the callback unchanged. A
                // TimeoutException has no cause and so becomes a -6000 failure.
                val cause = (t.cause ?: t) as? OpMpException
                    ?: OpMpException("-6000", CommonMultiLangProvider().requestNotSuccess, t)
                // onFinish runs even when onFailure throws.
                try {
                    callBack.onFailure(cause)
                } finally {
                    callBack.onFinish()
                }
                return@execute
            }
            callBack.onFinish()
        }
    }

    /**
     * Interrupts a running chain. A waiting enqueue then gets a CancellationException, which has
     * no cause, and reports -6000.
     */
    override fun cancel(): Boolean = task.cancel(true)

    private class RealChain<T : OpMpRequest, R : OpMpResult>(
        private val interceptors: List<OpMpInterceptor<T, R>>,
        private val index: Int,
        override val result: Class<R>,
        override val wrapper: OpMpWrapper<T, R>
    ) : OpMpInterceptor.Chain<T, R> {
        override fun proceed(wrapper: OpMpWrapper<T, R>): R {
            // The next link carries the wrapper this link received, so an interceptor can pass a
            // changed wrapper further down.
            val next = RealChain(interceptors, index + 1, result, wrapper)
            return interceptors[index].intercept(next)
        }
    }
}
