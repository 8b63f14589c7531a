/*
 * Connects guided overlays, either coach marks or tooltips, to the composables they point at.
 * GuidedParentLayout obtains a coach state and a screen configuration, then gives
 * GuidedParentComponent a lambda. For a given key, that lambda finds the registered revealable and
 * draws it through GenerateGuidedContent. Targets register through registerAsTargetedGuidedItem,
 * which stores them in the shared revealState under an Int key. A key must be registered before
 * its overlay is drawn, or the lookups below throw. Utils turns CoachMarkQueue entries into
 * GuidedUiType items whose primary click reveals the next index or hides the overlay.
 */
package my.com.dorrevia.uikit_v2.guidedui.common.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.guidedui.coachmark.ui.CoachMarkComponent
import my.com.dorrevia.uikit_v2.guidedui.coachmark.ui.bottomDirectionPadding
import my.com.dorrevia.uikit_v2.guidedui.coachmark.ui.endDirectionPadding
import my.com.dorrevia.uikit_v2.guidedui.coachmark.ui.startDirectionPadding
import my.com.dorrevia.uikit_v2.guidedui.coachmark.ui.topDirectionPadding
import my.com.dorrevia.uikit_v2.guidedui.common.model.CoachMarkQueue
import my.com.dorrevia.uikit_v2.guidedui.common.model.GuidedItemState
import my.com.dorrevia.uikit_v2.guidedui.common.model.GuidedUiLocation
import my.com.dorrevia.uikit_v2.guidedui.common.model.GuidedUiType
import my.com.dorrevia.uikit_v2.guidedui.common.model.ScreenConfigurationData
import my.com.dorrevia.uikit_v2.guidedui.common.model.rememberCoachState
import my.com.dorrevia.uikit_v2.guidedui.reveal.RevealOverlayArrangement
import my.com.dorrevia.uikit_v2.guidedui.reveal.RevealOverlayScope
import my.com.dorrevia.uikit_v2.guidedui.reveal.RevealState
import my.com.dorrevia.uikit_v2.guidedui.reveal.horizontalRevealModifier
import my.com.dorrevia.uikit_v2.guidedui.reveal.revealable
import my.com.dorrevia.uikit_v2.guidedui.reveal.verticalRevealModifier
import my.com.dorrevia.uikit_v2.guidedui.tooltips.ui.ToolTipsComponent

sealed class CGuidedLayout {
    object Layout : CGuidedLayout() {
        @Composable
        fun GuidedParentLayout(
            guidedItemState: GuidedItemState,
            content: @Composable () -> Unit
        ){
            // Only the canvas state of coachState is used here. The screen configuration is
            // captured by the lambda below and passed to every guided item.
            val coachState = rememberCoachState()
            val screenConfiguration =  rememberScreenConfiguration()

            // The lambda reads revealables[coachKey] with !!, so an unregistered key throws a
            // NullPointerException here, before GenerateGuidedContent's own check can run.
            GuidedParentComponent(
                revealCanvasState = coachState.revealCanvasState,
                guidedItemState = guidedItemState,
                guidedUiContent = { scope, coachKey ->
                    val revealState = guidedItemState.revealState
                    val guidedUi = guidedItemState.revealState.revealables[coachKey]!!
                    GenerateGuidedContent(
                        scope = scope,
                        canvasState = revealState,
                        type = guidedUi.guidedUiType,
                        it = coachKey,
                        currentData = screenConfiguration,
                        state = guidedItemState
                    )
                },
                content = content
            )

        }

