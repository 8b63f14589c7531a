/*
 * Renders the parking licence-plate screen from one LprStates snapshot and routes every user
 * action back through LprEvents, either as a one-time UI event or as a tracker call. LprScreen
 * applies the theme. LprMainScreen then composes a Scaffold with a top bar, a bottom action area
 * and a body. After it come the state-driven toasts, the notification prompt, coach marks and the
 * vehicle dialogs. The body picks onboarding or the vehicle list. saveCoachMarkInfo lets any
 * element report where it sits, so the coach-mark flow can point at it.
 */
package my.com.dorrevia.transportation.parking.lpr.ui.landing

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.internal.findActivity
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.card.ui.list.faq.FaqFlow
import my.com.dorrevia.transportation.common.ui.view.ComposeTopBar
import my.com.dorrevia.transportation.parking.lpr.data.model.LprCoachMarkEvent
import my.com.dorrevia.transportation.parking.lpr.data.model.LprCoachMarkType
import my.com.dorrevia.transportation.parking.lpr.data.model.LprEvents
import my.com.dorrevia.transportation.parking.lpr.data.model.LprI18ns
import my.com.dorrevia.transportation.parking.lpr.data.model.LprLandingScreenState
import my.com.dorrevia.transportation.parking.lpr.data.model.LprOneTimeEvent
import my.com.dorrevia.transportation.parking.lpr.data.model.LprStates
import my.com.dorrevia.transportation.parking.lpr.data.model.LprVehicleScreenState
import my.com.dorrevia.transportation.parking.lpr.ui.LprNotificationScreen
import my.com.dorrevia.transportation.parking.lpr.ui.coachmark.LprCoachMarks
import my.com.dorrevia.transportation.parking.lpr.ui.dialog.LprDialogToast
import my.com.dorrevia.transportation.parking.lpr.ui.onboarding.LprLandingContent
import my.com.dorrevia.transportation.parking.lpr.ui.vehiclelisting.ILprVehicleListI18n
import my.com.dorrevia.transportation.parking.lpr.ui.vehiclelisting.VehicleListingContent
import my.com.dorrevia.transportation.parking.lpr.ui.vehiclelisting.VehicleScreenDialogs
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.domain.modal.TextStyleVersion
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

/**
 * Tag on the FAQ tap area so UI tests can find and click it.
 */
const val LPR_FAQ_TEST_TAG: String = "Faq button"

/** Always consumes back presses; forwards them only when no coach mark, error screen or dialog is visible. */
@Composable
private fun BackHandler(
    states: LprStates,
    events: LprEvents,
) {
    // The keys rebuild the lambda for each new states or events object, so it always checks the
    // current flags; without them it would keep reading the first snapshot.
    val handler =
        remember(states, events) {
            {
                // For example, while the remove-vehicle confirmation is open the press is
                // swallowed and nothing is sent; it is sent only once all four checks pass.
                if (states.coachMarkState.coachMark == null &&
                    !states.errorScreenState.isShow &&
                    !states.vehicleScreenState.removeVehicleConfirmationDialogData.isShow &&
                    !states.vehicleScreenState.confirmUpdateVehicleStatusDialogData.isShow
                ) {
                    events.sendUiEvent(LprOneTimeEvent.OnBackPressed())
                }
            }
        }
    // Always enabled, so the system back action never reaches the activity directly; leaving the
    // screen depends entirely on how OnBackPressed is handled.
    BackHandler(true, handler)
}

