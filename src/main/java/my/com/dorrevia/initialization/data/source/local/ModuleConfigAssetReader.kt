/*
 * Loads the module configuration bundled in the app assets and parses it with GsonHelper into a
 * ModuleConfig. readModuleConfig moves to the IO dispatcher, reads the whole asset as text through
 * readAssetFile and readAssetFileSync, then converts it. A missing or unreadable asset gives null,
 * and so does any exception thrown while parsing.
 */
package my.com.dorrevia.initialization.data.source.local

import android.content.Context

import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.IOException

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import my.com.dorrevia.common.util.GsonHelper
import my.com.dorrevia.initialization.data.dto.ModuleConfig

@Singleton
class ModuleConfigAssetReader @Inject constructor(
    @ApplicationContext private val context: Context
) {

    companion object {
        // 页面配置的JSON文件路径
        const val PAGE_CONFIG_PATH = "config/module_config.json"
    }

    /**
     * 异步读取资产文件内容（在IO线程中执行）
     */
    private suspend fun readAssetFile(fileName: String): String? =
        withContext(Dispatchers.IO) {
            readAssetFileSync(fileName)
        }

    /**
     * 同步读取资产文件内容，失败时返回 null
     */
    private fun readAssetFileSync(fileName: String): String? {
        return try {
            // The use blocks close both the reader and the stream, even when reading throws.
            context.assets.open(fileName).use { inputStream ->
                inputStream.bufferedReader().use { reader ->
                    reader.readText()
                }
            }
        } catch (e: IOException) {
            null
        }
    }

    /**
     * 读取页面配置JSON文件
     */
    suspend fun readModuleConfig(): ModuleConfig? = withContext(Dispatchers.IO) {
        try {
            val jsonString = readAssetFile(PAGE_CONFIG_PATH)
            jsonString?.let {
                GsonHelper.fromJson(it, ModuleConfig::class.java)
            }
        } catch (_: Exception) {
            null
        }
    }
}
