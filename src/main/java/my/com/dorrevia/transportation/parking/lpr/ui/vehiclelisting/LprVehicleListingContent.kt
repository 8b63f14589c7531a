/*
 * Renders the vehicle listing screen. A view-system layout wraps a SmartRefreshLayout for loading
 * more at the bottom, and that layout hosts a ComposeView. The ComposeView's LazyColumn shows a
 * header, then one of three things: shimmer placeholders, an empty state, or the manage row with
 * one row per vehicle and an optional end footer. Every user action leaves through LprEvents, as
 * an analytics call on tracker and a screen event through sendUiEvent. Changes come back as a new
 * LprVehicleScreenState, which re-runs the AndroidView update block and redraws the list. The
 * remove and status-change confirmation dialogs are drawn apart from the list by
 * VehicleScreenDialogs, from flags in that same state.
 */
package my.com.dorrevia.transportation.parking.lpr.ui.vehiclelisting

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.library_compose_ui.ui.CommonComposeSwitch
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.common.data.model.LprVehicle
import my.com.dorrevia.transportation.parking.lpr.data.model.LprBottomSheetContentType
import my.com.dorrevia.transportation.parking.lpr.data.model.LprCoachMarkEvent
import my.com.dorrevia.transportation.parking.lpr.data.model.LprCoachMarkState
import my.com.dorrevia.transportation.parking.lpr.data.model.LprCoachMarkType
import my.com.dorrevia.transportation.parking.lpr.data.model.LprEvents
import my.com.dorrevia.transportation.parking.lpr.data.model.LprOneTimeEvent
import my.com.dorrevia.transportation.parking.lpr.data.model.LprVehicleScreenEvent
import my.com.dorrevia.transportation.parking.lpr.data.model.LprVehicleScreenState
import my.com.dorrevia.transportation.parking.lpr.ui.LprTracker
import my.com.dorrevia.transportation.parking.lpr.ui.dialog.LprPopUpDialog
import my.com.dorrevia.transportation.parking.lpr.ui.landing.saveCoachMarkInfo
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.errorscreen.CErrorScreen
import my.com.dorrevia.uikit_v2.errorscreen.data.ErrorScreenConfig
import my.com.dorrevia.uikit_v2.errorscreen.views.base.ErrorViewFooter
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

/**
 * Test tags for UI tests. The switch tag gets the row index appended, so the first row's switch is
 * tagged "switch0". The delete icon builds its tag from a literal with the same text plus the
 * index.
 */
const val LPR_DELETE_ICON_TEST_TAG = "delete icon"
const val LPR_STATUS_SWITCH_TEST_TAG = "switch"
const val LPR_MANAGE_TEST_TAG = "manage button"
const val LPR_MORE_INFO_TEST_TAG = "info button"
const val LPR_VEHICLE_STATUS_ACTIVE = "ACTIVE"
const val LPR_VEHICLE_STATUS_INACTIVE = "INACTIVE"

/**
 * Asks for the ADD_VEHICLE coach mark from the first vehicle row only, and only while
 * coachMarkState holds a coach mark. Rows at index 1 or above return at once, so a list of five
 * vehicles sends the event at most once per entry of row 0 into composition.
 */
@Composable
fun CoachMarkEventAction(
    index: Int,
    coachMarkState: LprCoachMarkState,
    events: LprEvents,
) {
    // The return comes before LaunchedEffect, so the effect enters composition only once both
    // conditions hold. If coachMark turns non-null later, the effect starts at that point and
    // sends its event once.
    if (index > 0 || coachMarkState.coachMark == null) {
        return
    }

    LaunchedEffect(Unit) {
        events.sendUiEvent(
            LprCoachMarkEvent.ShowCoachMark(coachMarkType = LprCoachMarkType.ADD_VEHICLE),
        )
    }
}

/**
 * Bridges the XML list layout into Compose. The factory lambda builds the view once, and the
 * update lambda pushes each new state into it: load-more enabling, the loading row, finishing the
 * spinner and the Compose list content.
 */