@Composable
private fun CustomTopAppBar(
    i18n: ILprScreenI18n,
    events: LprEvents,
) {
    // The back arrow sends FinishActivity rather than OnBackPressed, so it skips the coach-mark,
    // error and dialog checks that the system back handler applies.
    ComposeTopBar(
        title = i18n.title,
        onBackClick = remember(events) { { events.sendUiEvent(LprOneTimeEvent.FinishActivity()) } },
        content = {
            val context = LocalContext.current
            val handler =
                remember(context, events) {
                    {
                        // The Activity is resolved from the composition context at click time, and
                        // the handler is rebuilt if the context or events change.
                        openFaq(context.findActivity(), events)
                    }
                }
            Box(
                modifier =
                    Modifier
                        .testTag(LPR_FAQ_TEST_TAG)
                        .fillMaxHeight()
                        .clickableWithoutRipple(onClick = handler)
                        .padding(16.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // Only a label; the tap target is the whole padded, full-height box above, with no
                // ripple.
                Text(
                    text = i18n.titleFaq,
                    color = TngdAppTheme.colors.tngdTextVeryLight,
                    style = TngdAppTheme.typography.small,
                )
            }
        },
    )
}

@Composable
private fun LprContent(
    states: LprStates,
    events: LprEvents,
    i18ns: LprI18ns,
    skipOnboarding: Boolean,
) {
    Box(modifier = Modifier.fillMaxWidth()) {
        val vehicleState = states.vehicleScreenState
        // Onboarding shows only when all three hold. With skipOnboarding false, no vehicles and
        // isShowedOnceOnScreen false, the landing content appears; a single vehicle or either flag
        // set switches to the listing.
        if (!skipOnboarding &&
            vehicleState.vehicles.isEmpty() &&
            !vehicleState.isShowedOnceOnScreen
        ) {
            // Landing content gets just its strings and the tracker, not the screen state.
            LprLandingContent(i18ns.lprLandingI18n, events.tracker)
        } else {
            // The pending-transaction flag is passed so the listing can reflect it alongside the
            // vehicles and coach marks.
            VehicleListingContent(
                events,
                vehicleState,
                states.coachMarkState,
                i18ns.lprVehicleListI18n,
                states.landingScreenState.hasPendingTransaction,
            )
        }
    }
}

@Composable
fun LprScreen(
    states: LprStates,
    events: LprEvents,
    lprI18ns: LprI18ns,
    skipOnboarding: Boolean,
) {
    // Everything below renders with the VERSION_1 text styles.
    TngdTheme(TextStyleVersion.VERSION_1) {
        LprMainScreen(states, events, lprI18ns, skipOnboarding)
    }
}

@Composable
private fun LprMainScreen(
    states: LprStates,
    events: LprEvents,
    i18ns: LprI18ns,
    skipOnboarding: Boolean,
) {
    val vehicleState = states.vehicleScreenState
    val isVehicleListEmpty = vehicleState.vehicles.isEmpty()
    // Registered on every composition with the latest states, so the back checks follow state
    // changes.
    BackHandler(states, events)
    LprMainScreenContent(
        events = events,
        states = states,
        i18ns = i18ns,
        isVehicleListEmpty = isVehicleListEmpty,
        skipOnboarding = skipOnboarding,
    )
    // The dismiss lambda is remembered once and does nothing, so this toast's visibility follows
    // only isShowRfidAdded.
    RfidVehicleAddedDialog(
        i18n = i18ns.lprRfidEnrollmentI18n,
        state = states.landingScreenState,
        onDismissRequest = remember { {} },
    )
    // Same pattern as above, driven by isShowVehicleRemovedDialog.
    VehicleRemovedDialog(
        i18n = i18ns.lprVehicleListI18n,
        state = vehicleState,
        onDismissRequest = remember { {} },
    )
    LprNotificationScreen(
        lprNotificationInfo = states.landingScreenState.notificationPermissionInfo,
        events = events,
        i18n = i18ns.lprMainScreenI18n,
    )
    LprCoachMarks(
        lprCoachMarkState = states.coachMarkState,
        events = events,
        i18n = i18ns.lprCoachMarkI18n,
    )
    // Confirmation dialogs come from vehicleScreenState; their isShow flags are the ones
    // BackHandler checks.
    VehicleScreenDialogs(
        vehicleScreenState = vehicleState,
        i18n = i18ns.lprVehicleListI18n,
        events = events,
    )
}

@Composable
private fun LprMainScreenContent(
    events: LprEvents,
    states: LprStates,
    i18ns: LprI18ns,
    isVehicleListEmpty: Boolean,
    skipOnboarding: Boolean,
) {
    // In the bottom bar, isAddDisabled comes from the empty vehicle list, hasVehicles receives
    // skipOnboarding, and isLandingDisabled follows the pending-transaction flag.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopBar(i18ns.lprMainScreenI18n, events)
        },
        bottomBar = {
            BottomStickyContent(
                isBusy = states.vehicleScreenState.isRefresh,
                showLandingCta = states.vehicleScreenState.isShowedOnceOnScreen,
                hitAddVehicleLimit = states.landingScreenState.isHitVehicleLimit,
                isAddDisabled = isVehicleListEmpty,
                i18n = i18ns.lprMainScreenI18n,
                showManageCta = states.vehicleScreenState.isManage,
                events = events,
                hasVehicles = skipOnboarding,
                isLandingDisabled = states.landingScreenState.hasPendingTransaction,
            )
        },
        containerColor = Color.White,
    ) { contentPadding ->
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(TngdAppTheme.colors.tngdBackgroundDefault)
                    .padding(contentPadding),
        ) {
            // The Scaffold's content padding keeps the body clear of the top and bottom bars.
            LprContent(
                states = states,
                events = events,
                i18ns = i18ns,
                skipOnboarding = skipOnboarding,
            )
        }
    }
}

