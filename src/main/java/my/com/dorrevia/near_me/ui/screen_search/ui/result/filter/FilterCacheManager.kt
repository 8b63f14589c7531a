/*
 * Holds one filter list per SearchType in memory. Each cacheFilters call replaces the list for
 * that type, and clearCache drops the lists for all types.
 */
package my.com.dorrevia.near_me.ui.screen_search.ui.result.filter

import my.com.dorrevia.near_me.ui.screen_search.SearchType
import my.com.dorrevia.near_me.ui.screen_search.data.dto.FilterItemInfo

object FilterCacheManager {

    private var cachedFilterListMap= mutableMapOf<SearchType, List<FilterItemInfo>>()

    fun cacheFilters(type: SearchType,filtersList:List<FilterItemInfo>) {
        cachedFilterListMap[type] = filtersList
    }


    fun clearCache() {
        cachedFilterListMap.clear()
    }

    fun getCachedFilters(type: SearchType): List<FilterItemInfo> {
        // A type with nothing cached since the last clear gives an empty list, never null.
        return cachedFilterListMap[type]?:emptyList()
    }



}