@Composable
fun VehicleListingContent(
    events: LprEvents,
    vehicleScreenState: LprVehicleScreenState,
    coachMarkState: LprCoachMarkState,
    i18n: ILprVehicleListI18n,
    isDisabled: Boolean,
) {
    // The Unit key logs the page view once each time this composable enters composition, not on
    // every recomposition caused by a state change.
    LaunchedEffect(Unit) {
        events.tracker.vehicleListPageView()
    }
    // The factory runs only when the view is first created, so the load-more listener keeps the
    // sendUiEvent captured at that moment.
    val sendUiEvent = events.sendUiEvent
    AndroidView(
        factory = {
                context ->
            LayoutInflater.from(context)
                .inflate(R.layout.transportation_compose_lpr_vehicle_list, null, false)
                .apply {
                    // The view id must exist in the inflated layout, otherwise findViewById
                    // returns null and the calls below fail.
                    val refreshLayout =
                        findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout)
                    // Pull-down refresh is turned off, so the layout only offers loading more at
                    // the bottom.
                    refreshLayout.setEnableRefresh(false)
                    // This sets only the first value, taken from the state at creation time. The
                    // update block recomputes it on every state change.
                    refreshLayout.setEnableLoadMore(!vehicleScreenState.isShowLastItem)
                    // Reaching the bottom asks the screen for the next page of vehicles.
                    refreshLayout.setOnLoadMoreListener {
                        sendUiEvent(LprVehicleScreenEvent.FetchVehicles())
                    }
                }
        },
        modifier =
            Modifier
                .testTag("Vehicle listing page")
                .fillMaxWidth()
                .background(TngdAppTheme.colors.tngdBackgroundDefault),
        update = { view ->
            val refreshLayout =
                view.findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout)
            refreshLayout.setEnableLoadMore(!vehicleScreenState.isShowLastItem && !vehicleScreenState.isRefresh)
            if (!vehicleScreenState.isLastItem && !vehicleScreenState.isShowLastItem) {
                // The loading row shows only while more pages may follow. With isLastItem and
                // isShowLastItem both false it is VISIBLE. If either is true, for example on the
                // final page, the else branch hides it.
                refreshLayout.findViewById<LinearLayout>(R.id.ll_load_more_loading).visibility =
                    View.VISIBLE
            } else {
                refreshLayout.findViewById<LinearLayout>(R.id.ll_load_more_loading).visibility =
                    View.GONE
            }
            if (!vehicleScreenState.isLoadMore) {
                // This ends the load-more spinner once no page fetch is running.
                refreshLayout.finishLoadMore()
            }
            view.findViewById<ComposeView>(R.id.compose_view).setContent {
                // Each update hands the ComposeView a fresh content lambda, so the list always
                // draws from the latest vehicleScreenState, coachMarkState and isDisabled.
                VehicleListingLazyColumn(
                    i18n = i18n,
                    events = events,
                    vehicleScreenState,
                    coachMarkState,
                    isDisabled,
                )
            }
        },
    )
}

/**
 * Lays out the scrolling list. The header always comes first. Then the branches are checked in
 * order: refreshing shows the manage row and shimmer, an empty list shows the empty state, and
 * otherwise the vehicles are shown.
 */
