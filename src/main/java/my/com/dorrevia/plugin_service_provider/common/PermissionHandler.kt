package my.com.dorrevia.plugin_service_provider.common

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Permission handler
 */
abstract class PermissionHandler(protected val componentActivity: ComponentActivity) {

    /**
     * The launcher is registered while the handler is constructed. The Activity Result API
     * requires this to happen before the activity is started, so create the handler early.
     */
    private val activityResultRegistry = componentActivity.registerPermissionsResult {
        permissionResult(it)
    }

    /**
     * This must be assigned before any result arrives, or reading it throws.
     */
    protected lateinit var permissionCallback: IPermissionCallback

    /**
     * Check permission granted callback
     *
     * @param permission string value of permission
     * @return boolean is permission granted or not
     */
    protected fun hasPermission(permission: String) =
        (ContextCompat.checkSelfPermission(
            componentActivity,
            permission
        ) == PackageManager.PERMISSION_GRANTED)

    /**
     * System Permission request callback
     *
     * @param permissions array of string values of permission
     */
    protected fun requestSystemPermission(permissions: Array<String>) {
        // The result arrives later and is delivered through permissionResult.
        activityResultRegistry.launch(permissions)
    }

    /**
     * Check permission showPermissionRationale or not
     *
     * @param permission string
     * @return boolean Whether to display rationale or not
     */
    protected fun shouldShowPermissionRational(permission: String) =
        ActivityCompat.shouldShowRequestPermissionRationale(componentActivity, permission)

    /**
     * Show custom permission dialog callback
     *
     * @param context
     */
    abstract fun showCustomPermissionDialog(context: Context)

    /**
     * Permission Result callback
     *
     * @param permissionMap Map<String, Boolean> - permission name to permission isGranted
     */
    abstract fun permissionResult(permissionMap: Map<String, Boolean>)
}
