package my.com.dorrevia.ewallet.library.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * The app's shared background pool: callers hand it short tasks (splash service start, encryption
 * key setup, push token report) to run off the main thread.
 */
class ThreadPoolProvider private constructor() {

    private val count = AtomicInteger()

    private val executor: ExecutorService = Executors.newCachedThreadPool(ThreadFactory { runnable ->
        Thread(runnable, "tng-pool-${count.incrementAndGet()}").apply { isDaemon = true }
    })

    fun execute(task: Runnable) {
        executor.execute(task)
    }

    companion object {
        private val provider by lazy { ThreadPoolProvider() }

        @JvmStatic
        fun getInstance(): ThreadPoolProvider = provider
    }
}
