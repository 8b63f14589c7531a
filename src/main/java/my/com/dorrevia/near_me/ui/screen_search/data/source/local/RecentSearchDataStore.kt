/*
 * Stores recent searches of every type together as one JSON array under a single preferences key.
 * The read methods return flows that decode the array again on each DataStore change, and one of
 * them filters the result by type. Each write method runs one DataStore edit: it decodes the array
 * into a mutable copy, changes the copy and writes it back, so concurrent writes are applied one
 * after another. Stored data that cannot be decoded reads as empty, and the next write replaces
 * it.
 */
package my.com.dorrevia.near_me.ui.screen_search.data.source.local

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import my.com.dorrevia.near_me.ui.screen_search.data.dto.RecentSearchInfo

/**
 * A top-level delegate gives the process one DataStore for the recent_search file, and DataStore
 * does not allow two active instances on the same file.
 */
private val Context.recentSearchDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "recent_search"
)

/**
 * DataStore implementation for recent searches using JSON serialization
 */
@Singleton
class RecentSearchDataStore @Inject constructor(
    @ApplicationContext val context: Context
) {
    
    companion object {
        /**
         * This is the only key, so entries of all types share the one array stored here.
         */
        private val RECENT_SEARCH_LIST_KEY = stringPreferencesKey("recent_search_list")
        /**
         * The limit counts entries of all types together and is applied only when entries are
         * added or saved.
         */
        private const val MAX_RECENT_SEARCHES = 40
    }
    
    // ignoreUnknownKeys lets entries that carry extra fields still decode, and encodeDefaults also
    // writes properties that hold their default values.
    private val json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
    }
    
    /**
     * Get all recent searches
     */
    fun getRecentSearchList(): Flow<List<RecentSearchInfo>> = context.recentSearchDataStore.data
        .map { preferences ->
            val jsonString = preferences[RECENT_SEARCH_LIST_KEY]
            // A missing key gives an empty list. A decode failure is caught and also gives an
            // empty list, so the flow keeps emitting.
            try {
                jsonString?.let { 
                    json.decodeFromString<List<RecentSearchInfo>>(it) 
                } ?: emptyList()
            } catch (e: Exception) {
                emptyList()
            }
        }
    
    /**
     * Get recent searches by type
     */
    fun getRecentSearchListByType(type: String): Flow<List<RecentSearchInfo>> = context.recentSearchDataStore.data
        .map { preferences ->
            val jsonString = preferences[RECENT_SEARCH_LIST_KEY]
            try {
                jsonString?.let { 
                    // The whole array is decoded before filtering, so the cost grows with the
                    // entries of every type.
                    val allRecentSearches = json.decodeFromString<List<RecentSearchInfo>>(it)
                    allRecentSearches.filter { search ->
                        search.type == type
                    }
                } ?: emptyList()
            } catch (e: Exception) {
                emptyList()
            }
        }
    
    /**
     * Add a recent search
     */
    suspend fun addRecentSearch(recentSearch: RecentSearchInfo) {
        // edit runs this block as one atomic transaction and commits the new value only if the
        // block returns normally.
        context.recentSearchDataStore.edit { preferences ->
            // Get current list
            val currentList = preferences[RECENT_SEARCH_LIST_KEY]
            // If the stored JSON cannot be decoded, the edit starts from an empty list, so the new
            // entry alone replaces the stored value.
            val currentRecentSearches = try {
                currentList?.let { 
                    json.decodeFromString<List<RecentSearchInfo>>(it).toMutableList() 
                } ?: mutableListOf()
            } catch (e: Exception) {
                mutableListOf<RecentSearchInfo>()
            }
            
            // Remove duplicate search with same keyword and type
            currentRecentSearches.removeAll { 
                // Duplicates are matched on keyword and type together, so the same keyword can
                // appear once under each type.
                it.keyword == recentSearch.keyword && it.type == recentSearch.type 
            }
            
            // Add new search to the beginning
            currentRecentSearches.add(0, recentSearch)
            
            // Keep only the most recent searches
            val trimmedList = currentRecentSearches.take(MAX_RECENT_SEARCHES)
            
            // For example, with 40 stored entries and a new keyword, the new entry goes to index 0
            // and take drops the oldest entry, leaving 40. Adding a keyword that is already stored
            // moves it to the front and does not grow the list.
            preferences[RECENT_SEARCH_LIST_KEY] = json.encodeToString(trimmedList)
        }
    }
    
    /**
     * Save recent search list by type - replaces all searches of the specified type
     */
    suspend fun saveRecentSearchListByType(recentSearchList: List<RecentSearchInfo>, type: String) {
        // Every entry of the given type is replaced by recentSearchList, which is placed ahead of
        // the other types. The incoming entries are not checked for their type or for duplicates.
        context.recentSearchDataStore.edit { preferences ->
            // Get current list
            val currentList = preferences[RECENT_SEARCH_LIST_KEY]
            val currentRecentSearches = try {
                currentList?.let { 
                    json.decodeFromString<List<RecentSearchInfo>>(it).toMutableList() 
                } ?: mutableListOf()
            } catch (e: Exception) {
                mutableListOf<RecentSearchInfo>()
            }
            
            // Remove all existing searches of the specified type
            currentRecentSearches.removeAll { it.type == type }
            
            // Add new searches of this type to the beginning
            currentRecentSearches.addAll(0, recentSearchList)
            
            // Keep only the most recent searches
            val trimmedList = currentRecentSearches.take(MAX_RECENT_SEARCHES)
            
            // The trim applies to the merged list, so other types can lose their oldest entries.
            // For example, 30 stored entries of another type plus 15 new ones give 45, and the
            // last 5 of the other type are dropped. An empty input writes an empty array rather
            // than removing the key.
            preferences[RECENT_SEARCH_LIST_KEY] = json.encodeToString(trimmedList)
        }
    }
    
    /**
     * Remove a specific recent search by keyword
     */
    suspend fun removeRecentSearch(keyword: String) {
        context.recentSearchDataStore.edit { preferences ->
            val currentList = preferences[RECENT_SEARCH_LIST_KEY]
            val currentRecentSearches = try {
                currentList?.let { 
                    json.decodeFromString<List<RecentSearchInfo>>(it).toMutableList() 
                } ?: mutableListOf()
            } catch (e: Exception) {
                mutableListOf<RecentSearchInfo>()
            }
            
            // Only the keyword is matched, so entries with that keyword are removed from every
            // type.
            currentRecentSearches.removeAll { it.keyword == keyword }
            
            // When nothing is left, the key is removed, and readers treat a missing key as an
            // empty list.
            if (currentRecentSearches.isEmpty()) {
                preferences.remove(RECENT_SEARCH_LIST_KEY)
            } else {
                preferences[RECENT_SEARCH_LIST_KEY] = json.encodeToString(currentRecentSearches)
            }
        }
    }
    
    /**
     * Remove a specific recent search by keyword and type
     */
    suspend fun removeRecentSearchByType(keyword: String, type: String) {
        context.recentSearchDataStore.edit { preferences ->
            // Get current list
            val currentList = preferences[RECENT_SEARCH_LIST_KEY]
            val currentRecentSearches = try {
                currentList?.let { 
                    json.decodeFromString<List<RecentSearchInfo>>(it).toMutableList() 
                } ?: mutableListOf()
            } catch (e: Exception) {
                mutableListOf<RecentSearchInfo>()
            }
            
            // Remove search with matching keyword and type
            currentRecentSearches.removeAll { 
                // Both keyword and type must match, so the same keyword under other types is kept.
                it.keyword == keyword && it.type == type 
            }
            
            // Save updated list
            if (currentRecentSearches.isEmpty()) {
                preferences.remove(RECENT_SEARCH_LIST_KEY)
            } else {
                preferences[RECENT_SEARCH_LIST_KEY] = json.encodeToString(currentRecentSearches)
            }
        }
    }
    
    /**
     * Clear all recent searches
     */
    suspend fun clearRecentSearchList() {
        // Removing the key deletes the entries of every type in one step.
        context.recentSearchDataStore.edit { preferences ->
            preferences.remove(RECENT_SEARCH_LIST_KEY)
        }
    }
    
    /**
     * Clear recent searches by type
     */
    suspend fun clearRecentSearchListByType(type: String) {
        context.recentSearchDataStore.edit { preferences ->
            // Get current list
            val currentList = preferences[RECENT_SEARCH_LIST_KEY]
            val currentRecentSearches = try {
                currentList?.let { 
                    json.decodeFromString<List<RecentSearchInfo>>(it).toMutableList() 
                } ?: mutableListOf()
            } catch (e: Exception) {
                mutableListOf<RecentSearchInfo>()
            }
            
            // Remove all searches of the specified type
            currentRecentSearches.removeAll { it.type == type }
            
            // Save updated list
            if (currentRecentSearches.isEmpty()) {
                preferences.remove(RECENT_SEARCH_LIST_KEY)
            } else {
                preferences[RECENT_SEARCH_LIST_KEY] = json.encodeToString(currentRecentSearches)
            }
        }
    }
}
