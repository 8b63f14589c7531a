/*
 * Holds manifest preload settings: an enable flag, per-moment delays, manifest URLs and
 * cache-bypass rules split into HTML and web-asset parts. delayMs and isFireMomentInConfig look up
 * a BuildInFireMoment by its value string in fireMomentConfig. getAllIgnoreCacheURLs and
 * getRemoteQuickType both read the disableAll flags through the ignoreAll helpers, so a true
 * disableAll both drops that kind's URL list and removes that kind from the quick type. All three
 * classes compare, hash and print by field values.
 */
package com.iap.android.container.resource.manifest.model

import com.iap.android.container.resource.ResourceManager
import com.iap.android.container.resource.util.ResourceTypeResolver
import com.iap.android.container.resource.log.Logger

class ManifestPreloadConfig {
    /**
     * While false, getRemoteQuickType returns NONE whatever the ignore rules say.
     */
    var enable = false
    /**
     * Keys are BuildInFireMoment value strings such as "appInBackground"; values are the delays in
     * milliseconds that delayMs returns.
     */
    var fireMomentConfig: Map<String, Long>? = null
    var manifestURLs: List<String> = emptyList()
    /**
     * When null, getAllIgnoreCacheURLs returns an empty list and an enabled config yields
     * RemoteQuickType.ALL.
     */
    var ignoreCacheConfig: DowngradeConfig? = null

    class DowngradeConfig {
        var htmlConfig: DowngradeDisableConfig? = null
        var webAssetsConfig: DowngradeDisableConfig? = null

        class DowngradeDisableConfig {
            /**
             * Nullable; only true counts as disabling everything, so null and false behave the
             * same.
             */
            var disableAll: Boolean? = false
            /**
             * Read only when disableAll is not true; entries of the wrong resource kind are
             * filtered out in getAllIgnoreCacheURLs.
             */
            var disableURLs: List<String>? = null

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as DowngradeDisableConfig

                if (disableAll != other.disableAll) return false
                if (disableURLs != other.disableURLs) return false

                return true
            }

            /**
             * Null fields add 0, matching equals, which treats two nulls as equal.
             */
            override fun hashCode(): Int = (disableAll?.hashCode() ?: 0) * 31 +
                    (disableURLs?.hashCode() ?: 0)

            override fun toString(): String {
                return "DowngradeDisableConfig(disableAll=$disableAll, disableURLs=$disableURLs)"
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as DowngradeConfig

            if (htmlConfig != other.htmlConfig) return false
            if (webAssetsConfig != other.webAssetsConfig) return false

            return true
        }

        override fun hashCode(): Int = (htmlConfig?.hashCode() ?: 0) * 31 +
                (webAssetsConfig?.hashCode() ?: 0)

        override fun toString(): String {
            return "DowngradeConfig(htmlConfig=$htmlConfig, webAssetsConfig=$webAssetsConfig)"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ManifestPreloadConfig

        if (enable != other.enable) return false
        if (manifestURLs != other.manifestURLs) return false
        if (fireMomentConfig != other.fireMomentConfig) return false
        if (ignoreCacheConfig != other.ignoreCacheConfig) return false

        return true
    }

    /**
     * Folds the same four fields that equals compares, so equal configs hash alike.
     */
    override fun hashCode(): Int =
        ((enable.hashCode() * 31 +
                manifestURLs.hashCode()) * 31 +
                (fireMomentConfig?.hashCode() ?: 0)) * 31 +
                (ignoreCacheConfig?.hashCode() ?: 0)

    override fun toString(): String {
        return "ManifestPreloadConfig(enable=$enable, manifestURLs=$manifestURLs, fireMomentConfig=$fireMomentConfig, ignoreCacheConfig=$ignoreCacheConfig)"
    }

    companion object {
        /**
         * JvmField makes TAG a plain static field for Java callers.
         */
        @JvmField
        var TAG: String = "ManifestPreloadConfig"
    }

    /**
     * When currentFireMoment is null or not configured, the delay is 0
     */
    fun delayMs(currentFireMoment: BuildInFireMoment?): Long {
        return if (currentFireMoment == null) {
            0L
        } else {
            // A missing key also gives 0; with map {"appInBackground": 500}, AppInActive gets 0
            // and AppInBackground gets 500.
            fireMomentConfig?.get(currentFireMoment.value)
                ?: 0L
        }
    }

    /**
     * When currentFireMoment is null, the result is false
     */
    fun isFireMomentInConfig(currentFireMoment: BuildInFireMoment?): Boolean {
        // Checks key presence only, so a moment mapped to a delay of 0 still counts as configured.
        val result = currentFireMoment != null &&
                fireMomentConfig?.keys?.contains(currentFireMoment.value) == true
        Logger.d(
            TAG,
            "isFireMomentInConfig: $result, currentFireMoment: $currentFireMoment, fireMomentConfig: $fireMomentConfig"
        )
        return result
    }

    /**
     * URLs that must bypass the cache; entries that are not main documents
     * (html config) or web assets (web assets config) are skipped
     */
    fun getAllIgnoreCacheURLs(): List<String> {
        // HTML entries are added before web-asset entries, and duplicates are kept.
        val result = mutableListOf<String>()
        // With disableAll true for HTML, its disableURLs are skipped entirely rather than
        // filtered.
        if (!this.ignoreAllMainDocConfig()) {
            result.addAll(
                this.ignoreCacheConfig?.htmlConfig?.disableURLs?.filter { item ->
                    val pass = ResourceManager.getInstance().resourceCache.isMainDocumentType(item)
                    if (!pass) {
                        Logger.w(TAG, "getAllIgnoreCacheURLs, expect main document, ignore $item")
                    }
                    pass
                } ?: emptyList()
            )
        }
        if (!this.ignoreAllWebAssetsConfig()) {
            result.addAll(
                this.ignoreCacheConfig?.webAssetsConfig?.disableURLs?.filter { item ->
                    val pass = ResourceTypeResolver.isWebAssets(item)
                    if (!pass) {
                        Logger.w(TAG, "getAllIgnoreCacheURLs, expect web assets, ignore $item")
                    }
                    pass
                } ?: emptyList()
            )
        }
        return result
    }

    fun ignoreAllMainDocConfig(): Boolean = this.ignoreCacheConfig?.htmlConfig?.disableAll == true

    fun ignoreAllWebAssetsConfig(): Boolean = this.ignoreCacheConfig?.webAssetsConfig?.disableAll == true

    fun getRemoteQuickType(): RemoteQuickType {
        return if (!enable) {
            RemoteQuickType.NONE
        } else {
            val ignoreAllHtml = ignoreAllMainDocConfig()
            val ignoreAllWebAssets = ignoreAllWebAssetsConfig()
            // Example: HTML disableAll true and web assets false gives WEB_ASSETS; both true gives
            // NONE.
            when {
                !ignoreAllHtml && !ignoreAllWebAssets -> RemoteQuickType.ALL
                !ignoreAllHtml -> RemoteQuickType.HTML
                !ignoreAllWebAssets -> RemoteQuickType.WEB_ASSETS
                else -> RemoteQuickType.NONE
            }
        }
    }
}