@Composable
private fun VehicleListingLazyColumn(
    i18n: ILprVehicleListI18n,
    events: LprEvents,
    vehicleScreenState: LprVehicleScreenState,
    coachMarkState: LprCoachMarkState,
    isDisabled: Boolean,
) {
    // The list state is kept across recompositions so the scroll position survives ordinary state
    // updates.
    val listState = rememberLazyListState()
    // Keyed on scrollToTop, the effect runs on first composition and again whenever that value
    // changes, each time animating back to item 0, the header.
    LaunchedEffect(vehicleScreenState.scrollToTop) {
        listState.animateScrollToItem(0)
    }
    LazyColumn(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(
                    brush =
                        Brush.verticalGradient(
                            listOf(
                                TngdAppTheme.colors.tngdBackgroundTngdBlue,
                                TngdAppTheme.colors.tngdBackgroundDefault,
                            ),
                        ),
                ),
        state = listState,
    ) {
        item {
            HeaderItemContent(title = i18n.headerTitle, events)
        }
        when {
            // This branch is checked first, so a refresh shows shimmer even when the state still
            // holds vehicles from before.
            vehicleScreenState.isRefresh ->
                item {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        ManageItemContent(i18n, isDisabled, vehicleScreenState.isManage, events)
                        ShimmerItemsContent()
                    }
                }
            // The empty state is reached only when the list is empty and no refresh is running.
            vehicleScreenState.vehicles.isEmpty() && !vehicleScreenState.isRefresh -> {
                item {
                    NoVehicleContent(i18n = i18n)
                }
            }
            else -> {
                item {
                    ManageItemContent(
                        i18n = i18n,
                        isDisabled = isDisabled,
                        vehicleScreenState.isManage,
                        events,
                    )
                }
                // Each row is keyed by item.key, so rows keep their identity when the list grows
                // or changes. LazyColumn requires these keys to be unique within the list.
                itemsIndexed(
                    items = vehicleScreenState.vehicles,
                    key = { _, item ->
                        item.key
                    },
                ) { index, vehicle ->
                    CoachMarkEventAction(index, coachMarkState, events)
                    // The switch position comes from vehicle.switchStatus in state, not from local
                    // UI state, so a toggle shows only after the state changes.
                    VehicleItemContent(
                        index = index,
                        vehicle = vehicle,
                        isActive = vehicle.switchStatus,
                        isManageMode = vehicleScreenState.isManage,
                        i18n = i18n,
                        events = events,
                    )
                }
                // The footer appears only after the state marks the last page as shown, and never
                // in the refresh or empty branches.
                if (vehicleScreenState.isShowLastItem) {
                    item {
                        ReachedEndFooter(i18n = i18n)
                    }
                }
            }
        }
    }
}

/**
 * Draws the confirmation dialogs that the state asks for. Both can be on screen at once if both
 * flags are set. A flag with a null vehicle draws nothing.
 */
@Composable
fun VehicleScreenDialogs(
    vehicleScreenState: LprVehicleScreenState,
    i18n: ILprVehicleListI18n,
    events: LprEvents,
) {
    val removeDialogData = vehicleScreenState.removeVehicleConfirmationDialogData
    // The dialog needs both isShow and a vehicle, because the vehicle and its index are sent back
    // with the confirm event.
    if (removeDialogData.isShow) {
        val vehicle = removeDialogData.vehicle
        if (vehicle != null) {
            ConfirmRemoveDialog(
                i18n,
                events.tracker,
                events.sendUiEvent,
                vehicle,
                removeDialogData.index,
            )
        }
    }
    // This dialog follows the same rule as the remove dialog: it is drawn only when isShow is set
    // and a vehicle is present.
    val updateStatusDialog = vehicleScreenState.confirmUpdateVehicleStatusDialogData
    if (updateStatusDialog.isShow) {
        val vehicle = updateStatusDialog.vehicle
        if (vehicle != null) {
            ConfirmUpdateVehicleStatusDialog(
                i18n = i18n,
                events = events.sendUiEvent,
                vehicle = vehicle,
                index = updateStatusDialog.index,
                tracker = events.tracker,
            )
        }
    }
}

/**
 * Preview of the manage row, using mock strings from the current context and a default LprEvents,
 * with manage mode off.
 */
@Preview
@Composable
@ExcludeFromGeneratedJacocoReport
private fun Previewa() {
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ManageItemContent(
            i18n = LprVehicleListI18nMock(LocalContext.current),
            isDisabled = false,
            false,
            events = LprEvents(),
        )
    }
}