@Composable
private fun RfidVehicleAddedDialog(
    i18n: ILprRfidEnrollmentI18n,
    state: LprLandingScreenState,
    onDismissRequest: () -> Unit,
) {
    // The string argument labels the toast; the icon is the shared success drawable.
    if (state.isShowRfidAdded) {
        LprDialogToast(
            R.drawable.transportation_success_green_icon,
            i18n.vehicleAdded,
            "rfid added dialog",
            onDismissRequest,
        )
    }
}

@Composable
private fun TopBar(
    i18n: ILprScreenI18n,
    events: LprEvents,
) {
    // Thin wrapper that keeps the Scaffold slot free of top-bar details.
    CustomTopAppBar(i18n, events)
}

@Composable
private fun VehicleRemovedDialog(
    i18n: ILprVehicleListI18n,
    state: LprVehicleScreenState,
    onDismissRequest: () -> Unit,
) {
    // Shown only while the vehicle state flag is set, reusing the same success toast with the
    // removal text.
    if (state.isShowVehicleRemovedDialog) {
        LprDialogToast(
            R.drawable.transportation_success_green_icon,
            i18n.removeVehicleDone,
            "confirm removed dialog",
            onDismissRequest,
        )
    }
}

private fun openFaq(
    activity: Activity,
    events: LprEvents,
) {
    // The click is tracked first, then the FAQ URL opens in the web container from the given
    // activity.
    events.tracker.faqButtonClick()
    WebViewMicroApp.splicingContainerTitleColorParameters(
        activity,
        FaqFlow.FaqLprMainFaq.faqUrl,
    )
}

/**
 * Reports this element's size and window position to the coach-mark flow under coachMarkType. It
 * sends nothing when event is null.
 */
fun Modifier.saveCoachMarkInfo(
    coachMarkType: LprCoachMarkType,
    event: ((LprCoachMarkEvent) -> Unit)?,
): Modifier =
    composed {
        // composed gives each modified element its own remembered callback, keyed on event and
        // type so a stable lambda is passed to onGloballyPositioned.
        val handler =
            remember<(LayoutCoordinates) -> Unit>(event, coachMarkType) {
                { coordinates: LayoutCoordinates ->
                    event?.let {
                        // size is the measured pixel size and positionInWindow is the top-left
                        // offset in window coordinates, which the coach mark needs to place its
                        // highlight.
                        val size = coordinates.size
                        val positionInWindow = coordinates.positionInWindow()
                        it.invoke(
                            LprCoachMarkEvent.SaveCoachMarkComponentPosition(
                                coachMarkType = coachMarkType,
                                size = size,
                                position = positionInWindow,
                            ),
                        )
                    }
                }
            }
        // The callback runs after layout whenever the global position may have changed, so it can
        // fire more than once for the same element.
        onGloballyPositioned(handler)
    }
