/*
 * Builds and caches a table that maps a domain name to the JS API action names allowed on it. The
 * first fetchPermissions call triggers the lazy load. The default synchronized lazy mode runs that
 * load once even when first calls arrive together. The parsed map is then reused, so config
 * changes are not re-read while the process lives.
 */
package my.com.dorrevia.webView.extension

import android.content.res.AssetManager

import com.google.gson.reflect.TypeToken

import java.io.BufferedReader
import java.io.InputStreamReader

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.getStringConfig
import my.com.dorrevia.common.util.GsonHelper
import my.com.dorrevia.common.util.LogUtils

object TngdWebviewPermission {
    private val TAG: String = "TngdWebviewPermission"
    private val permissions: Map<String, List<String>> by lazy {
        loadPermissions()
    }

    private fun getJsonStringFromAMCS(): String? {
        val jsonConfig = getStringConfig("tngd_webview_jsapi_permission")

        // An empty string counts as missing, so it also triggers the asset fallback.
        return if (jsonConfig.isNullOrEmpty()) {
            null
        } else {
            LogUtils.d("$TAG Loaded permissions from AMCS: $jsonConfig")
            jsonConfig
        }
    }

    private fun getJsonStringFromLocal(): String {
        return try {
            ClientHelper.client.context.assets.open("tngd_webview_permission.json", AssetManager.ACCESS_BUFFER)
                .use { inputStream ->
                    BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8), 2048).readText()
                }
        } catch (e: Exception) {
            // Any failure opening or reading the asset yields a serialized empty map, so parsing
            // gives no domain entries.
            GsonHelper.toJson(mutableMapOf<String, List<String>>())
        }
    }

    /**
     * The JVM name differs so this function cannot clash with the getter generated for the
     * delegated permissions property.
     */
    @JvmName("loadedPermissions")
    private fun getPermissions(): Map<String, List<String>> {
        return permissions
    }

    // Prefer the remote AMCS config, fall back to the bundled asset
    private fun loadPermissions(): Map<String, List<String>> {
        val jsonConfig = getJsonStringFromAMCS() ?: getJsonStringFromLocal()

        return parseJson(jsonConfig)
    }

    private fun parseJson(jsonString: String): Map<String, List<String>> {
        val type = object : TypeToken<Map<String, List<String>>>() {}.type
        return GsonHelper.fromJson(jsonString, type)
    }

    fun fetchPermissions(): Map<String, List<String>> {
        return getPermissions()
    }
}