/**
 * Draws the remove icon at 24dp. ContentScale.Inside only scales a larger drawable down and never
 * scales a smaller one up. The empty contentDescription gives no label for accessibility.
 */
@Composable
private fun DeleteIcon(
    @DrawableRes iconRes: Int,
) {
    return Image(
        painter = painterResource(iconRes),
        contentDescription = "",
        modifier = Modifier.size(24.dp),
        contentScale = ContentScale.Inside,
    )
}

/**
 * Draws one vehicle row. The registration number and details sit on the left and take the spare
 * width. After them comes an in-use badge, then either a delete icon in manage mode or a status
 * switch. A full-width divider follows the row.
 */
@Composable
fun VehicleItemContent(
    index: Int,
    vehicle: LprVehicle,
    isActive: Boolean,
    isManageMode: Boolean,
    i18n: ILprVehicleListI18n,
    events: LprEvents,
) {
    Column(
        modifier =
            Modifier
                .background(TngdAppTheme.colors.tngdBackgroundDefault)
                .padding(
                    start = 16.dp,
                    top = 12.dp,
                    end = 16.dp,
                ),
    ) {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                modifier =
                    Modifier
                        .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = vehicle.vehicleRegNo,
                    color = TngdAppTheme.colors.tngdTextStrong,
                    style = TngdAppTheme.typography.subTitle,
                )
                // The colour is passed through i18n.getColor before being joined with the model,
                // so the row shows the localized colour name.
                val vehicleDetails = generateVehicleDetails(i18n.getColor(vehicle.colour), vehicle.vehicleMakeModel)
                // A vehicle with neither a colour nor a model gets no spacer and no second line,
                // so the row stays one line high.
                if (vehicleDetails.isNotBlank()) {
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = vehicleDetails,
                        color = TngdAppTheme.colors.tngdTextMedium,
                        style = TngdAppTheme.typography.xSmall,
                    )
                }
            }
            Spacer(modifier = Modifier.width(16.dp))
            // The in-use badge is hidden in manage mode, where the delete icon takes its place.
            if (vehicle.inUse && !isManageMode) {
                Box(
                    modifier =
                        Modifier
                            .background(
                                color = TngdAppTheme.colors.tngdBackgroundLightBlue,
                                shape = RoundedCornerShape(4.dp),
                            )
                            .padding(
                                top = 8.dp,
                                end = 5.dp,
                                start = 5.dp,
                                bottom = 8.dp,
                            ),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Text(
                        text = i18n.vehicleInUse,
                        color = TngdAppTheme.colors.tngdBackgroundTngdBlue,
                        style = TngdAppTheme.typography.textLink,
                    )
                }
            }
            // This spacer is always added, so the trailing control keeps 16dp of space even when
            // no badge is shown.
            Spacer(modifier = Modifier.width(16.dp))
            // In manage mode the row offers removal instead of the switch. The Box keeps at least
            // 31dp of height, which matches the switch's height, so rows keep the same height in
            // both modes.
            if (isManageMode) {
                Box(
                    modifier =
                        Modifier
                            .testTag("delete icon$index")
                            .heightIn(min = 31.dp)
                            .clickableWithoutRipple {
                                // The click is tracked first, then the row index is sent. The
                                // vehicle itself is not sent here; the confirm dialog later sends
                                // the vehicle and the index from state.
                                events.tracker.removeVehicleButtonClick()
                                events.sendUiEvent(LprVehicleScreenEvent.RemoveVehicleAction(index))
                            },
                    contentAlignment = Alignment.Center,
                ) {
                    DeleteIcon(iconRes = my.com.dorrevia.common.R.drawable.tngd_icon_circle_red_remove)
                }
            } else {
                // The switch is shown only outside manage mode.
                StatusSwitch(isActive, index, events)
            }
        }
    }
    // The divider sits outside the padded Column, so it spans the full width with no side padding.
    HorizontalDivider(
        modifier = Modifier.fillMaxWidth(),
        thickness = 1.dp,
        color = TngdAppTheme.colors.tngdBorderMedium,
    )
}

