/*
 * Renders a coach mark card inside an overlay that highlights a revealable element. The card shows
 * optional start and end icons, a one-line title, a description of up to three lines, a page
 * indicator and a Next or End button. CoachMarkComponent hands the mark's location and the screen
 * data to OverlayBackground and places the body inside it. The body stacks the detail row above
 * the action row and creates the coroutine scope that the button uses to run the mark's click
 * callback. Four padding modifiers each give one side the smaller arrow-direction padding and the
 * other three sides the container padding.
 */
package my.com.dorrevia.uikit_v2.guidedui.coachmark.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.carousel.ui.CCarousel
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.guidedui.common.model.GuidedUiType
import my.com.dorrevia.uikit_v2.guidedui.common.model.ScreenConfigurationData
import my.com.dorrevia.uikit_v2.guidedui.common.ui.OverlayBackground
import my.com.dorrevia.uikit_v2.guidedui.reveal.Revealable
import my.com.dorrevia.uikit_v2.util.translation.translate

/**
 * Both values are used as dp: 16 is the normal container inset, and 10 is used on the one side
 * named by each direction padding modifier below.
 */
internal const val COACH_MARK_CONTAINER_PADDING = 16
internal const val COACH_MARK_CONTAINER_ARROW_DIRECTION_PADDING = 10

@Composable
internal fun CoachMarkComponent(
    mark: GuidedUiType.CoachMark, revealable: Revealable, data: ScreenConfigurationData
) {
    val uiLocation = mark.guidedUiLocation
    // The corner radius and the TopStart pointer alignment are fixed here, while the element
    // alignment follows the mark's own location.
    OverlayBackground(
        modifier = Modifier.background(cColor().tngdBackgroundDefault),
        revealable = revealable,
        cornerRadius = 8.dp,
        uiElementAlignment = uiLocation,
        pointerAlignment = Alignment.TopStart,
        screenData = data,
    ) {
        CoachMarkBodyComponent(mark)
    }
}

@Composable
private fun CoachMarkBodyComponent(mark: GuidedUiType.CoachMark) {
    // The scope is remembered by this composable, so it outlives recompositions and is cancelled
    // when the body leaves composition; it is passed down to the button's click handler.
    val scope = rememberCoroutineScope()
    Column(
        modifier = Modifier
            .padding(COACH_MARK_CONTAINER_PADDING.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        DetailComponent(mark)
        Spacer(Modifier.height(24.dp))
        ActionComponent(mark, scope)
    }
}

@Composable
private fun DetailComponent(mark: GuidedUiType.CoachMark) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The start icon and its trailing 16dp spacer are emitted only when iconStart is non-null;
        // both icons share mark.iconSize.
        mark.iconStart?.let { icon ->
            Icon(
                painter = painterResource(icon),
                contentDescription = "Icon start",
                modifier = Modifier.size(mark.iconSize.dp),
                tint = cColor().tngdIconDark
            )
            Spacer(Modifier.width(16.dp))
        }
        // Weight 1f gives the text column the width left between the icons, so a long title
        // ellipsizes instead of pushing the end icon out of the row.
        Column(
            modifier = Modifier.weight(weight = 1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Title(mark)
            Spacer(Modifier.height(4.dp))
            Description(mark)
        }
        // The spacer comes before the end icon, mirroring the start icon, so no gap is left when
        // iconEnd is null.
        mark.iconEnd?.let { endIcon ->
            Spacer(Modifier.width(16.dp))
            Icon(
                painter = painterResource(endIcon),
                contentDescription = "Icon end",
                modifier = Modifier.size(mark.iconSize.dp),
                tint = cColor().tngdIconDark
            )
        }
    }
}

