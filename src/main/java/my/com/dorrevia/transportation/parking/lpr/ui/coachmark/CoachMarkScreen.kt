/*
 * Draws a three-step guided tour over the parking screen: a dimmed full-screen layer with a
 * transparent hole cut around the highlighted element, plus a card with title, description, step
 * dots and an action label placed just above or below that hole. LprCoachMarks reads the current
 * coach mark from state and chooses the step, and each step's click sends an event asking for the
 * next step type. LprCoachMarkContent stacks PunchHoleOverlay under LprCoachMarkLayout, and both
 * read the same info.position and info.size, so the hole and the card stay lined up. A tap
 * anywhere on the screen and a tap on the action label run the same callback.
 */
package my.com.dorrevia.transportation.parking.lpr.ui.coachmark

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.toSize
import my.com.dorrevia.common.R
import my.com.dorrevia.ewallet.library.ui.R as LibR
import my.com.dorrevia.transportation.parking.lpr.data.model.LprCoachMarkEvent
import my.com.dorrevia.transportation.parking.lpr.data.model.LprCoachMarkInfo
import my.com.dorrevia.transportation.parking.lpr.data.model.LprCoachMarkState
import my.com.dorrevia.transportation.parking.lpr.data.model.LprCoachMarkType
import my.com.dorrevia.transportation.parking.lpr.data.model.LprEvents
import my.com.dorrevia.transportation.parking.lpr.data.model.LprOneTimeEvent
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme
import kotlin.math.roundToInt

/**
 * Wraps the card with a pointer arrow. For UPDATE_STATUS and MANAGE the card is placed below the
 * target, so the arrow sits at the top end, rotated 180 degrees. For ADD_VEHICLE the card is
 * placed above the target, so the unrotated arrow sits at the bottom centre.
 */
@Composable
private fun CoachMarkContent(
    title: String,
    desc: String,
    cta: String,
    step: Int,
    type: LprCoachMarkType,
    onCtaClick: (() -> Unit)? = null,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.Transparent)
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The two arrow branches test opposite conditions, so each type shows exactly one arrow.
        if (type != LprCoachMarkType.ADD_VEHICLE)
            Box(
                modifier = Modifier.padding(end = 20.dp).align(Alignment.TopEnd),
                contentAlignment = Alignment.TopStart
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_coachmark_arrow),
                    contentDescription = "",
                    tint = TngdAppTheme.colors.tngdBackgroundDefault,
                    modifier = Modifier.rotate(180F)
                )
            }

        // The card is declared after the top arrow, so it is drawn over any part of the arrow that
        // overlaps it.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            CoachMarkDetailContent(
                title = title,
                desc = desc,
                step = step,
                cta = cta,
                onCtaClick = onCtaClick,
            )
        }

        if (type == LprCoachMarkType.ADD_VEHICLE)
            Icon(
                painter = painterResource(id = R.drawable.ic_coachmark_arrow),
                contentDescription = "",
                tint = TngdAppTheme.colors.tngdBackgroundDefault,
                modifier = Modifier.align(Alignment.BottomCenter)
            )
    }
}

/**
 * Emits a spacer, the card and another spacer straight into the caller's Column. The 8dp gaps keep
 * the card clear of the arrow's edge.
 */
@Composable
private fun CoachMarkDetailContent(
    title: String,
    desc: String,
    step: Int,
    cta: String,
    onCtaClick: (() -> Unit)? = null,
) {
    Spacer(modifier = Modifier.height(8.dp))

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = TngdAppTheme.colors.tngdBackgroundDefault,
                shape = RoundedCornerShape(size = 8.dp)
            )
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            color = TngdAppTheme.colors.tngdTextStrong,
            style = TngdAppTheme.typography.small
        )

        Spacer(modifier = Modifier.height(4.dp))

        Text(
            text = desc,
            color = TngdAppTheme.colors.tngdTextMedium,
            style = TngdAppTheme.typography.xSmall
        )

        Spacer(modifier = Modifier.height(8.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Always draws three dots, one for each tour step, and only the dot whose 1-based
            // position equals step is active. For example, step = 2 gives inactive, active,
            // inactive. A step outside 1..3 leaves every dot inactive.
            repeat(3) {
                val position = it + 1
                if (position == step) {
                    CoachMarkProgressItem(true)
                } else {
                    CoachMarkProgressItem()
                }
                Spacer(
                    modifier = Modifier.width(8.dp)
                )
            }
            // The weighted spacer takes the leftover width, which pushes the action label to the
            // end of the row.
            Spacer(
                modifier = Modifier.weight(1F)
            )
            Box(
                modifier = Modifier
                    .clickableWithoutRipple {
                        // Calls the same callback the full-screen tap uses, so tapping the label
                        // advances the tour exactly as tapping elsewhere does. With a null
                        // callback, the tap does nothing.
                        onCtaClick?.invoke()
                    }
                    .testTag("coachMarkAction"),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = cta,
                    color = TngdAppTheme.colors.tngdActionPrimaryDefault,
                    style = TngdAppTheme.typography.small
                )
            }
        }
    }
    Spacer(modifier = Modifier.height(8.dp))
}