        /**
         * Registers the receiver as a reveal target under the type's coachKey. Tooltips ignore
         * targetedRevealPadding and always register with zero padding. Other types use
         * targetedRevealPadding, which is 8.dp on every side by default.
         */
        fun Modifier.registerAsTargetedGuidedItem(
            guidedItemState: GuidedItemState,
            guidedUiType: GuidedUiType,
            targetedRevealPadding: PaddingValues = PaddingValues(8.dp)
        ):Modifier{
            // The key must be an Int because generateGuidedUiQueue keys items by list position and
            // advances with index + 1. Any other key type, or null, throws
            // IllegalArgumentException.
            val coachKey = guidedUiType.coachKey as? Int ?: throw IllegalArgumentException("coachKey must be an Int for queue item")
            val padding = if(guidedUiType is GuidedUiType.ToolTips) PaddingValues(0.dp) else targetedRevealPadding

            return this.then(this.revealable(coachKey,guidedItemState.revealState,guidedUiType = guidedUiType,padding = padding))
        }

    }

    object Utils : CGuidedLayout() {

        /**
         * Maps each entry to a GuidedUiType whose originalIndex and itemKey both equal its list
         * position, so entry i must be registered under key i. On a primary click, the entry's own
         * callback runs first. For example, if entry 0 gets isLastItem false, key 1 is revealed;
         * if it gets true, the state is hidden.
         */
        fun generateGuidedUiQueue(
            guidedItemState: GuidedItemState,
            coachMarkQueues: List<CoachMarkQueue>
        ): List<GuidedUiType> {
            return coachMarkQueues.mapIndexed { index, queue ->
                queue.convertToGuidedUi(
                    originalIndex = index,
                    totalItems = coachMarkQueues.size,
                    itemKey = index,
                    // Runs the item's own callback, then advances to the next item or hides on the last one
                    onPrimaryClicked = { isLastItem ->
                        queue.onPrimaryClicked?.invoke(isLastItem)
                        if (!isLastItem) {
                            // index + 1 is not range-checked here. Stopping at the end depends on
                            // isLastItem being true for the final entry.
                            guidedItemState.reveal(index + 1)
                        } else {
                            guidedItemState.hide()
                        }
                    })
            }
        }

        /**
         * The queue is rebuilt only when coachMarkQueues changes. guidedItemState is not a
         * remember key, so passing a new state with the same list keeps the callbacks bound to the
         * earlier state.
         */
        @Composable
        fun rememberCoachMarkQueue(
            guidedItemState: GuidedItemState,
            coachMarkQueues: List<CoachMarkQueue>
        ): List<GuidedUiType> {
            return remember(coachMarkQueues) {
                generateGuidedUiQueue(
                    guidedItemState = guidedItemState,
                    coachMarkQueues = coachMarkQueues
                )
            }
        }



    }

}

/**
 * Draws one overlay next to its anchor. The type's guidedUiPosition selects a vertical reveal
 * modifier (TOP, BOTTOM) or a horizontal one (START, END) together with the matching direction
 * padding. The inner content is a coach mark or a tooltip, depending on the subtype.
 */
@Composable
private fun GenerateGuidedContent(
    scope: RevealOverlayScope,
    canvasState: RevealState,
    type: GuidedUiType,
    it: Any,
    currentData: ScreenConfigurationData,
    state: GuidedItemState
) {
    Box(
        modifier = Modifier.then(
            when (type.guidedUiPosition) {
                // TOP and BOTTOM both use verticalRevealModifier and differ only in arrangement
                // and padding. START and END do the same with horizontalRevealModifier.
                GuidedUiLocation.TOP -> {
                    with(scope) {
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
        // The revealable is fetched again from the state rather than passed in. A missing key
        // throws an IllegalStateException that names the key.
        val revealable = state.revealState.revealables[it]
            ?: throw IllegalStateException("Revealable not found for key: $it")

        Box(contentAlignment = Alignment.TopStart) {
            // Only the tooltip receives canvasState. The coach mark gets just its type, its anchor
            // and the screen data.
            when (type) {
                is GuidedUiType.CoachMark -> {
                    CoachMarkComponent(
                        type = type,
                        anchorRevealable = revealable,
                        currentData = currentData,
                    )
                }

                is GuidedUiType.ToolTips -> {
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