@Composable
private fun Title(mark: GuidedUiType.CoachMark) {
    Text(
        text = mark.title,
        color = cColor().tngdTextStrong,
        style = cTextStyle().smallTitle,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}

@Composable
private fun Description(mark: GuidedUiType.CoachMark) {
    Text(
        text = mark.description,
        color = cColor().tngdTextMedium,
        style = cTextStyle().xSmall,
        overflow = TextOverflow.Ellipsis,
        maxLines = 3,
    )
}

@Composable
private fun ActionComponent(
    mark: GuidedUiType.CoachMark, scope: CoroutineScope
) {

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This weighted box fills the leftover width even when it is empty, so the button stays at
        // the row's end with a single coach mark.
        Box(
            modifier = Modifier.weight(weight = 1f),
            contentAlignment = Alignment.CenterStart,
        ) {
            val totalCoachMark = mark.totalCoachMark
            // Page indicator is only shown when there is more than one coach mark
            if (totalCoachMark > 1) {
                // The pager state is used only to drive the indicator, starting at currentPosition
                // with totalCoachMark pages.
                val indicatorPagerState =
                    rememberPagerState(mark.currentPosition) { totalCoachMark }
                CCarousel.CPageIndicator(
                    state = indicatorPagerState,
                    modifier = Modifier.align(Alignment.CenterStart),
                    pageCount = mark.totalCoachMark
                )
            }
        }
        Spacer(Modifier.width(8.dp))
        // Positions are zero-based: with totalCoachMark 3, positions 0 and 1 show Next and
        // position 2 shows End.
        val isEnd = mark.currentPosition == (mark.totalCoachMark - 1)
        // Together with the spacer above, this leaves a 16dp gap between the indicator area and
        // the button.
        Spacer(Modifier.width(8.dp))
        val text = if (isEnd) {
            getEndText()
        } else {
            getNextText()
        }
        // The click launches on the mark's dispatcher and passes the isEnd value computed in this
        // composition; a null onPrimaryClicked makes the click a no-op.
        CButton.Secondary.Small(text = text, onClick = {
            scope.launch(mark.dispatcher) {
                mark.onPrimaryClicked?.invoke(isEnd)
            }
        })
    }
}

@Composable
private fun getEndText(): String {
    // The bundled string resource is passed alongside the translation key; getNextText below
    // follows the same pattern.
    return translate("coach_mark.end.text", stringResource(R.string.coachmark_end_text))
}

@Composable
private fun getNextText(): String {
    return translate("coach_mark.next.text", stringResource(R.string.coachmark_next_text))
}

/**
 * Bottom direction gives the top edge 10dp and the other three edges 16dp; the start, end and top
 * variants below move the 10dp to the start, end and bottom edges respectively.
 */
internal fun Modifier.bottomDirectionPadding() = this.padding(
    start = COACH_MARK_CONTAINER_PADDING.dp,
    top = COACH_MARK_CONTAINER_ARROW_DIRECTION_PADDING.dp,
    end = COACH_MARK_CONTAINER_PADDING.dp,
    bottom = COACH_MARK_CONTAINER_PADDING.dp
)

internal fun Modifier.startDirectionPadding() = this.padding(
    start = COACH_MARK_CONTAINER_PADDING.dp,
    top = COACH_MARK_CONTAINER_PADDING.dp,
    end = COACH_MARK_CONTAINER_ARROW_DIRECTION_PADDING.dp,
    bottom = COACH_MARK_CONTAINER_PADDING.dp
)


internal fun Modifier.endDirectionPadding() = this.padding(
    start = COACH_MARK_CONTAINER_ARROW_DIRECTION_PADDING.dp,
    top = COACH_MARK_CONTAINER_PADDING.dp,
    end = COACH_MARK_CONTAINER_PADDING.dp,
    bottom = COACH_MARK_CONTAINER_PADDING.dp
)

internal fun Modifier.topDirectionPadding() = this.padding(
    start = COACH_MARK_CONTAINER_PADDING.dp,
    top = COACH_MARK_CONTAINER_PADDING.dp,
    end = COACH_MARK_CONTAINER_PADDING.dp,
    bottom = COACH_MARK_CONTAINER_ARROW_DIRECTION_PADDING.dp
)
