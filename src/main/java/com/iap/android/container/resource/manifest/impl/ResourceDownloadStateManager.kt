/*
 * Tracks, for each manifest URL, whether its manifest JSON, sync resources or async resources are
 * downloading, so callers can ask if any download is in progress. Instances are shared per tag
 * through getInstance, and a null tag maps to the same instance as an empty one. updateState
 * creates entries on demand and sets only the flags it is given, isAnyResourceDownloading scans a
 * snapshot, and reset drops every entry.
 */
package com.iap.android.container.resource.manifest.impl

import com.iap.android.container.resource.log.Logger
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 用于控制当前下载资源的状态，避免产生冲突
 */
class ResourceDownloadStateManager {

    private val states: MutableMap<String, DownloadState> = mutableMapOf()

    /**
     * Built on first use, after the tag constructor has set tag; getInstance(null) gives
     * ResourceDownloadStateManager[].
     */
    private val TAG by lazy {
        "ResourceDownloadStateManager[${tag}]"
    }

    companion object {

        private val instances = mutableMapOf<String, ResourceDownloadStateManager>()

        /**
         * Instance creation is synchronized; the per-instance states map is guarded by its own
         * lock.
         */
        @Synchronized
        fun getInstance(tag: String? = null): ResourceDownloadStateManager {
            return instances.getOrPut(tag ?: "") {
                ResourceDownloadStateManager(tag ?: "")
            }
        }

    }

    /**
     * 通过 getInstance 创建
     */
    private constructor()

    private var tag: String? = null

    private constructor(tag: String) : this() {
        this.tag = tag
    }

    fun updateState(
        manifestUrl: String,
        isManifestJsonDownloading: Boolean? = null,
        isSyncResourceDownloading: Boolean? = null,
        isAsyncResourceDownloading: Boolean? = null
    ) {
        // Only the lookup or creation of the entry is locked; the flags are then set on their
        // AtomicBooleans outside the lock.
        val state = synchronized(states) {
            states.getOrPut(manifestUrl) {
                DownloadState()
            }
        }
        // A null argument leaves that flag unchanged, so updateState(url,
        // isSyncResourceDownloading = false) touches only the sync flag.
        isManifestJsonDownloading?.let {
            state.isManifestJsonDownloading.set(it)
        }
        isSyncResourceDownloading?.let {
            state.isSyncResourceDownloading.set(it)
        }
        isAsyncResourceDownloading?.let {
            state.isAsyncResourceDownloading.set(it)
        }
        Logger.d(TAG, "updateState, manifestUrl=$manifestUrl, state=$state")
    }

    fun isAnyResourceDownloading(): Boolean {
        // Copies under the lock so the scan does not hold it while reading flags.
        val copyMap = synchronized(states) { states.toMap() }
        if (copyMap.isNotEmpty()) {
            copyMap.entries.forEach {
                it.value.run {
                    // Returns true at the first entry with any flag set; entries whose flags are
                    // all false count as idle.
                    if (isManifestJsonDownloading.get() || isSyncResourceDownloading.get() || isAsyncResourceDownloading.get()) {
                        Logger.d(TAG, "isAnyResourceDownloading, the downloading info: $it")
                        return true
                    }
                }
            }
        }
        return false
    }

    fun reset() {
        // Clears all manifest entries; a later updateState starts again from all-false flags.
        synchronized(states) { states.clear() }
    }

    class DownloadState(
        var isManifestJsonDownloading: AtomicBoolean = AtomicBoolean(false),
        var isSyncResourceDownloading: AtomicBoolean = AtomicBoolean(false),
        var isAsyncResourceDownloading: AtomicBoolean = AtomicBoolean(false)
    ) {
        override fun toString(): String {
            return " DownloadState(isManifestJsonDownloading=$isManifestJsonDownloading" +
                    ",isSyncResourceDownloading=$isSyncResourceDownloading" +
                    ", isAsyncResourceDownloading=$isAsyncResourceDownloading)"
        }
    }

}
