/*
 * Opens the consolidated scan page in SCAN, PAY or RECEIVE mode. The mode is chosen from the type
 * parameter, with SCAN as the default. SCAN asks for the camera permission first. PAY asks for
 * phone state, then registers a handler and starts F2F pay, and the handler opens the pay page
 * only if pay is open. RECEIVE goes straight to the page. For widget launches, a denied permission
 * or a closed pay result finishes every activity in the stack.
 */
package my.com.dorrevia.ewallet.router

import android.Manifest
import android.app.Activity
import androidx.annotation.VisibleForTesting
import com.sellania.android.product.microapp.api.BaseMicroApp
import dagger.hilt.android.EntryPointAccessors
import my.com.dorrevia.common.ActivityStackManager
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.view.PermissionResult
import my.com.dorrevia.common.view.RuntimePermissions
import my.com.dorrevia.payment.api.IBlueTapNavigator
import my.com.dorrevia.payment.api.IF2FPayClientProcessor

/**
 * Launch the consolidated scan page
 *
 * params[type] -> SCAN, PAY, RECEIVE
 * params[from] -> source of the launch, defaults to HOME
 * params[widget] -> true, false
 */
class HomePageConsolidatedScanMicroApp : BaseMicroApp() {

    override fun launch(
        act: Activity?,
        list: MutableList<String>,
        params: MutableMap<String, String>
    ) {
        if (list.size < 2) {
            return
        }

        // A passed activity that is destroyed or finishing is replaced by the top activity, so
        // navigation never starts from a dying screen.
        val top = act?.takeUnless { it.isDestroyed || it.isFinishing }
            ?:  TopActivityProvider.instance().getTopActivity()
        val type = params["type"] ?: "SCAN"
        val from = params["from"] ?: "HOME"
        // The toBoolean call gives true only for "true" in any case, so "yes" or "1" count as
        // false.
        val isFromWidget = params["widget"]?.toBoolean() ?: false

        // An unknown type does nothing, and for a known type the assertion throws if no activity
        // is available.
        when(type) {
            "SCAN" -> scan(top!!, from, isFromWidget)
            "PAY" -> toPay(top!!, from, isFromWidget)
            "RECEIVE" -> toReceive(top!!, from, isFromWidget)
        }
    }

    @VisibleForTesting
    fun scan(activity: Activity, from: String, isFromWidget: Boolean) {
        // Scan needs the camera permission. Denied closes all activities for widget launches;
        // forbidden shows the camera access dialog.
        RuntimePermissions.requestPermission(activity, Manifest.permission.CAMERA) {
            when (it) {
                PermissionResult.Denied -> if (isFromWidget) closeWidgetActivities()
                // Fobiden shows the camera access dialog through initPermissionDeniedError and
                // passes on the widget flag.
                PermissionResult.Fobiden -> initPermissionDeniedError(activity, isFromWidget)
                PermissionResult.Granted -> {
                    Hummingbird.provide(IBlueTapNavigator::class.java)
                        .navigateToConsolidateScan(activity, from, "SCAN", isFromWidget)
                }
            }
        }
    }

    @VisibleForTesting
    fun toReceive(activity: Activity, from: String, isFromWidget: Boolean) {
        Hummingbird.provide(IBlueTapNavigator::class.java)
            .navigateToConsolidateScan(activity, from, "RECEIVE", isFromWidget)
    }

    @VisibleForTesting
    fun toPay(act: Activity, from: String, isFromWidget: Boolean) {
        // PAY needs READ_PHONE_STATE before F2F pay is checked, and a Fobiden result shows the
        // phone access dialog.
        RuntimePermissions.requestPermission(act, Manifest.permission.READ_PHONE_STATE) {
            when (it) {
                PermissionResult.Denied -> if (isFromWidget) closeWidgetActivities()
                PermissionResult.Fobiden -> {
                    RuntimePermissions.showAccessPhontDialog(act, isFromWidget)
                }
                PermissionResult.Granted -> {
                    startCheckOpen(act, from, isFromWidget)
                }
            }
        }
    }

    @VisibleForTesting
    fun startCheckOpen(act: Activity, from: String, isFromWidget: Boolean) {
        // The handler is registered before startF2FPay is called, so it is in place when F2F pay
        // reports whether it is open.
        provider(IF2FPayClientProcessor::class.java)
            .setOneTimeOverrideHandler(act) { isOpen ->
                if (isOpen) {
                    // navigate to pay page
                    Hummingbird.provide(IBlueTapNavigator::class.java)
                        .navigateToConsolidateScan(act, from, "PAY", isFromWidget)
                } else if (isFromWidget) {
                    // A closed pay result finishes the activities only for widget launches, and a
                    // normal launch stays on its current screen.
                    closeWidgetActivities()
                }
            }
        EntryPointAccessors.fromApplication(act, LocalQrCodeBridge.LocalQrCodeBridgeEntryPoint::class.java)
            .provideClient()
            .startF2FPay()
    }

    @VisibleForTesting
    fun initPermissionDeniedError(activity: Activity, isFromWidget: Boolean) {
        RuntimePermissions.showAccessCameraDialog(activity, isFromWidget)
    }

    @VisibleForTesting
    fun closeWidgetActivities() {
        // This finishes every activity in the stack, not only the ones the widget opened.
        ActivityStackManager.instance().finishAll()
    }
}
