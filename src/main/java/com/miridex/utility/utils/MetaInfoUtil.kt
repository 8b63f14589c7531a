/*
 * Collects the device model, OS version, app version and package name into nested maps and
 * serializes them to JSON through GsonUtil. If the app's own package info cannot be found, it logs
 * an error and returns null.
 */
package com.miridex.utility.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

object MetaInfoUtil {

    private fun getDeviceModel(): String = Build.MODEL.toString()

    // Builds a JSON string with device and app information
    fun getMetaInfo(context: Context): String? {
        return try {
            val packageManager = context.packageManager
            val packageName = context.packageName
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            // A null versionName yields the text "null" rather than an exception.
            val appVersion = packageInfo.versionName.toString()

            val deviceModel = getDeviceModel()
            val osVersion = Build.VERSION.RELEASE
            // Produces JSON shaped like
            // {"deviceInfo":{"deviceModel":…,"os":"android","osVersion":…},"appInfo":{"appVersion":…,"appName":<package
            // name>}}.
            val metaInfo = mapOf(
                "deviceInfo" to mapOf(
                    "deviceModel" to deviceModel,
                    "os" to "android",
                    "osVersion" to osVersion
                ),
                "appInfo" to mapOf(
                    "appVersion" to appVersion,
                    "appName" to packageName
                )
            )

            GsonUtil.toJson(metaInfo)
        } catch (e: PackageManager.NameNotFoundException) {
            InHouseLogUtil.e("Error getting meta info: ${e.message}")
            null
        }
    }
}
