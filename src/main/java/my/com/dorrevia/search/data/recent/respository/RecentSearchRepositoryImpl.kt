/*
 * Serves recent-search lists per scene by pairing the local cache in RecentCacheMgr with a remote
 * task, and pushes later changes to subscribers through per-scene, per-tag channels.
 * getRecentSearchOnceAdapter emits the cache, then possibly a network result, then forwards
 * whatever its tag's channel receives. Writes made through saveCache, clearRecentSearch and
 * requestRecentSearch reach those channels via notifyFlow. A stored clear-all flag marks a remote
 * clear that has not yet succeeded, and checkClearFlag re-sends it before the next read.
 */
package my.com.dorrevia.search.data.recent.respository

import com.torlador.networksdk.common.model.rest.NetworkRestResponse
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import my.com.dorrevia.common.internal.NetworkTaskProxy
import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.search.data.recent.cache.RecentCacheMgr
import my.com.dorrevia.search.data.recent.model.RecentSearchData
import my.com.dorrevia.search.data.recent.model.RecentSearchRequest

/**
 * One shared instance matters because subscribers live in channelMap here, and notifyFlow only
 * reaches channels registered on the same object.
 */
@Singleton
class RecentSearchRepositoryImpl @Inject constructor(
    private val mock: Mock? = null,
) : IRecentSearchRepository {

    /**
     * Outer key is sceneId and inner key is tag; every channel is UNLIMITED, so send in notifyFlow
     * never waits on a slow collector.
     */
    private val channelMap: ConcurrentHashMap<String, MutableMap<String, Channel<CommonNetworkResultState<RecentSearchData>>>> =
        ConcurrentHashMap()


    private val task: RecentSearchTask = NetworkTaskProxy.create(RecentSearchTask::class.java)

    /**
     * If the scene's flag is still set, the remote clear is re-sent on a detached IO scope, and
     * the caller's read goes ahead without waiting for it.
     */
    private fun checkClearFlag(request: RecentSearchRequest) {
        if (RecentCacheMgr.getClearAllFlag(request.sceneId)) {
            CoroutineScope(Dispatchers.IO).launch {
                requestClearRecent(request)
            }
        }
    }

    override suspend fun getRecentCache(sceneId: String): RecentSearchData {
        return RecentSearchData(RecentCacheMgr.getCacheList(sceneId))
    }

    fun getDataChannelByTag(tag: String, sceneId: String): Channel<CommonNetworkResultState<RecentSearchData>> {
        // The per-scene map is created once on first subscription and shared by every tag of the
        // scene.
        var channelSceneMap = channelMap.getOrPut(sceneId) { ConcurrentHashMap() }
        // The tag's channel is created once and then reused, so values sent while nobody was
        // collecting are still delivered when the tag collects again.
        var channel = channelSceneMap[tag]
        if (channel == null) {
            channel = Channel(capacity = Channel.UNLIMITED)
            channelSceneMap[tag] = channel
            channelMap[sceneId] = channelSceneMap
        }
        return channel
    }

    /**
     * Once the tag is gone from every scene map, notifyFlow skips it, and a later
     * getDataChannelByTag builds a fresh channel.
     */
    override fun clearDataChannel(tag: String) {
        try {
            channelMap.forEach {
                if (it.value.containsKey(tag)) {
                    it.value.remove(tag)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Sends the same Success to every tag of the scene; a scene with no subscribers returns early.
     */
    suspend fun notifyFlow(sceneId: String, data: RecentSearchData) {
        try {
            val channelSceneMap = channelMap[sceneId] ?: return
            channelSceneMap.forEach {
                it.value.send(CommonNetworkResultState.Success(data))
            }
        } catch (e: Exception) {
        }
    }

    override suspend fun getRecentSearchOnceAdapter(
        tag: String,
        request: RecentSearchRequest,
    ): Flow<CommonNetworkResultState<RecentSearchData>> {
        // Runs before the flow is built, so a pending clear is re-sent even if the flow is never
        // collected.
        checkClearFlag(request)
        return channelFlow {
            val cacheData = getRecentCache(request.sceneId)
            send(CommonNetworkResultState.Success(cacheData))
            val needToRequest = needRequest(request.sceneId, cacheData)
            LogUtils.i("needRequest: $needToRequest")
            if (needToRequest) {
                firstRequest[request.sceneId] = false
                val state = requestRecentSearch(request)
                when (state) {
                    is CommonNetworkResultState.Success -> {
                        // 服务端接口返回数据为空且本地缓存已有数据，不需要通知 ui，因为数据一致
                        if (cacheData.recentLists != null && (state.data.recentLists.isNullOrEmpty())) {
                        } else {
                            send(state)
                        }
                    }
                    is CommonNetworkResultState.Failure -> {
                        // A failure is emitted only when nothing was ever cached (null list); any
                        // cached list, even an empty one, keeps the earlier cache emission.
                        if (cacheData.recentLists == null) {
                            send(state)
                        }
                    }
                }
            }
            // The flow then stays open forwarding this tag's channel, so collection does not end
            // on its own.
            val channel = getDataChannelByTag(tag, request.sceneId)
            for (data in channel) {
                send(data)
            }
        }.flowOn(Dispatchers.IO)
    }

    override suspend fun getRecentSearchOnceAndCache(request: RecentSearchRequest): HttpState<RecentSearchData?> {
        checkClearFlag(request)
        // The third lambda returns true when needRequest says the cached data needs no fetch.
        return HttpState.generateAdapter(
            {
                firstRequest[request.sceneId] = false
                requestRecentSearch(request)
            },
            {
                getRecentCache(request.sceneId)
            },
            {
                !needRequest(request.sceneId, it)
            }
        )
    }


    override suspend fun requestRecentSearch(request: RecentSearchRequest): CommonNetworkResultState<RecentSearchData> {
        val state = try {
            val responseData = task.getRecentSearch(request).data
            // A null body or a null recentLists becomes an empty list, so Success never carries
            // null data.
            val data = responseData?.recentLists?.let {
                responseData
            } ?: kotlin.run {
                RecentSearchData(ArrayList())
            }
            val maxDisplayCount = data.maxDisplayCount?.toInt()
            // Only a positive limit is stored: 0 or null leaves the scene's previous maximum,
            // while 10 replaces it.
            if (maxDisplayCount != null && maxDisplayCount > 0) {
                RecentCacheMgr.putMaxCount(request.sceneId, maxDisplayCount)
            }
            CommonNetworkResultState.Success(data)
        } catch (e: Exception) {
            CommonNetworkResultState.Failure(e)
        }
        if (state is CommonNetworkResultState.Success) {
            updateCache(request.sceneId, state.data)
        }
        return state
    }

    override suspend fun clearRecentSearch(request: RecentSearchRequest): CommonNetworkResultState<out NetworkRestResponse> {
        // The cache is emptied and subscribers are told before the network call, so the UI clears
        // even if the server call fails.
        RecentCacheMgr.saveEmptyCache(request.sceneId)
        notifyFlow(request.sceneId, RecentSearchData(ArrayList()))
        return requestClearRecent(request)
    }

    private suspend fun requestClearRecent(request: RecentSearchRequest): CommonNetworkResultState<NetworkRestResponse> {
        // The flag is set before the call and cleared only on Success, so any exception,
        // cancellation included, leaves it set for checkClearFlag.
        RecentCacheMgr.setClearAllFlag(request.sceneId, true)
        var state: CommonNetworkResultState<NetworkRestResponse> =
            try {
                val result = task.clearRecentSearch(request)
                CommonNetworkResultState.Success(result)
            } catch (e: Exception) {
                CommonNetworkResultState.Failure(e)
            }
        RecentCacheMgr.setClearAllFlag(request.sceneId, state !is CommonNetworkResultState.Success)
        return state
    }

    private suspend fun updateCache(sceneId: String, data: RecentSearchData?) {
        // Null or empty server data saves and broadcasts an empty cache only if no cache exists
        // yet. Example: cached [a,b] with server [] keeps [a,b] and sends nothing.
        if (data?.recentLists.isNullOrEmpty()) {
            val cacheData = getRecentCache(sceneId)
            if (cacheData.recentLists == null) {
                RecentCacheMgr.saveEmptyCache(sceneId)
                notifyFlow(sceneId, RecentSearchData(ArrayList()))
                return
            }
        }
        if (data?.recentLists.isNullOrEmpty()) {
            return
        }
        // A non-empty server list replaces the cached one outright and is broadcast to every tag
        // of the scene.
        RecentCacheMgr.saveCacheList(sceneId, data!!.recentLists!!)
        notifyFlow(sceneId, RecentSearchData(data.recentLists!!))
    }

    override fun saveCache(sceneId: String, searchTxt: String?) {
        // Runs detached so the caller returns at once; the list read back after saving is what
        // gets broadcast, not just searchTxt.
        CoroutineScope(Dispatchers.IO).launch {
            RecentCacheMgr.saveCache(sceneId, searchTxt)
            val data = RecentSearchData(RecentCacheMgr.getCacheList(sceneId))
            notifyFlow(sceneId, data)
        }
    }

}
