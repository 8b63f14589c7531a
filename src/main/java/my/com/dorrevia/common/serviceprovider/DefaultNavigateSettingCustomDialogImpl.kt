/*
 * Implements the custom location dialogs: one for a denied location permission and one for
 * location services being off. All texts come from the injected strings. In each dialog, the
 * settings button reports to the callback and then navigates away. The cancel button reports and
 * then dismisses the dialog through the handle kept in a field.
 */
package my.com.dorrevia.common.serviceprovider

import android.content.Context
import app.dialog.DialogHandle
import app.dialog.DialogHelper
import my.com.dorrevia.common.util.navigateLocationSettingPage
import my.com.dorrevia.common.util.navigateTngAppDetailPage
import my.com.dorrevia.plugin_service_provider.common.ILocationCallback
import my.com.dorrevia.plugin_service_provider.common.INavigateSettingCustomDialog
import my.com.dorrevia.plugin_service_provider.common.IPermissionCallback

class DefaultNavigateSettingCustomDialogImpl(
    private val navigateSettingI18n: INavigateSettingI18n
) : INavigateSettingCustomDialog {

    /**
     * Overwritten by each show call. Read only by that dialog's cancel action, so it dismisses the
     * most recently shown dialog of its kind.
     */
    private var permissionDialog: DialogHandle? = null
    private var gpsNotTurnedOnDialog: DialogHandle? = null

    private fun showLocationPermissionDialog(
        context: Context, permissionCallback: IPermissionCallback
    ) {
        permissionDialog = DialogHelper.show(
            context,
            navigateSettingI18n.locationPermissionTitle,
            navigateSettingI18n.locationPermissionDesc,
            navigateSettingI18n.locationPermissionSettingCta,
            navigateSettingI18n.locationPermissionCancelCta,
            { _, _ ->
                permissionCallback.onPermissionDenied(true)
                // The callback receives true when the user picks the settings button and false
                // when the user cancels. In both cases the callback is told before any navigation
                // or dismissal.
                navigateTngAppDetailPage(context)
            },
            { _, _ ->
                permissionCallback.onPermissionDenied(false)
                permissionDialog?.dismiss()
            },
            false)

    }

    private fun showLocationServiceDialog(
        context: Context,
        locationCallback: ILocationCallback?
    ) {
        // The callback may be null, and then both buttons only navigate or dismiss. Code LO0002
        // means the user went to settings; LO0003 means the user cancelled.
        gpsNotTurnedOnDialog = DialogHelper.show(
            context,
            navigateSettingI18n.locationServiceNotOnTitle,
            navigateSettingI18n.locationServiceNotOnDesc,
            navigateSettingI18n.locationServiceNotOnSettingCta,
            navigateSettingI18n.locationServiceNotOnCancelCta,
            { _, _ ->
                locationCallback?.onGetLocationFailed(
                    "LO0002",
                    "GPS not on, user navigated to setting"
                )
                navigateLocationSettingPage(context)
            },
            { _, _ ->
                locationCallback?.onGetLocationFailed("LO0003", "GPS not turned on")
                gpsNotTurnedOnDialog?.dismiss()
            },
            false
        )
    }

    override fun showCustomPermissionDialog(
        context: Context,
        permissionCallback: IPermissionCallback
    ) {
        showLocationPermissionDialog(context, permissionCallback)
    }

    /**
     * Both interface overrides only delegate to the private helpers, which hold the dialog setup.
     */
    override fun showGpsNotOnDialog(context: Context, locationCallback: ILocationCallback?) {
        showLocationServiceDialog(context, locationCallback)
    }

}
