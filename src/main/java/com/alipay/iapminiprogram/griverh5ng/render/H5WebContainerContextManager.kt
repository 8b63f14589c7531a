/*
 * A process-wide registry that lets a container context be handed over under a string key. A
 * caller gets a fresh key from keyBuild, stores the context with put, reads it back with
 * getH5NGWebContainerContext and drops it with remove once it is no longer needed.
 */
package com.alipay.iapminiprogram.griverh5ng.render

import com.alipay.iapminiprogram.griverh5ng.api.navigation.PelnevanH5NGWebContainerContext
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

object H5WebContainerContextManager {

    const val KEY = "KEY"

    /**
     * A concurrent map, so put, get and remove can run from different threads without extra
     * locking.
     */
    private val settingMap: MutableMap<String, PelnevanH5NGWebContainerContext?> = ConcurrentHashMap()

    private val keyCounter = AtomicLong()

    fun put(key: String, setting: PelnevanH5NGWebContainerContext?) {
        settingMap[key] = setting
    }

    fun remove(key: String) {
        settingMap.remove(key)
    }

    fun keyBuild(): String {
        // The time is joined with a running count, so calls in the same millisecond still get
        // distinct keys.
        return "H5WebContainerSettingManager" + "_" + System.currentTimeMillis() + "_" + keyCounter.incrementAndGet()
    }

    fun getH5NGWebContainerContext(key: String): PelnevanH5NGWebContainerContext? {
        return settingMap[key]
    }
}
