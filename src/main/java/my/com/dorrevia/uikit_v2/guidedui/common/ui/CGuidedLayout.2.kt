package my.com.dorrevia.uikit_v2.guidedui.common.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import my.com.dorrevia.uikit_v2.guidedui.coachmark.ui.CoachMarkComponent
import my.com.dorrevia.uikit_v2.guidedui.coachmark.ui.bottomDirectionPadding
import my.com.dorrevia.uikit_v2.guidedui.coachmark.ui.endDirectionPadding
import my.com.dorrevia.uikit_v2.guidedui.coachmark.ui.startDirectionPadding
import my.com.dorrevia.uikit_v2.guidedui.coachmark.ui.topDirectionPadding
import my.com.dorrevia.uikit_v2.guidedui.common.model.GuidedItemState
import my.com.dorrevia.uikit_v2.guidedui.common.model.GuidedUiLocation
import my.com.dorrevia.uikit_v2.guidedui.common.model.GuidedUiType
import my.com.dorrevia.uikit_v2.guidedui.common.model.ScreenConfigurationData
import my.com.dorrevia.uikit_v2.guidedui.reveal.RevealOverlayArrangement
import my.com.dorrevia.uikit_v2.guidedui.reveal.RevealOverlayScope
import my.com.dorrevia.uikit_v2.guidedui.reveal.RevealState
import my.com.dorrevia.uikit_v2.guidedui.reveal.horizontalRevealModifier
import my.com.dorrevia.uikit_v2.guidedui.reveal.verticalRevealModifier
import my.com.dorrevia.uikit_v2.guidedui.tooltips.ui.ToolTipsComponent

@Composable
private fun GenerateGuidedContent(
    scope: RevealOverlayScope,
    canvasState: RevealState,
    type: GuidedUiType,
    it: Any,
    currentData: ScreenConfigurationData,
    state: GuidedItemState
) {
    // The outer Box carries the reveal positioning and the direction padding; the inner Box only
    // holds the guide itself, so padding never shifts the anchor measurement.
    Box(
        modifier = Modifier.then(
            when (type.guidedUiPosition) {
                // Each location pairs one arrangement with the padding for the same side; mixing
                // them, such as Top with bottom padding, would push the guide onto the anchor.
                GuidedUiLocation.TOP -> {
                    with(scope) {
                        // The reveal modifier must be built inside the overlay scope, and the
                        // padding is chained after it so the offset is applied on top of the
                        // computed reveal position.
                        Modifier.verticalRevealModifier(
                            horizontalArrangement = RevealOverlayArrangement.Top,
                            canvasState = canvasState,
                            anchorKey = it,
                            data = currentData
                        )
                    }.topDirectionPadding()
                }

                GuidedUiLocation.BOTTOM -> {
                    with(scope) {
                        Modifier.verticalRevealModifier(
                            horizontalArrangement = RevealOverlayArrangement.Bottom,
                            canvasState = canvasState,
                            anchorKey = it,
                            data = currentData
                        )
                    }.bottomDirectionPadding()
                }

                // Start and End use the horizontal reveal modifier, while Top and Bottom use the
                // vertical one.
                GuidedUiLocation.START -> {
                    with(scope) {
                        Modifier.horizontalRevealModifier(
                            horizontalArrangement = RevealOverlayArrangement.Start,
                            canvasState = canvasState,
                            anchorKey = it,
                            data = currentData
                        )
                    }.startDirectionPadding()
                }

                GuidedUiLocation.END -> {
                    with(scope) {
                        Modifier.horizontalRevealModifier(
                            horizontalArrangement = RevealOverlayArrangement.End,
                            canvasState = canvasState,
                            anchorKey = it,
                            data = currentData
                        )
                    }.endDirectionPadding()
                }
            }
        ),
        contentAlignment = Alignment.TopStart
    ) {
        // Lookup fails hard rather than skipping: an anchor key with no registered revealable
        // means the overlay and the reveal state are out of sync, so rendering a guide without a
        // target would be meaningless.
        val revealable = state.revealState.revealables[it]
            ?: throw IllegalStateException("Revealable not found for key: $it")

        Box(contentAlignment = Alignment.TopStart) {
            when (type) {
                is GuidedUiType.CoachMark -> {
                    CoachMarkComponent(
                        type = type,
                        anchorRevealable = revealable,
                        currentData = currentData,
                    )
                }

                is GuidedUiType.ToolTips -> {
                    // Only tooltips receive the canvas state; coach marks are drawn from the
                    // revealable and the screen data alone.
                    ToolTipsComponent(
                        tooltipType = type,
                        anchorRevealable = revealable,
                        state = canvasState,
                        currentData = currentData,
                    )
                }
            }
        }
    }
}