/**
 * An active dot is a 16x8dp pill in the primary action colour. An inactive dot is an 8dp grey
 * circle.
 */
@Composable
private fun CoachMarkProgressItem(active: Boolean = false) {
    if (active) {
        Box(
            modifier = Modifier
                .width(16.dp)
                .height(8.dp)
                .background(
                    color = TngdAppTheme.colors.tngdActionPrimaryDefault,
                    shape = RoundedCornerShape(size = 8.dp)
                )
        )
    } else {
        Box(
            modifier = Modifier
                .width(8.dp)
                .height(8.dp)
                .background(color = colorResource(id = LibR.color.tngd_DDDDDD),
                    shape = CircleShape)
        )
    }

}


/**
 * Step 1 of the tour. Its click requests UPDATE_STATUS through the callback built in
 * LprCoachMarks.
 */
@Composable
private fun LprCoachMarkAddVehicle(
    info: LprCoachMarkInfo,
    i18n: ILprCoachMarkI18n,
    onClick: (() -> Unit)? = null
) {
    LprCoachMarkContent(
        info = info,
        onClick = onClick
    ) {
        CoachMarkContent(
            title = i18n.addVehicleTitle,
            desc = i18n.addVehicleDesc,
            cta = i18n.nextCta,
            step = 1,
            type = LprCoachMarkType.ADD_VEHICLE,
            onCtaClick = onClick,
        )
    }
}

/**
 * Fills the screen and treats a tap anywhere as onClick. The dim overlay is declared first and the
 * positioned card second, so the card is drawn on top of the overlay.
 */
@Composable
private fun LprCoachMarkContent(
    info: LprCoachMarkInfo,
    onClick: (() -> Unit)? = null,
    content: @Composable () -> Unit
) {
    val position = info.position
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickableWithoutRipple(onClick = { onClick?.invoke() }),
        contentAlignment = Alignment.TopStart
    ) {
        PunchHoleOverlay(info = info)
        LprCoachMarkLayout(
            content = content,
            lprCoachMarkInfo = info,
            position = position
        )
    }
}

/**
 * Custom layout that places the card vertically relative to the highlighted target instead of
 * using normal flow. It reports its height as the card's height, but it places the card at offsetY
 * inside the parent Box's top-start coordinates.
 */
@Composable
private fun LprCoachMarkLayout(
    content: @Composable () -> Unit,
    lprCoachMarkInfo: LprCoachMarkInfo,
    position: Offset,
) {
    Layout(
        content = content,
        measurePolicy = remember(lprCoachMarkInfo, position) {
            // The measure policy is remembered and only rebuilt when the info or position changes.
            MeasurePolicy { measurables, constraints ->
                val placeable = measurables[0].measure(
                    constraints
                )
                // Both offsets are in pixels, and the 16 added or subtracted is 16 raw pixels, not
                // dp.
                val paddingTop = position.y
                val offsetY = when (lprCoachMarkInfo.coachMarkType) {
                    // Places the card below the target. For example, a target at y = 400 with
                    // height 60 puts the card's top at 400 + 60 + 16 = 476.
                    LprCoachMarkType.UPDATE_STATUS -> {
                        paddingTop + lprCoachMarkInfo.size.height + 16
                    }

                    LprCoachMarkType.MANAGE -> {
                        paddingTop + lprCoachMarkInfo.size.height + 16
                    }

                    // Places the card above the target, so its bottom ends 16px above the target's
                    // top. For example, y = 400 with a card 300 tall gives 400 - 300 - 16 = 84. A
                    // tall card near the top of the screen can give a negative offset.
                    LprCoachMarkType.ADD_VEHICLE -> {
                        paddingTop - placeable.height - 16
                    }
                }

                layout(
                    constraints.maxWidth,
                    placeable.height
                ) {
                    // The float offset is rounded to the nearest pixel, because placement takes
                    // integer coordinates.
                    placeable.place(IntOffset(0, offsetY.roundToInt()))
                }
            }
        }
    )
}

