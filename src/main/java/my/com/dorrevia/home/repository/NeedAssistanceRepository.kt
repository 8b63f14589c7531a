/*
 * Loads the help-center article list for the need-assistance section, preferring a cached copy and
 * falling back to a network request. requestGetCache reads the cache under the given key and tag.
 * A non-empty entry is parsed and reported back on the calling thread, and no request is made. On
 * a miss the request goes through OpMpFactory: the body is read on the callback thread, then
 * handling is posted to the main thread. There, articles with an "ios" label are dropped, and the
 * rest are delivered and written back to the cache. Each step is reported through
 * TrackNeedAssistance.
 */
package my.com.dorrevia.home.repository

import android.os.Handler
import android.os.Looper
import my.com.dorrevia.common.internal.cache.TngNetworkCacheManager
import my.com.dorrevia.common.internal.cache.TngNetworkNetCacheConfig
import my.com.dorrevia.common.internal.opmpaasexpress.net.OpMpFactory
import my.com.dorrevia.common.util.GsonHelper
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.fromJson
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.home.bean.HelpCenter
import my.com.dorrevia.home.bean.NeedAssistance
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class NeedAssistanceRepository {

    /**
     * Only network callbacks are moved onto the main thread through this handler; the cache path
     * calls the listener directly.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * On each path requestGetCache handles, the listener gets either a non-empty article list or
     * the exception callback.
     */
    interface CallCacheListener {

        fun onCallbackResponse(responseStr: ArrayList<HelpCenter>?)

        fun onCallbackResponseException()
    }

    /**
     * Returns null for null input instead of parsing.
     */
    fun parseStr(resultJson: String?): NeedAssistance? {
        return if (resultJson != null) fromJson(resultJson,NeedAssistance::class.java) else null
    }

    fun requestGetCache(url: String, tag: String, key: String, callbackListener: CallCacheListener) {
        LogUtils.d("assistanceUrl $url    cacheLanguage $tag")
        val cacheConfig = TngNetworkNetCacheConfig(key)
        cacheConfig.tag = tag
        var resultJson: String? = null
        resultJson = TngNetworkCacheManager.readCache(cacheConfig)
        // An empty string counts as a miss, the same as no entry.
        if (!resultJson.isNullOrEmpty()) {
            LogUtils.d("onCallbackResponse cache")
            try {
                // Cached entries were already filtered before saving, so no iOS filter is applied
                // here.
                val data = GsonHelper.fromJson(resultJson!!, NeedAssistance::class.java)
                if (data != null && data.articles != null && !data.articles!!.isEmpty()) {
                    callbackListener.onCallbackResponse(data.articles)
                } else {
                    callbackListener.onCallbackResponseException()
                }
            } catch (e: Exception) {
                // A cached entry that fails to parse is sent raw to tracking; nothing here removes
                // it, so later calls read the same entry again.
                callbackListener.onCallbackResponseException()
                TrackNeedAssistance.savedResultJson(resultJson)
                LogUtils.e(e, true)
            }
            return
        }
        TrackNeedAssistance.dataRequest()
        OpMpFactory.requestGetCache(url, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainHandler.post {
                    callbackListener.onCallbackResponseException()
                }
                TrackNeedAssistance.requestOnFailure(e.message)
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                // The body is read here, before posting, because it can be consumed only once and
                // reading it is blocking I/O; resultJson carries it into the posted block.
                resultJson = response.body?.string()
                mainHandler.post {
                    try {
                        if (response.isSuccessful && resultJson != null) {
                            val newData = parseStr(resultJson)
                            // The tracked count is taken before filtering. For example, a response
                            // with 5 articles, 2 of them labelled for iOS, tracks 5 but delivers
                            // and caches 3.
                            TrackNeedAssistance.responseSuccess(if (newData != null && newData.articles != null) newData.articles!!.size else 0)
                            val data: ArrayList<HelpCenter>? = filterIOS(newData?.articles)
                            // If every article carries an iOS label, the filtered list is empty.
                            // The listener then gets the exception callback even though the
                            // response held articles, and nothing is cached.
                            if (newData != null && newData.articles != null && !newData.articles!!.isEmpty() && data != null && !data.isEmpty()) {
                                callbackListener.onCallbackResponse(data)
                                LogUtils.d("onCallbackResponse newCall")
                                // The cache is written with the filtered list, after the listener
                                // has been called.
                                saveAssistanceCache(cacheConfig, data)
                            } else {
                                callbackListener.onCallbackResponseException()
                                TrackNeedAssistance.requestOnFailure("articles.isEmpty")
                            }
                        } else {
                            callbackListener.onCallbackResponseException()
                            TrackNeedAssistance.requestOnFailure("response.false")
                        }
                    } catch (e: IOException) {
                        callbackListener.onCallbackResponseException()
                        TrackNeedAssistance.requestOnFailure(e.message)
                    }
                }
            }
        })
    }

    fun saveAssistanceCache(config: TngNetworkNetCacheConfig, filterIOSList: ArrayList<HelpCenter>) {
        val assistance = NeedAssistance()
        assistance.articles = filterIOSList
        val content = toJson(assistance)
        // The same JSON is passed for both content arguments, and null for the last.
        TngNetworkCacheManager.saveCache(config, content, content, null)
    }

    /**
     * Returns a new list and keeps articles whose label_names is null. The match is a
     * case-insensitive substring test on any label, so a label such as "iOS-only" removes its
     * article. Null input gives null.
     */
    fun filterIOS(articles: ArrayList<HelpCenter>?): ArrayList<HelpCenter>? {
        return if (articles != null) {
            ArrayList(articles.filterNot { newArticle ->
                newArticle.label_names?.any { name ->
                    name.contains("ios", true)
                } ?: false
            })
        } else null
    }

}
