/*
 * Registers preinstalled micro apps from the asset app_minify.json. initPreInstalledApp opens the
 * asset, parseApps reads it as a JSON array, and each object goes through the injected converter.
 * Each non-null result is registered with the shared micro app manager under its metadata id.
 * Errors are logged, not thrown.
 */
package my.com.dorrevia.common.aliservice.link

import android.content.Context
import android.content.res.AssetManager

import com.sellania.android.product.microapp.MicroAppManagerImpl
import com.sellania.android.product.microapp.api.MicroAppManager

import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader

import my.com.dorrevia.common.util.LogUtils

import org.json.JSONArray
import org.json.JSONObject

private const val CONFIG_FILE_NAME = "app_minify.json"

class TngRouterInitHelper(private val microAppConverter: IMicroAppConverter<JSONObject> = JsonMicroAppConverter()) {

    private val microAppManager: MicroAppManager

    init {
        microAppManager = MicroAppManagerImpl.getInstance()
    }

    private fun parseApps(context: Context, inputStream: InputStream) {
        val jsonString = read(inputStream)
        // An empty or unreadable file is only logged, and no app is registered.
        if (jsonString.isNullOrEmpty()) {
            val exception = IllegalArgumentException("can not read app_minify.json from assets")
            LogUtils.e(exception, true)
        } else {
            val jsonArray = JSONArray(jsonString)
            for (i in 0 until jsonArray.length()) {
                // Entries the converter rejects with null are skipped.
                microAppConverter.convert(context, jsonArray.getJSONObject(i))
                    ?.let { microAppManager.registerApp(it.metaData.id, it) }
            }
        }
    }

    private fun read(inputStream: InputStream?): String? {
        if (inputStream == null) {
            return null
        }
        return inputStream.use { BufferedReader(InputStreamReader(it, Charsets.UTF_8), 2048).readText() }
    }

    fun initPreInstalledApp(context: Context) {
        try {
            val inputStream = context.assets.open(CONFIG_FILE_NAME, AssetManager.ACCESS_BUFFER)
            parseApps(context, inputStream)
        } catch (e: Exception) {
            // A missing asset or malformed JSON is logged here, and any apps registered before the
            // failure stay registered.
            LogUtils.e(e, true)
        }
        LogUtils.d("register MicroApp size1 is:" + MicroAppManagerImpl.getInstance().microApps.size)
    }
}