/**
 * Public entry point. It renders nothing when the state holds no coach mark. Each step's callback
 * is remembered on events, so recomposition reuses the same lambda until events changes.
 */
@Composable
public fun LprCoachMarks(
    lprCoachMarkState: LprCoachMarkState,
    events: LprEvents,
    i18n: ILprCoachMarkI18n,
) {
    val info = lprCoachMarkState.coachMark
    if (info != null) {
        when (info.coachMarkType) {
            LprCoachMarkType.ADD_VEHICLE -> {
                // ADD_VEHICLE advances to UPDATE_STATUS.
                val onClick =
                    remember(events) {
                        { events.sendUiEvent(LprCoachMarkEvent.ShowCoachMark(coachMarkType = LprCoachMarkType.UPDATE_STATUS)) }
                    }
                LprCoachMarkAddVehicle(info, i18n, onClick)
            }

            LprCoachMarkType.UPDATE_STATUS -> {
                // UPDATE_STATUS advances to MANAGE.
                val onClick =
                    remember(events) {
                        {
                            events.sendUiEvent(
                                LprCoachMarkEvent.ShowCoachMark(coachMarkType = LprCoachMarkType.MANAGE)
                            )
                        }
                    }
                LprCoachMarkUpdateStatus(info, i18n, onClick)
            }

            LprCoachMarkType.MANAGE -> {
                // MANAGE is the last step. It first clears the coach mark by requesting null, then
                // sends a one-time notification check, so the check is sent only after the tour is
                // dismissed.
                val onClick =
                    remember(events) {
                        {
                            events.sendUiEvent(
                                LprCoachMarkEvent.ShowCoachMark(
                                    null
                                )
                            )
                            events.sendUiEvent(LprOneTimeEvent.CheckNotification())
                        }
                    }
                LprCoachMarkManage(info, i18n, onClick)
            }
        }
    }
}

/**
 * Step 3 of the tour. It uses the gotIt label instead of next, because its click ends the tour.
 */
@Composable
private fun LprCoachMarkManage(
    info: LprCoachMarkInfo,
    i18n: ILprCoachMarkI18n,
    onClick: (() -> Unit)? = null
) {
    LprCoachMarkContent(
        info = info,
        onClick = onClick
    ) {
        CoachMarkContent(
            title = i18n.manageTitle,
            desc = i18n.mangeDesc,
            cta = i18n.gotItCta,
            step = 3,
            type = LprCoachMarkType.MANAGE,
            onCtaClick = onClick,
        )
    }
}


/**
 * Step 2 of the tour. Its click requests MANAGE through the callback built in LprCoachMarks.
 */
@Composable
private fun LprCoachMarkUpdateStatus(
    info: LprCoachMarkInfo,
    i18n: ILprCoachMarkI18n,
    onClick: (() -> Unit)? = null
) {
    LprCoachMarkContent(
        info = info,
        onClick = onClick
    ) {
        CoachMarkContent(
            title = i18n.switchTitle,
            desc = i18n.switchDesc,
            cta = i18n.nextCta,
            step = 2,
            type = LprCoachMarkType.UPDATE_STATUS,
            onCtaClick = onClick,
        )
    }
}

/**
 * Dims the whole screen, then erases the target's rectangle so the element underneath shows
 * through.
 */
@Composable
private fun PunchHoleOverlay(
    info: LprCoachMarkInfo
) {
    Canvas(
        modifier = Modifier
            .fillMaxSize()
            .graphicsLayer {
                // Alpha below 1 draws into an offscreen layer, so BlendMode.Clear cuts through the dim
                alpha = 0.99f
            }
    ) {

        // Black at 60% alpha covers the full canvas before the hole is cut.
        drawRect(Color.Black.copy(alpha = .6f), size = size)

        when (info.coachMarkType) {
            LprCoachMarkType.ADD_VEHICLE -> {
                // ADD_VEHICLE uses a square-cornered hole.
                drawRect(
                    color = Color.Transparent,
                    topLeft = info.position,
                    size = info.size.toSize(),
                    blendMode = BlendMode.Clear
                )
            }

            LprCoachMarkType.UPDATE_STATUS, LprCoachMarkType.MANAGE -> {
                // UPDATE_STATUS and MANAGE use a hole with 8dp rounded corners, converted to
                // pixels with the current density.
                drawRoundRect(
                    color = Color.Transparent,
                    topLeft = info.position,
                    size = info.size.toSize(),
                    blendMode = BlendMode.Clear,
                    cornerRadius = CornerRadius(8.dp.toPx(), 8.dp.toPx()),
                )
            }
        }
    }
}
