/*
 * Reads preset strings from the app's manifest meta-data and keeps the preset info in a private
 * SharedPreferences file. getMetaInfo is the only path to the meta-data bundle, and each reader
 * pulls one key from it. tryPersistPreSetInfo copies a non-empty manifest preset into preferences.
 * getAppPreSetInfo returns the stored value first and falls back to the manifest when the stored
 * one is empty.
 */
package my.com.dorrevia.common.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle

import kotlin.jvm.JvmStatic

import my.com.dorrevia.common.ClientHelper

object AppPreSetInfoHelper {
    private const val APP_INFO_SP = "APP_INFO_SP"
    private const val APP_PRESET_INFO = "APP_PRESET_INFO"
    private const val APP_STORE_CHANNEL = "APP_STORE_CHANNEL"
    
    
    private fun getAppPresetInfoFromMetaInfo(context: Context): String {
        val metaInfo = getMetaInfo(context)
        return metaInfo?.getString(APP_PRESET_INFO).toValidString()
    }
    
    
    @JvmStatic
    fun getAppStoreChannel(context: Context): String {
        val metaInfo = getMetaInfo(context)
        return metaInfo?.getString(APP_STORE_CHANNEL).toValidString()
    }
    
    /**
     * Any exception from the lookup, such as the package not being found, is logged and turned
     * into null, so callers get no bundle instead of a crash.
     */
    private fun getMetaInfo(context: Context): Bundle? {
        return try {
            val packageManager = context.packageManager
            val applicationInfo = packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            applicationInfo.metaData
        } catch (t: Exception) {
            LogUtils.e(t)
            null
        }
    }
    
    
    @JvmStatic
    fun tryPersistPreSetInfo(context: Context) {
        val appPresetInfoFromMetaInfo = getAppPresetInfoFromMetaInfo(context)
        // Empty manifest values are skipped, so an earlier stored preset is not overwritten with
        // nothing.
        if(!appPresetInfoFromMetaInfo.isNullOrEmpty()){
            val sp = ClientHelper.client.context.getSharedPreferences(APP_INFO_SP, Context.MODE_PRIVATE)
            sp.edit().putString(APP_PRESET_INFO, appPresetInfoFromMetaInfo).apply()
        }
    }
    
    /**
     * 优先取SP存储，其次取metain_info的预设参数信息
     */
    fun getAppPreSetInfo(context: Context): String {
        val sp =
            context.getSharedPreferences(APP_INFO_SP, Context.MODE_PRIVATE)
        val presetInfo = sp?.getString(APP_PRESET_INFO, "").toValidString()
        return presetInfo.takeIf { it.isNotEmpty() } ?: getAppPresetInfoFromMetaInfo(context)
    }
}
