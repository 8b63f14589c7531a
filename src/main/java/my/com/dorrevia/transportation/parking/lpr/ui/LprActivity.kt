/*
 * Hosts the LPR vehicle page: onCreate hands the listing from the intent to LprViewModel, renders
 * its screen state through Compose and routes user actions back through sendEvent. One-time events
 * from the view model are collected only while the activity is started and mapped to Android work:
 * finishing, loading indicators, the add-vehicle page, bottom sheets, system notification
 * settings, error dialogs or screens, and toasts. Results from the add-vehicle page and the
 * notification check flow back into the view model as new events.
 */
package my.com.dorrevia.transportation.parking.lpr.ui

import android.content.Intent
import android.os.Bundle
import android.provider.Settings

import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.launch

import my.com.dorrevia.transportation.common.data.model.LprVehicle
import my.com.dorrevia.transportation.common.data.model.LprVehicleListInfo
import my.com.dorrevia.transportation.parking.IParkingNavigator
import my.com.dorrevia.transportation.parking.lpr.data.model.AddVehicleActionType
import my.com.dorrevia.transportation.parking.lpr.data.model.LprEvents
import my.com.dorrevia.transportation.parking.lpr.data.model.LprI18ns
import my.com.dorrevia.transportation.parking.lpr.data.model.LprLandingEvent
import my.com.dorrevia.transportation.parking.lpr.data.model.LprOneTimeEvent
import my.com.dorrevia.transportation.parking.lpr.data.model.LprVehicleScreenEvent
import my.com.dorrevia.transportation.parking.lpr.ui.dialog.LPR_BOTTOM_SHEET_DIALOG_TYPE_ARGS_KEY
import my.com.dorrevia.transportation.parking.lpr.ui.dialog.LprBottomSheetDialog
import my.com.dorrevia.transportation.parking.lpr.ui.error.LprErrorExecutor
import my.com.dorrevia.transportation.parking.lpr.ui.error.LprErrorScreenI18n
import my.com.dorrevia.transportation.parking.lpr.ui.landing.LprScreen

/**
 * Intent extra under which the add-vehicle page returns the added LprVehicle.
 */
const val EXTRA_ADDED_VEHICLE_KEY = "addedVehicle"
const val EXTRA_ERROR_KEY = "addedVehicle"

/**
 * One tag for showing and finding the sheet, so CloseBottomSheetDialog dismisses the one
 * OpenBottomSheetDialog opened.
 */
const val BOTTOM_SHEET_TAG = "BottomSheetTag"

private const val ERROR_DIALOG_TAG = "ERROR_DIALOG"

/**
 * LPR (licence plate parking) page, opened by LprNavigatorExecutor with the vehicle listing under
 * "vehiclesListingInfo". It shows LprScreen over the view model's state and carries out the view
 * model's one-time events.
 */
@AndroidEntryPoint
class LprActivity : Hilt_LprActivity() {

    /**
     * Set by Hilt during super.onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var parkingNavigator: IParkingNavigator

    /**
     * Scoped to this activity by viewModels(), so its state outlives configuration changes.
     */
    private val viewModel: LprViewModel by viewModels()

    private val tracker by lazy { LprTracker(this) }

    /**
     * Single instance shared by LprScreen and the load-more failure toast.
     */
    private val i18ns = LprI18ns()

    /**
     * Built on the first error, drawing its dialogs on this activity's fragment manager.
     */
    private val errorExecutor by lazy { LprErrorExecutor(LprErrorScreenI18n(), supportFragmentManager, this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra passes null to initInfo; an extra of another type throws
        // ClassCastException here.
        viewModel.initInfo(intent.getSerializableExtra("vehiclesListingInfo") as LprVehicleListInfo?)
        setContent {
            // collectAsState recomposes LprScreen each time lprScreenState emits a new value.
            val states by viewModel.lprScreenState.collectAsState()
            LprScreen(
                states = states,
                events = LprEvents(viewModel::sendEvent, tracker),
                lprI18ns = i18ns,
                skipOnboarding = false,
            )
        }
        // Launched once per onCreate; the inner block does the stopping and restarting.
        lifecycleScope.launch {
            // Collection is cancelled when the activity drops below STARTED and starts again when
            // it returns, so no event acts on a stopped UI.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.oneTimeEvent.collect { event -> onOneTimeEvent(event) }
            }
        }
    }

    /**
     * Turns each view model event into framework work, since only the activity holds the context,
     * fragment manager and navigator.
     */
    private fun onOneTimeEvent(event: LprOneTimeEvent) {
        when (event) {
            is LprOneTimeEvent.FinishActivity, is LprOneTimeEvent.OnBackPressed -> finish()
            is LprOneTimeEvent.ShowLoading -> if (event.isShow) showLoading() else hideLoading()
            is LprOneTimeEvent.NavigateToAddVehiclePage ->
                parkingNavigator.navigateToLprAddVehicleWithResult(this) { _, data ->
                    // The add-vehicle page answers with the added vehicle (or its error) in one slot;
                    // the added vehicle goes in front of those listed.
                    (data?.getSerializableExtra(EXTRA_ADDED_VEHICLE_KEY) as? LprVehicle)?.let { vehicle ->
                        viewModel.sendEvent(LprVehicleScreenEvent.AddVehicles(AddVehicleActionType.ADD_NEW, listOf(vehicle)))
                    }
                }
            is LprOneTimeEvent.OpenBottomSheetDialog -> LprBottomSheetDialog().apply {
                // The content type goes in arguments, which the fragment manager restores when the
                // dialog is recreated.
                arguments = bundleOf(LPR_BOTTOM_SHEET_DIALOG_TYPE_ARGS_KEY to event.bottomSheetContentType)
            }.show(supportFragmentManager, BOTTOM_SHEET_TAG)
            is LprOneTimeEvent.CloseBottomSheetDialog ->
                (supportFragmentManager.findFragmentByTag(BOTTOM_SHEET_TAG) as? LprBottomSheetDialog)
                    ?.dismissAllowingStateLoss()
            is LprOneTimeEvent.OpenNotificationSetting -> startActivity(
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            )
            is LprOneTimeEvent.ShowErrorScreen -> event.errorScreenState.let { state ->
                val errorType = state.errorCode
                // Nothing is shown unless both hold: isShow true with errorCode null does nothing,
                // as does isShow false.
                if (state.isShow && errorType != null) {
                    // The fixed tag is handed to the executor along with the state's positive and
                    // negative events.
                    errorExecutor.handleError(
                        isFullScreen = state.isFullScreen,
                        errorType = errorType,
                        tag = ERROR_DIALOG_TAG,
                        positiveEvent = state.positiveEvent,
                        negativeEvent = state.negativeEvent,
                    )
                }
            }
            is LprOneTimeEvent.ShowLoadMoreFailedToast -> showToast(i18ns.connectionWeakCommonErrorI18n.content.toString())
            // After the last coach mark: notifications turned off ask for them (LprNotificationScreen).
            is LprOneTimeEvent.CheckNotification -> if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                // The activity only asks; the view model decides how the permission dialog is
                // presented.
                viewModel.sendEvent(LprLandingEvent.ShowNotificationPermissionDialog())
            }
        }
    }
}
