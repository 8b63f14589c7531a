/*
 * Reads details of the running app and device from the platform and builds intents for viewing,
 * picking content and opening system settings. Package lookups go through the package manager, and
 * a null context or any exception becomes null or false instead of an error. getVersionName relies
 * on getPackageInfo, and each intent builder attaches the uri only when it is non-null.
 */
package my.com.dorrevia.ewallet.library.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.annotation.VisibleForTesting
import kotlin.jvm.JvmStatic

object TngPackageUtils {

    /**
     * get current SDK version number.
     */
    fun getSDKVersionNumber(): Int {
        return Build.VERSION.SDK_INT
    }

    /**
     * get application process name.
     * @param context android context
     * @return string of application process name
     */
    fun getAppProcessName(context: Context?): String {
        val appProcessName = context?.packageName
        // A null context or an empty package name falls back to the fixed name.
        return if (!appProcessName.isNullOrEmpty()) appProcessName else "my.com.dorrevia.ewallet"
    }

    /**
     * Locks on this object, so concurrent calls run one at a time.
     */
    @Synchronized
    @VisibleForTesting
    fun getPackageInfo(context: Context?): PackageInfo? {
        return try {
            // Flags 0 asks for no optional sections of the package info.
            context?.packageManager?.getPackageInfo(
                context.applicationContext.packageName,
                0
            )
        } catch (e: Exception) {
            null
        }
    }

    fun getVersionName(context: Context): String {
        return getPackageInfo(context)?.versionName ?: ""
    }

    fun isPackageInstalled(context: Context?, packageName: String): Boolean {
        return try {
            // The package manager throws when the package is not found, and the catch turns that
            // into false.
            val packageInfo = context?.packageManager?.getPackageInfo(
                packageName,
                0
            )

            packageInfo != null

        } catch (e: Exception) {
            false
        }
    }

    @JvmStatic
    fun getActionViewIntent(uri: Uri?): Intent {
        // With a null uri the intent carries only the action.
        return if (uri != null) Intent(Intent.ACTION_VIEW, uri) else Intent(Intent.ACTION_VIEW)
    }

    fun getActionDetailSettingsIntent(uri: Uri?): Intent {
        return if (uri != null) Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            uri
        ) else Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
    }

    fun getActionLocationSourceSettingsIntent(uri: Uri?): Intent {
        return if (uri != null) Intent(
            Settings.ACTION_LOCATION_SOURCE_SETTINGS,
            uri
        ) else Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
    }

    fun getActionGetContentIntent(uri: Uri?): Intent {
        return if (uri != null) Intent(Intent.ACTION_GET_CONTENT, uri) else Intent(Intent.ACTION_GET_CONTENT)
    }


}
