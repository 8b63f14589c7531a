/*
 * Handles the scan route. It records a scan click, stops at the module-disabled screen when the
 * scan module is in emergency mode, and otherwise asks for camera permission and opens a scanner.
 * Links with from=VisaCardActive hand the whole query map to the scanning activity; all other
 * links pass only "from" and the widget flag. A camera denial may end in a dialog that points to
 * app settings, and that dialog also clears widget activities when the scan came from a widget.
 */
package my.com.dorrevia.ewallet.router

import android.Manifest
import android.app.Activity
import androidx.core.app.ActivityCompat
import app.dialog.DialogHelper
import com.sellania.android.product.microapp.api.BaseMicroApp
import my.com.dorrevia.common.R
import my.com.dorrevia.common.AppEntryPoint
import my.com.dorrevia.common.ActivityStackManager
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.util.navigateTngAppDetailPage
import my.com.dorrevia.common.util.ResourceHelper
import my.com.dorrevia.common.view.PermissionListener
import my.com.dorrevia.common.view.RuntimePermissions
import my.com.dorrevia.home.moniter.HomeTracker
import my.com.dorrevia.home.ui.HomeModuleDisabledActivity
import my.com.dorrevia.home.utils.SCANBean
import my.com.dorrevia.home.utils.TNGHomePageModuleEmergencyHandler
import my.com.dorrevia.payment.api.IScanNavigator

class ScanMicroApp : BaseMicroApp() {

    companion object {
        private const val FROM = "from"
    }

    override fun launch(
        activity: Activity?,
        list: MutableList<String>,
        map: MutableMap<String, String>
    ) {
        if (list.size < 2) {
            return
        }
        // A destroyed or finishing activity cannot host new screens or dialogs, so the top
        // activity is used instead.
        val context = if (activity == null || activity.isDestroyed || activity.isFinishing) {
            AppEntryPoint.getInstance().getTopActivity()
        } else {
            activity
        }
        val from = map.get(FROM)
        // The click is tracked before the emergency check, so visits to a disabled module are
        // counted too.
        HomeTracker(context).trackScanClick()
        val scanBeanModuleEmergencyStatus =
            TNGHomePageModuleEmergencyHandler.getHomePageModuleEmergencyMode(SCANBean)
        if (scanBeanModuleEmergencyStatus.isDisable()) {
            HomeModuleDisabledActivity.openErrorActivity(
                context,
                scanBeanModuleEmergencyStatus.text,
                scanBeanModuleEmergencyStatus.moduleName
            )
            return
        }
        if ("VisaCardActive" == from) {
            scan(context!!, map)
        } else {
            // toBoolean is true only for "true" in any letter case. A missing value or any other
            // value means false.
            val isFromWidget = map.get("widget")?.toBoolean() ?: false
            scan(context!!, from, isFromWidget)
        }
    }

    /**
     * When permission is granted, the scanner starts with "from" as extendData. When it is denied,
     * the settings dialog follows only in the case checked below.
     */
    private fun scan(
        context: Activity,
        from: String?,
        isFromWidget: Boolean
    ) {
        RuntimePermissions.compatRequestPermissions(
            context,
            arrayOf(Manifest.permission.CAMERA),
            object : PermissionListener {
                override fun onAllGranted() {
                    provider(IScanNavigator::class.java).startActivity(
                        context = context,
                        extendData = from,
                        isFromWidget = isFromWidget
                    )
                }

                override fun onDeniedOccur(
                    granted: Array<String>,
                    denied: Array<String>,
                    permanentDenied: Array<String>
                ) {
                    // After a denial, a false rationale flag normally means the user chose not to
                    // be asked again, so only then does the dialog offer settings. An ordinary
                    // denial shows nothing.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            context,
                            Manifest.permission.CAMERA
                        )
                    ) {
                        initPermissionDeniedError(context, isFromWidget = isFromWidget)
                    }
                }
            }
        )
    }

    /**
     * Both buttons clear widget activities for widget launches. A widget-started scan therefore
     * leaves no widget stack behind, whether the user opens settings or cancels.
     */
    private fun initPermissionDeniedError(activity: Activity, isFromWidget: Boolean) {
        DialogHelper.show(activity,
            ResourceHelper.getString2(R.string.common_permission_camera_dialog_title),
            ResourceHelper.getString2(R.string.common_permission_camera_dialog_message),
            ResourceHelper.getString2(R.string.common_btn_settings),
            ResourceHelper.getString2(R.string.common_btn_cancel),
            { dialog, which ->
                activity.navigateTngAppDetailPage()
                if (isFromWidget) {
                    removeWidgetActivities()
                }
            }, { dialog, which ->
                if (isFromWidget) {
                    removeWidgetActivities()
                }
            }, false)
    }

    private fun removeWidgetActivities() {
        ActivityStackManager.getInstance().clearWidgetActivities()
    }

    /**
     * Visa card variant: when permission is granted, the full query map goes to the scanning
     * activity. Its denial dialog never clears widget activities.
     */
    private fun scan(
        context: Activity,
        map: MutableMap<String, String>
    ) {
        RuntimePermissions.compatRequestPermissions(
            context,
            arrayOf(Manifest.permission.CAMERA),
            object : PermissionListener {
                override fun onAllGranted() {
                    provider(IScanNavigator::class.java).navigateToScanningActivity(context, map)
                }

                override fun onDeniedOccur(
                    granted: Array<String>,
                    denied: Array<String>,
                    permanentDenied: Array<String>
                ) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            context,
                            Manifest.permission.CAMERA
                        )
                    ) {
                        initPermissionDeniedError(context, isFromWidget = false)
                    }
                }
            }
        )
    }

}
