package my.com.dorrevia.near_me.ui.screen_search.data.repository

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow

import my.com.dorrevia.near_me.ui.screen_search.data.dto.RecentSearchInfo
import my.com.dorrevia.near_me.ui.screen_search.data.dto.RecentSearchType
import my.com.dorrevia.near_me.ui.screen_search.data.source.local.RecentSearchDataStore

/**
 * Recent Search History Repository
 * Responsible for unified management of recent search data
 */
@Singleton
class RecentSearchRepository @Inject constructor(
    private val recentSearchDataStore: RecentSearchDataStore
) {

    /**
     * Get recent search list for specified type
     */
    fun getRecentSearchListByType(type: RecentSearchType): Flow<List<RecentSearchInfo>> {
        return recentSearchDataStore.getRecentSearchListByType(type.value)
    }

    /**
     * Add recent search record
     */
    suspend fun addRecentSearch(keyword: String, type: RecentSearchType = RecentSearchType.BRAND) {
        // New records always carry an empty id, status "1" and no updated time; the data store
        // owns any later assignment.
        val recentSearchInfo = RecentSearchInfo(
            userId = "",
            keyword = keyword,
            type = type.value,
            searchCount = "1",
            searchInfo = null
        )

        recentSearchDataStore.addRecentSearch(recentSearchInfo)
    }

    /**
     * Remove single recent search record
     */
    suspend fun removeRecentSearch(keyword: String) {
        recentSearchDataStore.removeRecentSearch(keyword)
    }

    /**
     * Clear recent search list for specified type
     */
    suspend fun clearRecentSearchesByType(type: RecentSearchType) {
        recentSearchDataStore.clearRecentSearchListByType(type.value)
    }

    /**
     * Clear all recent search records
     */
    suspend fun clearAllRecentSearches() {
        recentSearchDataStore.clearRecentSearchList()
    }

    /**
     * Save recent search list (for batch operations)
     */
    suspend fun saveRecentSearchListByType(recentSearchList: List<RecentSearchInfo>, type: RecentSearchType) {
        recentSearchDataStore.saveRecentSearchListByType(recentSearchList, type.value)
    }

}