/**
 * A controlled switch: checked always mirrors isActive from state. A tap only sends the requested
 * value with the row index; the switch moves only when new state arrives.
 */
@Composable
private fun StatusSwitch(
    isActive: Boolean,
    index: Int,
    events: LprEvents,
) {
    // The test tag carries the row index, for example "switch2" for the third row. The 31dp height
    // matches the delete box's minimum height.
    CommonComposeSwitch(
        modifier =
            Modifier
                .testTag("$LPR_STATUS_SWITCH_TEST_TAG$index")
                .height(31.dp)
                // only the first switch reports its position for the coach mark
                .saveCoachMarkInfo(
                    LprCoachMarkType.UPDATE_STATUS,
                    if (index == 0) events.sendUiEvent else null,
                ),
        checked = isActive,
    ) {
        // Only turning a vehicle on is tracked here. Turning it off is tracked later, through the
        // confirmation dialog's buttons.
        if (it) {
            events.tracker.enableVehicleSwitchClick()
        }
        // The event is sent for both directions, with the new checked value and the row index.
        events.sendUiEvent(LprVehicleScreenEvent.VehicleStatusSwitchAction(it, index))
    }
}

/**
 * The blue header: an info icon at the top right that opens the guide bottom sheet, then the title
 * next to the header image.
 */
@Composable
private fun HeaderItemContent(
    title: String,
    events: LprEvents,
) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(TngdAppTheme.colors.tngdBackgroundTngdBlue)
                .height(IntrinsicSize.Min)
                .padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp,
                    bottom = 30.dp,
                ),
        verticalArrangement = Arrangement.Top,
    ) {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            Icon(
                painter = painterResource(id = my.com.dorrevia.common.R.drawable.common_ic_info_black),
                contentDescription = "",
                modifier =
                    Modifier
                        .align(Alignment.CenterEnd)
                        .testTag(LPR_MORE_INFO_TEST_TAG)
                        .clickableWithoutRipple {
                            // The click is tracked before the guide sheet is requested.
                            // sendUiEvent accepts one-time events here as well as screen events.
                            events.tracker.infoButtonClick()
                            events.sendUiEvent(
                                LprOneTimeEvent.OpenBottomSheetDialog(
                                    bottomSheetContentType = LprBottomSheetContentType.GUIDE,
                                ),
                            )
                        },
                tint = TngdAppTheme.colors.tngdIconLight,
            )
        }
        Row(verticalAlignment = Alignment.Top) {
            Column(
                modifier = Modifier.fillMaxHeight().weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(text = title, color = TngdAppTheme.colors.tngdTextVeryLight, style = TngdAppTheme.typography.title)
            }
            Spacer(modifier = Modifier.width(20.dp))
            // The Spacer and this image take their widths first. The weighted title column then
            // gets the rest of the width, so a long title wraps instead of pushing the image off
            // screen.
            Image(painter = painterResource(id = R.drawable.lpr_header_image), contentDescription = "")
        }
    }
}

/**
 * The bar above the vehicle rows: a label on the left and a Manage button on the right. In manage
 * mode the button's text is hidden.
 */
