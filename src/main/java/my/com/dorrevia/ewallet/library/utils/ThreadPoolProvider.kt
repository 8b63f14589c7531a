package my.com.dorrevia.ewallet.library.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * The app's shared pool for background work: cached threads, named, never blocking the caller.
 */
class ThreadPoolProvider private constructor() {

    private val pool: ExecutorService = Executors.newCachedThreadPool(object : ThreadFactory {
        private val count = AtomicInteger()
        override fun newThread(r: Runnable): Thread = Thread(r, "tngd-pool-" + count.incrementAndGet())
    })

    fun execute(task: Runnable) {
        pool.execute(task)
    }

    companion object {
        private val INSTANCE by lazy { ThreadPoolProvider() }

        @JvmStatic
        fun getInstance(): ThreadPoolProvider = INSTANCE
    }
}
