package my.com.dorrevia.ewallet.library.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * The app's shared background pool for short tasks started off the main thread.
 */
object ThreadPoolProvider {
    private val count = AtomicInteger()

    private val executor: ExecutorService by lazy {
        val cores = Runtime.getRuntime().availableProcessors().coerceAtLeast(2)
        ThreadPoolExecutor(
            cores, cores, 30, TimeUnit.SECONDS, LinkedBlockingQueue(),
            ThreadFactory { r -> Thread(r, "tng-pool-" + count.incrementAndGet()) }
        ).apply { allowCoreThreadTimeOut(true) }
    }

    @JvmStatic
    fun getInstance(): ExecutorService = executor
}
