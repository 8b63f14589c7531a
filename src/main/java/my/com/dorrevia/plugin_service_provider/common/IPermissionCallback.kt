package my.com.dorrevia.plugin_service_provider.common

import android.content.Context

/**
 * Permission callback
 * onPermissionGranted is the callback when ever permission is granted,
 * onPermissionDenied is the callback where permission is denied,
 * showCustomPermissionDialog is the callback to show the custom permission dialog.
 */
interface IPermissionCallback {
    /**
     * The list holds only the permissions that were granted by this request.
     */
    fun onPermissionGranted(grantedPermissions: List<String>)
    fun onPermissionDenied(isNavigatedToSetting: Boolean)
    /**
     * This passes itself back so the dialog can report the user's choice.
     */
    fun showCustomPermissionDialog(context: Context, permissionCallback: IPermissionCallback)
}
