package my.com.dorrevia.plugin_service_provider.common

/**
 * Receives the permission name to isGranted map of a permission request
 */
interface IPermissionResult {
    /**
     * Each key is a permission name and each value is whether it was granted.
     */
    fun onResult(permissionMap: Map<String, Boolean>)
}
