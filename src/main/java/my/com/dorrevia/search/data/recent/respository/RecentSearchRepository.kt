/*
 * Decides whether the recent searches of a scene should be requested from the network.
 */
package my.com.dorrevia.search.data.recent.respository

import java.util.concurrent.ConcurrentHashMap
import my.com.dorrevia.search.data.recent.cache.RecentCacheMgr
import my.com.dorrevia.search.data.recent.model.RecentSearchData

val firstRequest = ConcurrentHashMap<String, Boolean>()
fun needRequest(sceneId: String, cacheData: RecentSearchData?):Boolean{
    val localCahce = cacheData?.recentLists
    // True when no cached list exists, or when the scene has no firstRequest entry and its
    // clear-all flag is unset.
    return localCahce == null || ((firstRequest.get(sceneId) == null) && !RecentCacheMgr.getClearAllFlag(sceneId))
}