@Composable
private fun ManageItemContent(
    i18n: ILprVehicleListI18n,
    isDisabled: Boolean,
    isManageMode: Boolean,
    events: LprEvents,
) {
    Row(
        modifier =
            Modifier
                .height(IntrinsicSize.Min)
                .fillMaxWidth()
                .background(TngdAppTheme.colors.tngdBackgroundDefault)
                .padding(
                    start = 8.dp,
                    top = 8.dp,
                    end = 8.dp,
                    bottom = 8.dp,
                ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier =
                Modifier
                    .fillMaxHeight()
                    .padding(
                        start = 8.dp,
                        top = 8.dp,
                        end = 16.dp,
                        bottom = 8.dp,
                    )
                    .weight(1f),
            contentAlignment = Alignment.CenterStart,
        ) {
            Text(
                text = i18n.vehicleLabel,
                color = colorResource(id = my.com.dorrevia.common.R.color.tngd_000000),
                style = TngdAppTheme.typography.subTitle,
            )
        }
        Spacer(modifier = Modifier.width(5.dp))
        Box(
            modifier =
                Modifier
                    .layoutId("manage")
                    .testTag(LPR_MANAGE_TEST_TAG)
                    .clickableWithoutRipple {
                        // While isDisabled is true, taps are ignored and the text turns the
                        // disabled colour. The button still takes up space and still goes through
                        // saveCoachMarkInfo.
                        if (isDisabled) {
                            return@clickableWithoutRipple
                        }
                        events.tracker.manageButtonClick()
                        events.sendUiEvent(LprVehicleScreenEvent.Manage())
                    }
                    .run {
                        // saveCoachMarkInfo is chained after clickable and before padding.
                        // Modifiers chained earlier are outer, so the clickable area includes the
                        // 16dp/8dp padding.
                        saveCoachMarkInfo(
                            LprCoachMarkType.MANAGE,
                            event = events.sendUiEvent,
                        )
                    }
                    .padding(
                        start = 16.dp,
                        top = 8.dp,
                        end = 16.dp,
                        bottom = 8.dp,
                    ),
            contentAlignment = Alignment.Center,
        ) {
            // In manage mode the text is removed but the Box stays. It shrinks to its padding
            // alone and can still be tapped, which sends Manage again when not disabled.
            if (!isManageMode) {
                Text(
                    text = i18n.vehicleManage,
                    color = if (!isDisabled) TngdAppTheme.colors.tngdTextActive else TngdAppTheme.colors.tngdTextDisabled,
                    style = TngdAppTheme.typography.caption,
                )
            }
        }
    }
}

/**
 * Empty state shown when the list has no vehicles and no refresh is running: an image, a title and
 * a description, all centered.
 */
@Composable
private fun NoVehicleContent(i18n: ILprVehicleListI18n) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(TngdAppTheme.colors.tngdBackgroundDefault)
                .padding(start = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(40.dp))
        Image(painter = painterResource(id = R.drawable.transportation_lpr_no_vehicles_image), contentDescription = "")
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = i18n.noVehicleTitle,
            color = TngdAppTheme.colors.tngdTextStrong,
            style = TngdAppTheme.typography.subHeader,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = i18n.noVehicleDesc,
            color = colorResource(id = my.com.dorrevia.common.R.color.tngd_787878),
            style = TngdAppTheme.typography.body,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Footer shown under the last vehicle once the state marks the final page as reached.
 */
