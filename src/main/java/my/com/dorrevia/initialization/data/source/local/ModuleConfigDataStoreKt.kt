package my.com.dorrevia.initialization.data.source.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * DataStore extension property for module configuration
 * 模块配置DataStore扩展属性
 */
internal val Context.moduleConfigDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "module_config"
)
