/*
 * Shows either a custom permission dialog that reports to a permission callback, or a GPS-off
 * dialog with an optional location callback.
 */
package my.com.dorrevia.plugin_service_provider.common

import android.content.Context

/**
 * Showing/navigating the permission custom dialog interface
 */
interface INavigateSettingCustomDialog {
    fun showCustomPermissionDialog(context: Context, permissionCallback: IPermissionCallback)
    fun showGpsNotOnDialog(context: Context, locationCallback: ILocationCallback?)
}
