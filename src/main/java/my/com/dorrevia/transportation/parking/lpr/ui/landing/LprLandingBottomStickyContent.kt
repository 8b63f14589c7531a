/*
 * Draws the sticky bottom bar of the LPR screen and picks one of three buttons from the flags it
 * is given. BottomStickyContent may first show the vehicle-limit message. It then shows exactly
 * one button: the landing button, the manage button or the vehicle-listing button. The landing and
 * listing buttons each log their own tracker click and then go through addVehicleButtonAction,
 * which sends a navigate-to-add-vehicle event. The manage button sends DoneManage(false) instead.
 */
package my.com.dorrevia.transportation.parking.lpr.ui.landing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import my.com.dorrevia.transportation.parking.lpr.data.model.LprCoachMarkType
import my.com.dorrevia.transportation.parking.lpr.data.model.LprEvents
import my.com.dorrevia.transportation.parking.lpr.data.model.LprOneTimeEvent
import my.com.dorrevia.transportation.parking.lpr.data.model.LprVehicleScreenEvent
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.button.model.CButtonState
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme
import my.com.dorrevia.uikit_v2.shadow.blur.cTopLightShadow

/**
 * Tags that let UI tests find each of the three bottom buttons.
 */
internal const val LPR_LANDING_BOTTOM_BUTTON_TEST_TAG = "landing bottom button"
internal const val LPR_VEHICLE_LISTING_BOTTOM_BUTTON_TEST_TAG = "vehicle listing bottom button"
internal const val LPR_MANAGE_BOTTOM_BUTTON_TEST_TAG = "manage bottom button"

@Composable
internal fun BottomStickyContent(
    hasVehicles: Boolean,
    showLandingCta: Boolean,
    hitAddVehicleLimit: Boolean,
    isAddDisabled: Boolean,
    i18n: ILprScreenI18n,
    showManageCta: Boolean,
    events: LprEvents,
    isBusy: Boolean,
    isLandingDisabled: Boolean
) {
    // The outer column holds the shadow and background. It also passes the ADD_VEHICLE coach mark
    // type and events.sendUiEvent to saveCoachMarkInfo, so the whole bar is tied to that coach
    // mark.
    Column(
        modifier = Modifier
            .cTopLightShadow()
            .fillMaxWidth()
            .background(TngdAppTheme.colors.tngdBackgroundDefault)
            .saveCoachMarkInfo(
                LprCoachMarkType.ADD_VEHICLE,
                events.sendUiEvent
            )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
        ) {
            // The limit message sits above whichever button is chosen below, followed by a 16dp
            // gap.
            if (hitAddVehicleLimit) {
                Text(
                    text = i18n.hitAddVehicleLimitDesc,
                    modifier = Modifier.testTag("addVehicleLimitText"),
                    style = TngdAppTheme.typography.xSmall,
                    color = TngdAppTheme.colors.tngdTextMedium,
                )

                Spacer(modifier = Modifier.height(16.dp))
            }
            // The checks run in order, and the first match wins. For example, isAddDisabled=true
            // with isBusy=true skips the landing button, so the bar shows the manage button if
            // showManageCta is set, and the listing button otherwise.
            if (isAddDisabled && !isBusy && !showLandingCta) {
                LandingPageCta(i18n = i18n, events = events, isLandingDisabled = isLandingDisabled)
            } else if (showManageCta) {
                ManageVehicleStateCta(i18n, events)
            } else {
                VehicleListingPageCta(
                    hasVehicles = hasVehicles,
                    i18n = i18n,
                    events = events,
                    isAddDisabled = isAddDisabled,
                    hitAddVehicleLimit = hitAddVehicleLimit,
                    isLandingDisabled = isLandingDisabled
                )
            }
        }
    }
}

/**
 * This is the primary full-width button; isLandingDisabled only switches its state between Active
 * and Disabled.
 */
@Composable
private fun LandingPageCta(
    i18n: ILprScreenI18n,
    events: LprEvents,
    isLandingDisabled: Boolean = false
) {
    CButton.Primary.Large(
        attr = ComponentAttr(
            componentSize = ComponentSize.MatchParent,
            modifier = Modifier.testTag(LPR_LANDING_BOTTOM_BUTTON_TEST_TAG)
        ),
        state = if (isLandingDisabled) CButtonState.Primary.Disabled else CButtonState.Primary.Active,
        text = i18n.landingCta,
        onClick = remember(events) {
            {
                // remember(events) keeps the same click lambda across recompositions until events
                // changes. The tracker call is made before the navigation event is sent.
                events.tracker.onBoardingOpenAddVehicleButtonClick()
                addVehicleButtonAction(events)
            }
        }
    )
}

/**
 * No state is passed here, so this button always uses CButton's default state and never depends on
 * the limit or disabled flags.
 */
@Composable
private fun ManageVehicleStateCta(
    i18n: ILprScreenI18n,
    events: LprEvents
) {
    CButton.Primary.Large(
        attr = ComponentAttr(
            componentSize = ComponentSize.MatchParent,
            modifier = Modifier.testTag(LPR_MANAGE_BOTTOM_BUTTON_TEST_TAG)
        ),
        text = i18n.manageCta,
        onClick = remember(events) {
            {
                events.sendUiEvent(
                    LprVehicleScreenEvent.DoneManage(false)
                )
            }
        }
    )
}

/**
 * This is the secondary button. It is active only when both hitAddVehicleLimit and
 * isLandingDisabled are false. Its label is landingCta when add is disabled and there are no
 * vehicles, and vehicleListingCta otherwise; for example, isAddDisabled=true with hasVehicles=true
 * still shows vehicleListingCta.
 */
@Composable
private fun VehicleListingPageCta(
    hasVehicles: Boolean,
    i18n: ILprScreenI18n,
    events: LprEvents,
    isAddDisabled: Boolean,
    hitAddVehicleLimit: Boolean,
    isLandingDisabled: Boolean
) {
    CButton.Secondary.Large(
        attr = ComponentAttr(
            componentSize = ComponentSize.MatchParent,
            modifier = Modifier.testTag(LPR_VEHICLE_LISTING_BOTTOM_BUTTON_TEST_TAG)
        ),
        state = if (!hitAddVehicleLimit && !isLandingDisabled) CButtonState.Secondary.Active else CButtonState.Secondary.Disabled,
        text = if (isAddDisabled && !hasVehicles) i18n.landingCta else i18n.vehicleListingCta,
        onClick = remember(events) {
            {
                events.tracker.vehicleListingOpenAddVehicleButtonClick()
                addVehicleButtonAction(events)
            }
        }
    )
}

/**
 * Used by both the landing and listing buttons, so both send the same navigation event.
 */
private fun addVehicleButtonAction(events: LprEvents) {
    events.sendUiEvent(
        LprOneTimeEvent.NavigateToAddVehiclePage()
    )
}
