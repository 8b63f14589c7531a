/*
 * Fills a TngNetworkNetCacheConfig from a JSON asset bundled with the app. The asset lists, per
 * operation type, whether caching is on and a duration in seconds. loadConfig hands off to
 * getLocalCacheConfig, which gets the asset text from the companion's localConfig getter, parses
 * it into LocalCache entries and applies the first entry whose key equals the operation type. The
 * text is kept in one companion field shared by every instance, and the file is read again
 * whenever that field is empty.
 */
package my.com.dorrevia.common.internal.cache

import android.app.Application
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.ewallet.library.utils.IOUtils
import okio.Source
import okio.buffer
import okio.source
import java.io.InputStream

internal class TngAssetsCacheConfig : TngLocalCacheConfig {
    /**
     * 获取本地配置
     */
    private fun getLocalCacheConfig(config: TngNetworkNetCacheConfig, operationType: String?) {
        val result = localConfig
        // A missing or unreadable asset leaves the config exactly as it was.
        if (result == null || result.isEmpty()) {
            return
        }
        val list = JSON.parseArray(result, LocalCache::class.java)
        if (list.isEmpty()) {
            return
        }
        // Only the first entry whose key matches is applied; later duplicates of the same key are
        // ignored because of the return below.
        for (cache in list) {
            if (!TextUtils.equals(cache.key, operationType)) {
                continue
            }
            config.isUseCache = cache.isCache
            // The asset gives seconds and the config holds milliseconds, so an entry with duration
            // 60 becomes 60000.
            config.duration = cache.duration * 1000
            LogUtils.i("TNGNetwork assetsCache config:$config")
            return
        }
    }

    override fun loadConfig(config: TngNetworkNetCacheConfig, operationType: String?) {
        getLocalCacheConfig(config, operationType)
    }

    open class LocalCache {
        /*
            @Operation type
        */
        var key = ""
        var isCache = false
        var duration: Long = 0
    }

    companion object {
        /**
         * Starts empty, so the first read of localConfig loads the asset.
         */
        private var result: String? = ""
        val localConfig: String?
            get() = if (TextUtils.isEmpty(result)) localConfig(ClientHelper.getClient().context) else result

        private fun localConfig(application: Application): String? {
            var stream: InputStream? = null
            var source2: Source? = null
            try {
                stream = application.assets.open("TNGNetworkLocalCacheConfig.json")
                val source = stream.source()
                val fileReader = source.buffer()
                source2 = fileReader
                // result is only assigned when the read succeeds, so a failed read returns
                // whatever was held before, which on first use is the initial empty value.
                result = fileReader.readUtf8()
            } catch (e: Exception) {
                LogUtils.e("TNGNetworkCache getLocalConfig " + e.cause + " " + e.message)
            } finally {
                // Both the raw stream and the buffered source that wraps it are closed here,
                // whether or not reading succeeded.
                IOUtils.closeStream(stream)
                IOUtils.closeStream(source2)
            }
            return result
        }
    }
}
