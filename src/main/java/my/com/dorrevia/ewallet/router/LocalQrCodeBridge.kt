/*
 * Starts a face-to-face QR payment from a deep link. launch records a tracking event for
 * non-consolidated taps and stops if the home pay module is in emergency-disabled mode. It picks a
 * live activity and calls pay. pay asks for READ_PHONE_STATE first; once granted, it sets or
 * clears a one-time override handler on the F2F processor and then starts payment through a client
 * fetched from the Hilt singleton graph. Widget launches clear widget activities on each cancel or
 * failure path.
 */
package my.com.dorrevia.ewallet.router

import android.Manifest
import android.app.Activity
import androidx.core.app.ActivityCompat
import com.sellania.android.product.microapp.api.BaseMicroApp
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import app.dialog.DialogHelper
import javax.inject.Singleton
import my.com.dorrevia.common.ActivityStackManager
import my.com.dorrevia.common.R
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.util.ResourceHelper
import my.com.dorrevia.common.util.navigateTngAppDetailPage
import my.com.dorrevia.common.view.PermissionListener
import my.com.dorrevia.common.view.RuntimePermissions
import my.com.dorrevia.home.moniter.HomeTracker
import my.com.dorrevia.home.ui.HomeModuleDisabledActivity
import my.com.dorrevia.home.utils.PAYBean
import my.com.dorrevia.home.utils.TNGHomePageModuleEmergencyHandler
import my.com.dorrevia.payment.api.IF2FPayClientProcessor
import my.com.dorrevia.payment.api.IPaymentNavigator
import my.com.dorrevia.payment.api.tpa.f2f.F2FPayClientImpl
import org.jetbrains.annotations.VisibleForTesting

internal class LocalQrCodeBridge : BaseMicroApp() {
    override fun launch(
        activity: Activity?,
        sections: List<String>,
        parameters: Map<String, String>
    ) {
        // At least two path sections are required; otherwise nothing happens.
        if (sections.size < 2) {
            return
        }
        val tracker = HomeTracker(this)
        val from = parameters[FROM_KEY]
        // A missing isConsolidated value reads as false, so the tracking below runs by default.
        val isConsolidated = parameters[IS_CONSOLIDATED].toBoolean()
        if (!isConsolidated) {
            val params: MutableMap<String, String?> = HashMap()
            params[FROM_KEY] = from
            tracker.trackClickWithParams("TNGAPP.HOME.FLOAT.PayBtn", params)
        }
        val emergencyModel = TNGHomePageModuleEmergencyHandler.getHomePageModuleEmergencyMode(PAYBean)
        // A disabled pay module opens an error screen with the module's text and name instead of
        // paying.
        if (emergencyModel.isDisable()) {
            HomeModuleDisabledActivity.openErrorActivity(activity, emergencyModel.text, emergencyModel.moduleName)
            return
        }
        // A destroyed or finishing caller is swapped for the current top activity, so dialogs and
        // permission requests attach to a live screen.
        val currentActivity: Activity? = if (activity == null || activity.isDestroyed || activity.isFinishing) {
            TopActivityProvider.getInstance().currentActivity
        } else {
            activity
        }
        val isFromWidget = parameters["widget"]
        pay(currentActivity!!, isConsolidated, isFromWidget?.toBoolean() ?: false)
    }

    @VisibleForTesting
    fun pay(
        activity: Activity,
        isConsolidated: Boolean,
        isFromWidget: Boolean = false
    ) {
        RuntimePermissions.compatRequestPermissions(
            activity, arrayOf(Manifest.permission.READ_PHONE_STATE), object : PermissionListener {
                override fun onAllGranted() {
                    val payClientProcessor: IF2FPayClientProcessor =
                        provider(IF2FPayClientProcessor::class.java)
                    if (isConsolidated) {
                        // For consolidated payment, a handler is installed before startF2FPay so
                        // that it is in place when a result arrives. True opens the consolidated
                        // payment screen; false only clears widget activities for widget launches.
                        payClientProcessor.setOneTimeOverrideHandler(activity) {result ->
                            if (result) {
                                provider(IPaymentNavigator::class.java)
                                    .navigatorToConsolidatedPaymentActivity(
                                        activity,
                                        isFromWidget
                                    )
                            } else {
                                if (isFromWidget) {
                                    removeWidgetActivities()
                                }
                            }
                        }
                    } else {
                        // A non-consolidated start clears the override so that a handler left by
                        // an earlier consolidated start does not catch this payment.
                        payClientProcessor.clearOverrideHandler()
                    }
                    startF2FPay(activity)
                }

                override fun onDeniedOccur(granted: Array<String>, denied: Array<String>, permanentDenied: Array<String>) {
                    // When no rationale should be shown, the dialog offers the settings page;
                    // otherwise the denial ends quietly, apart from clearing widget activities.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_PHONE_STATE)) {
                        initPermissionDeniedError(activity, isFromWidget)
                    } else {
                        if (isFromWidget) {
                            removeWidgetActivities()
                        }
                    }
                }
            }
        )
    }

    private fun removeWidgetActivities() {
        ActivityStackManager.getInstance().clearWidgetActivities()
    }

    @VisibleForTesting
    fun initPermissionDeniedError(activity: Activity, isFromWidget: Boolean = false) {
        // Both buttons clear widget activities for widget launches; only the settings button also
        // opens the app detail page.
        DialogHelper.show(activity, ResourceHelper.getString2(R.string.telephone_permission_dialog_title),
            ResourceHelper.getString2(R.string.telephone_permission_dialog_message),
            ResourceHelper.getString2(R.string.common_btn_settings), ResourceHelper.getString2(R.string.common_btn_cancel),
            { handle, event ->
                navigateTngAppDetailPage(activity)
                if (isFromWidget) {
                    removeWidgetActivities()
                }
            }, { handle, event ->
                if (isFromWidget) {
                    removeWidgetActivities()
                }
            }, false
        )
    }

    private fun startF2FPay(activity: Activity) {
        // The client is pulled from the application's Hilt singleton component through the entry
        // point below, since this micro app is not itself injected.
        EntryPointAccessors.fromApplication(
            activity, LocalQrCodeBridgeEntryPoint::class.java
        ).provideClient().startF2FPay()
    }

    /**
     * Hilt entry point installed in SingletonComponent that exposes F2FPayClientImpl to
     * startF2FPay.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface LocalQrCodeBridgeEntryPoint {
        @Singleton
        fun provideClient(): F2FPayClientImpl
    }
}

private const val FROM_KEY = "from"

const val IS_CONSOLIDATED = "isConsolidated"

const val IS_FROM_WIDGET = "isFromWidget"
