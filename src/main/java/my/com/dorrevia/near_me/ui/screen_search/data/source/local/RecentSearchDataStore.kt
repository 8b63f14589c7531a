package my.com.dorrevia.near_me.ui.screen_search.data.source.local

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The delegate keeps one DataStore per process for the file "recent_search"; a second DataStore on
 * that file name would conflict.
 */
private val Context.recentSearchDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "recent_search"
)
