/*
 * Hands out an Executor per ExecutorType: UI posts tasks to a Handler on the main looper, and any
 * other type gets a thread pool that is created on first request and cached per type, so later
 * calls share it. runOnMain and runOnMainAtFrontOfQueue run a task inline when already on the main
 * thread, and otherwise post it to that same Handler.
 */
package com.alipay.plus.android.asap.base.common.tools

import android.os.Handler
import android.os.Looper
import androidx.annotation.Keep
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

@Keep
object AsapExecutorUtils {

    private const val PRIORITY_NETWORK = 5

    private val handler = Handler(Looper.getMainLooper())
    private val mTypeExecutorMap: MutableMap<ExecutorType, Executor> = ConcurrentHashMap<ExecutorType, Executor>()
    /**
     * A null task fails the !! check with a NullPointerException before anything is posted.
     */
    private val mUiExecutor: Executor = Executor { runnable: Runnable? -> handler.post(runnable!!) }

    private fun isMainThread() = Looper.myLooper() == Looper.getMainLooper()

    /**
     * processors.
     */
    private val CPU_COUNT = Runtime.getRuntime().availableProcessors()

    private val DEFAULT_CORE_POOL_SIZE = CPU_COUNT

    /**
     * max io count
     */
    private val MAX_IO_CORE_POOL_SIZE = DEFAULT_CORE_POOL_SIZE * 2 + 1

    /**
     * idle thread lifetime.
     */
    private const val DEFAULT_KEEP_ALIVE_MILLS = 60L

    /**
     * The first lookup takes no lock; on a miss the map is locked and checked again, so callers
     * that race still get one pool per type. With 4 processors the pool has 4 core and 9 maximum
     * threads, each named after the type. Because the queue is unbounded, extra tasks wait in the
     * queue rather than starting threads beyond the core count.
     */
    fun getExecutor(type: ExecutorType): Executor = when (type) {
        ExecutorType.UI -> mUiExecutor
        else            -> mTypeExecutorMap[type] ?: synchronized(mTypeExecutorMap) { mTypeExecutorMap[type] ?: ThreadPoolExecutor(
            DEFAULT_CORE_POOL_SIZE, MAX_IO_CORE_POOL_SIZE,
            DEFAULT_KEEP_ALIVE_MILLS, TimeUnit.MILLISECONDS,
            LinkedBlockingQueue(),  // default elements count is integer max
            ThreadFactory { runnable: Runnable? ->
                Thread(runnable, type.name).apply { priority = PRIORITY_NETWORK }
            }
        ).also {
            mTypeExecutorMap[type] = it
        }
        }
    }

    fun runOnMain(run: Runnable) {
        if (isMainThread()) run.run()
        else handler.post(run)
    }

    /**
     * Same as runOnMain, except that a posted task goes ahead of messages already waiting in the
     * queue.
     */
    fun runOnMainAtFrontOfQueue(run: Runnable) {
        if (isMainThread()) run.run()
        else handler.postAtFrontOfQueue(run)
    }
}
