// Stand-in for com.rousetime.android_startup.StartupManager (android-startup library, not served
// on Maven Central). It runs the added startups in dependency order: worker-thread steps on an
// executor as soon as their dependencies are done, main-thread steps in order on the caller's
// thread; await() blocks until every worker step with waitOnMainThread() is done, at most the
// configured timeout.
package com.rousetime.android_startup

import android.content.Context
import android.util.Log
import com.rousetime.android_startup.model.LoggerLevel
import com.rousetime.android_startup.model.StartupConfig
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class StartupManager private constructor(
    private val context: Context,
    private val startups: List<AndroidStartup<*>>,
    private val config: StartupConfig
) {
    private val done = HashMap<Class<*>, CountDownLatch>()
    private val awaitLatch = CountDownLatch(startups.count { !it.callCreateOnMainThread() && it.waitOnMainThread() })

    /**
     * Unlike the library's start(), which throws when not called on the main thread, this stub's
     * start() runs from any thread and runs the main-thread steps on whichever thread calls it.
     */
    fun start() = apply {
        val sorted = sort()
        sorted.forEach { done[it.javaClass] = CountDownLatch(1) }
        val executor = Executors.newCachedThreadPool()
        sorted.filter { !it.callCreateOnMainThread() }.forEach { startup ->
            executor.execute { run(startup) }
        }
        executor.shutdown()
        sorted.filter { it.callCreateOnMainThread() }.forEach { run(it) }
    }

    fun await() {
        if (!awaitLatch.await(config.awaitTimeout, TimeUnit.MILLISECONDS)) {
            log(LoggerLevel.ERROR, "await timed out after ${config.awaitTimeout} ms")
        }
    }

    private fun run(startup: AndroidStartup<*>) {
        try {
            startup.dependencies().orEmpty().forEach { done[it]?.await() }
            log(LoggerLevel.DEBUG, "${startup.javaClass.simpleName} create on ${Thread.currentThread().name}")
            // The value create returns is dropped in this stub, whereas the library caches each
            // step's result for later lookup.
            startup.create(context)
        } finally {
            done[startup.javaClass]?.countDown()
            if (!startup.callCreateOnMainThread() && startup.waitOnMainThread()) awaitLatch.countDown()
        }
    }

    /** Kahn's topological sort; a dependency that was never added or a cycle is an error. */
    private fun sort(): List<AndroidStartup<*>> {
        val byClass = startups.associateBy { it.javaClass }
        val inDegree = startups.associateWith { 0 }.toMutableMap()
        val children = HashMap<Class<*>, MutableList<AndroidStartup<*>>>()
        startups.forEach { startup ->
            startup.dependencies().orEmpty().forEach { dep ->
                require(byClass.containsKey(dep)) { "${startup.javaClass.simpleName} depends on ${dep.simpleName}, which was not added" }
                inDegree[startup] = inDegree.getValue(startup) + 1
                children.getOrPut(dep) { mutableListOf() }.add(startup)
            }
        }
        val queue = ArrayDeque(startups.filter { inDegree.getValue(it) == 0 })
        val sorted = ArrayList<AndroidStartup<*>>()
        while (queue.isNotEmpty()) {
            val next = queue.removeFirst()
            sorted.add(next)
            children[next.javaClass].orEmpty().forEach { child ->
                inDegree[child] = inDegree.getValue(child) - 1
                if (inDegree.getValue(child) == 0) queue.addLast(child)
            }
        }
        check(sorted.size == startups.size) { "startup dependencies form a cycle" }
        return sorted
    }

    private fun log(level: LoggerLevel, message: String) {
        if (config.loggerLevel != LoggerLevel.NONE && level.ordinal <= config.loggerLevel.ordinal) {
            Log.println(if (level == LoggerLevel.ERROR) Log.ERROR else Log.DEBUG, "StartupManager", message)
        }
    }

    class Builder {
        private val startups = ArrayList<AndroidStartup<*>>()
        private var config: StartupConfig? = null

        fun setConfig(config: StartupConfig?) = apply { this.config = config }

        fun addStartup(startup: AndroidStartup<*>) = apply { startups.add(startup) }

        fun addAllStartup(list: List<AndroidStartup<*>>) = apply { startups.addAll(list) }

        fun build(context: Context) = StartupManager(context, startups.toList(), config ?: StartupConfig.Builder().build())
    }
}
