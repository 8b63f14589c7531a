/*
 * Loads extend-QR rule configs from a JSON URL and publishes them through LiveData as loading and
 * success states. fetchExtendConfigFromUrl sets Loading and then asks downloadJsonAndSaveToCache
 * for a file. That method reuses the cached file while ExtendQRConfigCenter reports it unexpired;
 * otherwise downloadFile fetches and caches the JSON, falling back to the cache path on failure.
 * The first parsed config is merged with its children into one priority-sorted list, and a missing
 * file or an empty or failed parse yields an empty list.
 */
package my.com.dorrevia.payment.extendqr

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.ChildConfig
import my.com.dorrevia.common.aliservice.amcs.ExtendQRConfigCenter
import my.com.dorrevia.common.aliservice.amcs.ExtendRulesConfig
import my.com.dorrevia.common.internal.opmpaasexpress.net.OpMpFactory
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.fromJsonArray
import my.com.dorrevia.ewallet.library.utils.FileUtils
import okhttp3.Headers
import java.io.File

/**
 * The injected dispatcher runs the download and cache steps, but JSON parsing always uses
 * Dispatchers.IO.
 */
class ExtendQRViewModel(private val dispatcher: CoroutineDispatcher = Dispatchers.IO) :
    ViewModel() {
    private val _extendRulesData = MutableLiveData<CommonState<List<ChildConfig>>>()
    var extendRulesData: LiveData<CommonState<List<ChildConfig>>> = _extendRulesData
    /**
     * The download writes under this name and getFileFromCache reads it, so both paths must use
     * the same key.
     */
    private val cacheFileKey = "extend_config_qr.json"

    @Suppress("TooGenericExceptionCaught")
    private suspend fun downloadFile(jsonUrl: String, context: Context): File {
        return withContext(dispatcher) {
            try {
                val response = OpMpFactory.requestGetExecute(
                    jsonUrl,
                    Headers.headersOf("Accept", "application/json")
                )
                // use closes the response on every path, including a null body.
                response.use {
                    // A null body falls back to the cache path, which may not exist; the caller
                    // checks exists().
                    response.body?.byteStream()?.let {
                        FileUtils.copyFileToCacheDirectory(context, it, cacheFileKey)
                    } ?: getFileFromCache()
                }
            } catch (e: Exception) {
                LogUtils.e(e, true)
                getFileFromCache()
            }
        }
    }

    @Suppress("TooGenericExceptionCaught")
    private suspend fun downloadJsonAndSaveToCache(context: Context, jsonUrl: String): File =
        withContext(dispatcher) {
            try {
                // The network is skipped only when the cache is unexpired and the file is present;
                // an expired cache or a missing file forces a download.
                if (!ExtendQRConfigCenter.hasExpired()) {
                    val file = getFileFromCache()
                    if (file.exists()) {
                        return@withContext file
                    }
                }
                downloadFile(jsonUrl, context)
            } catch (e: Exception) {
                LogUtils.e(e, true)
                getFileFromCache()
            }
        }

    /**
     * This only builds a path and does not check that the file exists.
     */
    private fun getFileFromCache(): File =
        File(ClientHelper.getClient().context.cacheDir, cacheFileKey)

    @Suppress("TooGenericExceptionCaught")
    fun fetchExtendConfigFromUrl(context: Activity, url: String) {
        viewModelScope.launch {
            _extendRulesData.value = CommonState.Loading
            val file = downloadJsonAndSaveToCache(context, url)
            // No download and no cache gives an empty Success, not an error state.
            if (!file.exists()) {
                _extendRulesData.value = CommonState.Success(emptyList())
                return@launch
            }
            val configList: List<ExtendRulesConfig>? = withContext(Dispatchers.IO) {
                try {
                    val data = fromJsonArray(
                        file.readText(),
                        ExtendRulesConfig::class.java
                    )
                    // The fetch time is recorded only after a successful parse, so a parse failure
                    // leaves it unchanged.
                    ExtendQRConfigCenter.saveCdnConfigTime()
                    data
                } catch (e: Exception) {
                    LogUtils.e(e, true)
                    return@withContext emptyList()
                }
            }
            // Only the first top-level config is used; any later entries are ignored.
            if (!configList.isNullOrEmpty()) {
                // The first top-level config joins its own children, ordered by priority
                val regexConfig = configList.firstOrNull()
                // For example, a first config with priority 5 and children with priorities 7 and 3
                // gives the order 3, 5, 7. A missing priority counts as 0.
                val parentConfig = ChildConfig()
                parentConfig.type = regexConfig?.type
                parentConfig.regexList = regexConfig?.regexList ?: emptyList()
                parentConfig.id = regexConfig?.id
                parentConfig.action = regexConfig?.action
                parentConfig.priority = regexConfig?.priority ?: 0
                val extendRulesData = (regexConfig?.children
                    ?: emptyList<ChildConfig>()).toMutableList().apply {
                    add(parentConfig)
                }
                // sortBy is stable, so entries with equal priority keep their order, with the
                // children ahead of the parent.
                if (extendRulesData.size > 1) {
                    extendRulesData.sortBy { it.priority }
                }
                _extendRulesData.value = CommonState.Success(extendRulesData)
            } else {
                _extendRulesData.value = CommonState.Success(emptyList())
            }
        }
    }
}
