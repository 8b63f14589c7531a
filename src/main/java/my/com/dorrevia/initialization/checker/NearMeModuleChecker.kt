/*
 * Decides whether the module may run by reading the locally stored module config and testing it
 * against two thresholds. When a test fails, it opens an app-update or OS-update screen and
 * reports false. A missing config or any exception also gives false. The proxy factory calls this
 * class's method by name, so it must stay a public no-argument Boolean.
 */
package my.com.dorrevia.initialization.checker

import android.content.Context
import android.content.Intent
import android.os.Build
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.runBlocking
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.initialization.OsUpdateActivity
import my.com.dorrevia.initialization.UpdateAppActivity
import my.com.dorrevia.initialization.data.repository.ModuleConfigManager

@Singleton
class NearMeModuleChecker @Inject constructor(
    private val moduleConfig: ModuleConfigManager,
    @ApplicationContext private val context: Context
) {
    fun checkNearMeModuleEnabled(): Boolean {
        try {
            // Blocks the calling thread until the suspend read completes, on every check.
            val localConfig = runBlocking { moduleConfig.getLocalModuleConfig() }
            if (localConfig != null) {
                val minModuleVersionCode = localConfig.minModuleVersionCode
                val minupgrade = 101
                // A non-numeric value counts as 0 and passes. For example, "102" exceeds 101 and
                // opens the update screen, while "101" passes.
                if ((minModuleVersionCode.toIntOrNull() ?: 0) > minupgrade) {
                    LogUtils.d(
                        "ModuleConfigManager, minModuleVersionCode=${
                            minModuleVersionCode.toIntOrNull()
                        }"
                    )
                    val intent = Intent(
                        context, UpdateAppActivity::class.java
                    )
                    // Required because the start comes from the application context rather than an
                    // activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                    return false
                }

                val minAndroidOSVersion = localConfig.minAndroidOSVersion
                LogUtils.d("ModuleConfigManager, minAndroidOSVersion=${minAndroidOSVersion.toIntOrNull()}")
                // For example, "30" on SDK 29 opens the OS screen. An unparsable value counts as 0
                // and never fails, so the toInt below only runs on a number that parsed.
                if (Build.VERSION.SDK_INT < (minAndroidOSVersion.toIntOrNull() ?: 0)) {
                    val intent = Intent(context, OsUpdateActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("minSupportOSVersion", minAndroidOSVersion.toInt())
                    context.startActivity(intent)
                    return false
                }

            } else {
                LogUtils.d("ModuleConfigManager, localConfig is null")
                return false
            }

        } catch (e: Exception) {
            // Any failure, including one from startActivity, is treated as disabled.
            LogUtils.d("ModuleConfigManager, checkNearMeModuleEnabled error: ${e.message}")
            return false
        }
        // Reached only when the config exists and both thresholds pass.
        return true
    }
}
