package my.com.dorrevia.plugin_service_provider.common

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import java.util.WeakHashMap

/**
 * Every registration uses this key as a prefix, followed by its number on the activity, so each
 * launcher on the same activity keeps its own callback and a recreated activity gets the same keys.
 */
private const val INTENT_KEY = "PERMISSION"

private val nextKeyIndex = WeakHashMap<ComponentActivity, Int>()

/**
 * Register Result Contracts For MultiplePermissions
 */
fun ComponentActivity.registerPermissionsResult(permissionResultHandler: (Map<String, Boolean>) -> Unit): ActivityResultLauncher<Array<String>> {
    // Registering directly on the registry is not tied to a lifecycle, so the launcher stays
    // registered until it is unregistered.
    val index = nextKeyIndex[this] ?: 0
    nextKeyIndex[this] = index + 1
    return activityResultRegistry.register(
        "$INTENT_KEY#$index",
        ActivityResultContracts.RequestMultiplePermissions()
    ) {
        permissionResultHandler(it)
    }
}
