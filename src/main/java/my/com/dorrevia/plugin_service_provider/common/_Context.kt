package my.com.dorrevia.plugin_service_provider.common

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Every registration uses this same key, so a new registration on the same activity replaces the
 * earlier launcher.
 */
private const val INTENT_KEY = "PERMISSION"

/**
 * Register Result Contracts For MultiplePermissions
 */
fun ComponentActivity.registerPermissionsResult(permissionResultHandler: (Map<String, Boolean>) -> Unit): ActivityResultLauncher<Array<String>> {
    // Registering directly on the registry is not tied to a lifecycle, so the launcher stays
    // registered until it is unregistered.
    return activityResultRegistry.register(
        INTENT_KEY,
        ActivityResultContracts.RequestMultiplePermissions()
    ) {
        permissionResultHandler(it)
    }
}
