/*
 * Caches one ModuleConfig as a JSON string under a single key in the module_config preferences
 * DataStore. Saving serializes it with GsonHelper and clearing removes the key; both suspend until
 * the edit completes. Both read flows emit again after each change, so collectors see saves and
 * clears.
 */
package my.com.dorrevia.initialization.data.source.local

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import my.com.dorrevia.common.util.GsonHelper
import my.com.dorrevia.initialization.data.dto.ModuleConfig

/**
 * DataStore for module configuration cache
 *
 * 模块配置DataStore - 缓存配置数据
 */
@Singleton
class ModuleConfigDataStore @Inject constructor(
    @ApplicationContext private val context: Context
) {

    companion object {
        private val MODULE_CONFIG_KEY = stringPreferencesKey("module_config")
    }

    /**
     * Get module configuration flow
     * 获取模块配置流
     */
    fun getModuleConfig(): Flow<ModuleConfig?> {
        return context.moduleConfigDataStore.data
            .map { preferences ->
                preferences[MODULE_CONFIG_KEY]?.let { configJson ->
                    try {
                        GsonHelper.fromJson(configJson, ModuleConfig::class.java)
                    } catch (e: Exception) {
                        // If GsonHelper throws on the stored string, the flow emits null rather
                        // than failing, the same as when no entry exists.
                        null
                    }
                }
            }
    }

    /**
     * Save module configuration
     * 保存模块配置
     */
    suspend fun saveModuleConfig(moduleConfig: ModuleConfig) {
        context.moduleConfigDataStore.edit { preferences ->
            preferences[MODULE_CONFIG_KEY] = GsonHelper.toJson(moduleConfig)
        }
    }

    /**
     * Clear all module configuration data
     * 清除所有模块配置数据
     */
    suspend fun clearModuleConfig() {
        context.moduleConfigDataStore.edit { preferences ->
            preferences.remove(MODULE_CONFIG_KEY)
        }
    }

    /**
     * Check if configuration exists
     * 检查配置是否存在
     */
    fun hasModuleConfig(): Flow<Boolean> {
        // This checks only that the key is present, so it stays true even when the stored JSON
        // cannot be parsed and getModuleConfig emits null.
        return context.moduleConfigDataStore.data
            .map { preferences ->
                preferences.contains(MODULE_CONFIG_KEY)
            }
    }
}
