/*
 * Loads a module configuration, preferring the stored copy, then the bundled asset, and replaces
 * it with a remote copy whenever the fetch succeeds, persisting that copy. initializeWithConfig
 * runs this on a background scope. It stops when the configured minimum module version exceeds the
 * built-in one or the device API level is below the configured minimum, and otherwise hands the
 * configuration to handlePageConfig. That method compares the local landing page version with each
 * LANDING_PAGE entry and downloads newer page JSON, validates it by parsing, and writes it to a
 * single file guarded by a shared mutex.
 */
package my.com.dorrevia.initialization.data.repository

import android.content.Context
import android.os.Build
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.initialization.data.dto.ModuleConfig
import my.com.dorrevia.initialization.data.repository.pageconfig.LandingPageConfigParser
import my.com.dorrevia.initialization.data.source.local.ModuleConfigAssetReader
import my.com.dorrevia.initialization.data.source.local.ModuleConfigDataStore
import my.com.dorrevia.initialization.data.source.remote.ModuleConfigRemoteRepository
import org.json.JSONException

/**
 * The dispatcher parameter has a default, so the scope and downloads run on Dispatchers.IO unless
 * another dispatcher is passed.
 */
class ModuleConfigManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val assetReader: ModuleConfigAssetReader,
    private val dataStore: ModuleConfigDataStore,
    private val remote: ModuleConfigRemoteRepository,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    /**
     * SupervisorJob keeps a failure in one launched child from cancelling the scope or its
     * siblings; nothing here ever cancels this scope.
     */
    private val pluginScope = CoroutineScope(SupervisorJob() + ioDispatcher)

    /**
     * Only the delete-and-write of the page file takes this lock; network reads and parsing run
     * outside it.
     */
    private val pageConfigFileMutex = Mutex()

    /**
     * Read local ModuleConfig
     * Priority: dataStore > bundled asset
     */
    suspend fun getLocalModuleConfig(): ModuleConfig? {
        // first() takes the flow's current value; a null value falls through to the bundled asset.
        dataStore.getModuleConfig().first()?.let { return it }

        // The asset copy is stored so later calls return from the first branch instead.
        val config = assetReader.readModuleConfig() ?: return null
        // once read local asset, saved into dataStore
        dataStore.saveModuleConfig(config)
        return config
    }

    /**
     * Pull remote ModuleConfig
     * Return remote ModuleConfig if success or null if failed.
     */
    suspend fun getRemoteModuleConfig(): ModuleConfig? {
        // A failed Result becomes null, so callers only see a config or nothing.
        return remote.fetchModuleConfig().getOrNull()
    }

    /**
     * Returns at once; the work runs on pluginScope, and any exception inside is logged, not
     * rethrown.
     */
    fun initializeWithConfig() {
        pluginScope.launch {
            try {
                // The local read comes first so a config exists even when the remote fetch fails;
                // a remote result overrides it and overwrites the stored copy.
                var moduleConfig = getLocalModuleConfig()
                val remoteConfig = getRemoteModuleConfig()
                if (remoteConfig != null) {
                    dataStore.saveModuleConfig(remoteConfig)
                    moduleConfig = remoteConfig
                }

                val currentModuleVersion = 101
                LogUtils.d("$TAG, currentModuleVersion=$currentModuleVersion")
                // A missing value becomes "0" and unparsable text becomes 0, so both pass; e.g.
                // "120" > 101 stops here, while "101" continues.
                val minModuleVersionCode = moduleConfig?.minModuleVersionCode ?: "0"
                if ((minModuleVersionCode.toIntOrNull() ?: 0) > currentModuleVersion) {
                    LogUtils.d("$TAG, minModuleVersionCode=${minModuleVersionCode.toInt()}")
                    return@launch
                }

                // A missing value becomes "28", while unparsable text becomes 0, which every API
                // level passes; e.g. "30" on API 29 stops here.
                val minAndroidOSVersion = moduleConfig?.minAndroidOSVersion ?: "28"
                LogUtils.d("$TAG, minAndroidOSVersion=${minAndroidOSVersion.toIntOrNull()}")
                val currentApiLevel = Build.VERSION.SDK_INT
                if (currentApiLevel < (minAndroidOSVersion.toIntOrNull() ?: 0)) {
                    LogUtils.d("$TAG, currentApiLevel=$currentApiLevel, minAndroidOSVersion=${minAndroidOSVersion.toInt()}, need to force update")
                    return@launch
                }

                // Reached only after both checks pass; moduleConfig can still be null if no source
                // produced one, and then nothing happens.
                handlePageConfig(moduleConfig)
            } catch (e: Exception) {
                LogUtils.e("$TAG, initializeWithConfig error: ${e.message}")
            }
        }
    }

    /**
     * Launches its own coroutine, so the caller's checks finish before any page comparison starts.
     */
    private fun handlePageConfig(moduleConfig: ModuleConfig?) {
        if(moduleConfig != null) {
            pluginScope.launch {
                try {
                    for (config in moduleConfig.modules) {
                        if ("LANDING_PAGE" == config.moduleName) {
                            // The local file is re-parsed for each matching entry. Versions are
                            // compared as integers, e.g. local "3" vs remote "4" downloads, while
                            // equal versions skip. A non-numeric version throws, which ends the
                            // loop via the catch below.
                            val localPageConfig = LandingPageConfigParser.parseLandingPageConfig(context)
                            LogUtils.d("$TAG localPageConfig version=${localPageConfig.version}, remote version=${config.version}")
                            if(localPageConfig.version.toInt() < config.version.toInt()) {
                                // Child launch keeps the download off the loop, so several
                                // LANDING_PAGE entries can download concurrently; writes to the shared file are serialized.
                                launch {
                                    downloadAndSavePageConfig(config.configUrl)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    LogUtils.e("$TAG, handlePageConfig error: ${e.message}")
                }
            }
        }
    }

    /**
     * Every exception is caught and logged inside, so a failed download never fails the launching
     * coroutine.
     */
    private suspend fun downloadAndSavePageConfig(configUrl: String) = withContext(ioDispatcher) {
        try {
            LogUtils.d("$TAG Starting download page config from: $configUrl")

            // The directory is created if absent before the target file path is built.
            val nearmeDir = File(context.filesDir, "nearme")
            if (!nearmeDir.exists()) {
                nearmeDir.mkdirs()
            }
            val configFile = File(nearmeDir, "landing_page_config.json")

            val url = URL(configUrl)
            val connection = (url.openConnection() as HttpURLConnection).apply {
                requestMethod = "GET"
                connectTimeout = 10000
                readTimeout = 15000
            }

            try {
            // Reading responseCode sends the request; only 200 proceeds, and other codes are
            // logged with nothing written.
            val responseCode = connection.responseCode
            if (responseCode == HttpURLConnection.HTTP_OK) {
                val inputStream = connection.inputStream
                val content = inputStream.use { stream -> stream.bufferedReader().use { it.readText() } }

                // The parse result is discarded, serving only as validation. Only JSONException
                // marks the content invalid, and other exceptions reach the outer catch.
                val isValidJson = try {
                    LandingPageConfigParser.handleParse(content)
                    LogUtils.d("$TAG JSON validation successful")
                    true
                } catch (e: JSONException) {
                    LogUtils.e("$TAG Invalid JSON format: ${e.message}")
                    LogUtils.e("$TAG JSON validation failed, file not saved")
                    false
                }

                if (isValidJson) {
                    // The old file is deleted and replaced with the full response text as one
                    // locked step, so concurrent downloads cannot interleave their writes.
                    pageConfigFileMutex.withLock {
                    if (configFile.exists()) {
                        configFile.delete()
                    }
                    configFile.writeText(content)
                    }
                    LogUtils.d("$TAG Successfully downloaded and saved page config to: ${configFile.absolutePath}")
                }
            } else {
                LogUtils.e("$TAG Download failed with response code: $responseCode")
            }

            } finally {
            // Runs on every path, so the connection is always released.
            connection.disconnect()
            }
        } catch (e: Exception) {
            LogUtils.e("$TAG Failed to download page config from $configUrl - ${e.message}")
            e.printStackTrace()
        }
    }

    companion object {
        const val TAG = "ModuleConfigManager"
    }
}