@Composable
private fun ReachedEndFooter(i18n: ILprVehicleListI18n) {
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(TngdAppTheme.colors.tngdBackgroundDefault)
                .padding(16.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = i18n.reachedEndFooter,
            color = TngdAppTheme.colors.tngdTextLight,
            style = TngdAppTheme.typography.small,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Inflates a shimmer placeholder layout from XML. With no update block, it stays as inflated until
 * it leaves composition.
 */
@Composable
private fun ShimmerItemsContent() {
    AndroidView(
        factory = { context ->
            LayoutInflater.from(context).inflate(R.layout.transportation_compose_lpr_vehicle_list_shimmer, null, false)
        },
        modifier =
            Modifier
                .fillMaxWidth()
                .background(TngdAppTheme.colors.tngdBackgroundDefault),
    )
}

/**
 * Full-screen remove confirmation. Confirm tracks the tap, then sends the vehicle and its index
 * for removal. Cancel sends CancelRemoveVehicle without tracking.
 */
@Composable
private fun ConfirmRemoveDialog(
    i18n: ILprVehicleListI18n,
    tracker: LprTracker,
    events: (LprVehicleScreenEvent) -> Unit,
    vehicle: LprVehicle,
    index: Int,
) {
    CErrorScreen.General.Custom(
        imageRes = R.drawable.transportation_vehicle_alert,
        title = i18n.removeVehicleConfirmationTitle,
        desc = i18n.removeVehicleConfirmationDesc,
        footer =
            ErrorViewFooter.DefaultFooter(
                positiveBtnText = i18n.removeVehicleConfirmationCta,
                onPositiveBtnClickAction = {
                    tracker.confirmRemoveVehicleButtonClick()
                    events(
                        LprVehicleScreenEvent.ConfirmRemoveVehicle(
                            vehicle,
                            index,
                        ),
                    )
                },
                negativeBtnText = i18n.removeVehicleConfirmationCancelCta,
                onNegativeBtnClickAction = { events(LprVehicleScreenEvent.CancelRemoveVehicle()) },
            ),
        config = ErrorScreenConfig(),
    )
}

/**
 * Status-change confirmation. isDisableVehicle defaults to !vehicle.switchStatus, so it is true
 * when the vehicle is currently off. In that case the dialog uses the enable texts, and
 * isDisableVehicle is passed back with the confirm event.
 */
@Composable
private fun ConfirmUpdateVehicleStatusDialog(
    i18n: ILprVehicleListI18n,
    events: (LprVehicleScreenEvent) -> Unit,
    vehicle: LprVehicle,
    index: Int,
    tracker: LprTracker,
    isDisableVehicle: Boolean = !vehicle.switchStatus,
) {
    val dialogTitle: String
    val dialogDesc: String
    val dialogCta: String
    val dialogCancelCta: String

    // With switchStatus false, isDisableVehicle is true and the enable texts are used with an
    // empty description. With switchStatus true, the disable texts and disable description are
    // used.
    if (isDisableVehicle) {
        dialogTitle = i18n.enableVehicleConfirmationTitle
        dialogDesc = ""
        dialogCta = i18n.enableVehicleConfirmationCta
        dialogCancelCta = i18n.enableVehicleConfirmationCancelCta
    } else {
        dialogTitle = i18n.disableVehicleConfirmationTitle
        dialogDesc = i18n.disableVehicleConfirmationDesc
        dialogCta = i18n.disableVehicleStatusConfirmationCta
        dialogCancelCta = i18n.disableVehicleConfirmationCancelCta
    }
    LprPopUpDialog(
        title = dialogTitle,
        description = dialogDesc,
        cancelCtaText = dialogCancelCta,
        confirmCtaText = dialogCta,
        confirmCtaAction = {
            if (isDisableVehicle) {
                // Both tracker calls in this dialog fire only when isDisableVehicle is true, which
                // is the branch that shows the enable texts.
                tracker.confirmDisableVehicleButtonClick()
            }
            events.invoke(
                LprVehicleScreenEvent.ConfirmUpdateStatusSwitchAction(
                    vehicle, index,
                    isDisableVehicle,
                ),
            )
        },
        cancelCtaAction = {
            if (isDisableVehicle) {
                // Cancel sends CancelDisableSwitchAction for both directions; only the tracking
                // depends on isDisableVehicle.
                tracker.cancelDisableVehicleButtonClick()
            }
            events.invoke(LprVehicleScreenEvent.CancelDisableSwitchAction())
        },
    )
}

/**
 * Joins colour and model into one line and skips whichever part is blank. Whitespace-only text
 * counts as blank. ("Red", "") gives "Red"; ("", "Model A") gives "Model A"; ("Red", "Model A")
 * gives "Red · Model A"; two blanks give "", which hides the line.
 */
private fun generateVehicleDetails(
    vehicleColour: String,
    vehicleModel: String,
): String {
    return if (vehicleColour.isNotBlank() && vehicleModel.isBlank()) {
        vehicleColour
    } else if (vehicleColour.isBlank() && vehicleModel.isNotBlank()) {
        vehicleModel
    } else if (vehicleColour.isNotBlank() && vehicleModel.isNotBlank()) {
        "$vehicleColour · $vehicleModel"
    } else {
        ""
    }
}
