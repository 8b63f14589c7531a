/*
 * Collects the app's package name, label, version name, default locale language, OS SDK level and
 * a caller-given utdid into a map, and returns the same map shape with empty values when any
 * lookup throws.
 */
package my.com.dorrevia.tngddevicefingerprint.data.device

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import java.util.Locale
import my.com.dorrevia.common.BuildApiVersionUtil
import my.com.dorrevia.common.TngdDeviceFingerPrintSdkInit
import my.com.dorrevia.tngddevicefingerprint.domain.AppInfo

class AppInfoDataSourceImpl : IDeviceInfoDataSource {
    private fun emptyAppInfo(): AppInfo {
        return AppInfo("", "", "", "", "", "")
    }

    private fun Context.getAppVersion(): String {
        val versionName: String? = try {
            // Uses the PackageInfoFlags overload when BuildApiVersionUtil.isSdk33AndAbove() holds,
            // and the deprecated int-flag overload otherwise.
            val packageInfo: PackageInfo = if (BuildApiVersionUtil.isSdk33AndAbove()) {
                packageManager.getPackageInfo(
                    packageName,
                    PackageManager.PackageInfoFlags.of(0L)
                )
            } else {
                @Suppress("DEPRECATION")
                packageManager.getPackageInfo(packageName, 0)
            }
            packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            // Returns from getAppVersion itself, so a missing package yields an empty version
            // instead of failing getInfo.
            return ""
        }
        return versionName ?: ""
    }

    override suspend fun getInfo(context: Context): Map<String, Any?> {
        // The interface entry point has no utdid, so its entry in the map is empty.
        return getInfo(context, "")
    }

    fun getInfo(context: Context, utdid: String): Map<String, Any?> {
        return try {
            AppInfo(
                context.packageName ?: "",
                context.applicationInfo.loadLabel(context.packageManager).toString(),
                context.getAppVersion(),
                Locale.getDefault().language ?: "",
                Build.VERSION.SDK_INT.toString(),
                utdid
            ).toMap()
        } catch (e: Exception) {
            // Logging is skipped when no logger is set.
            TngdDeviceFingerPrintSdkInit.logger?.logException(e, "AppInfoDataSourceImpl")
            emptyAppInfo().toMap()
        }
    }
}
