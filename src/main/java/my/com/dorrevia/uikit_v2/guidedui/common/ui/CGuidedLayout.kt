package my.com.dorrevia.uikit_v2.guidedui.common.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.guidedui.common.model.CoachMarkQueue
import my.com.dorrevia.uikit_v2.guidedui.common.model.GuidedItemState
import my.com.dorrevia.uikit_v2.guidedui.common.model.GuidedUiType
import my.com.dorrevia.uikit_v2.guidedui.common.model.rememberCoachState
import my.com.dorrevia.uikit_v2.guidedui.reveal.revealable

sealed class CGuidedLayout {
    object Layout : CGuidedLayout() {
        @Composable
        fun GuidedParentLayout(
            guidedItemState: GuidedItemState,
            content: @Composable () -> Unit
        ){
            // Remembered so the coach and reveal canvas state survive recomposition instead of
            // being rebuilt each frame.
            val coachState = rememberCoachState()
            val screenConfiguration =  rememberScreenConfiguration()

            GuidedParentComponent(
                canvasRevealState = coachState.revealCanvasState,
                guidedItemState = guidedItemState,
                guidedContent = { coachKey ->
                    val revealState = guidedItemState.revealState
                    val guidedUi = guidedItemState.revealState.revealables[coachKey]!!
                    GenerateGuidedContent(
                        revealOverlayScope = this,
                        revealState = revealState,
                        guidedUi = guidedUi.guidedUiType,
                        targetId = coachKey,
                        screenConfigurationData = screenConfiguration,
                        guidedItemState = guidedItemState
                    )
                },
                content = content
            )

        }

        fun Modifier.registerAsTargetedGuidedItem(
            guidedItemState: GuidedItemState,
            guidedUiType: GuidedUiType,
            targetedRevealPadding: PaddingValues = PaddingValues(8.dp)
        ):Modifier{
            // The reveal state keys targets by Int, and queue items use their list index as key,
            // so any other key type is rejected up front.
            val coachKey = guidedUiType.coachKey as? Int ?: throw IllegalArgumentException("coachKey must be an Int for queue item")
            // Tooltips get no reveal padding so the highlight hugs the target; other types use the
            // given padding, 8dp by default.
            val padding = if(guidedUiType is GuidedUiType.ToolTips) PaddingValues(0.dp) else targetedRevealPadding

            return this.then(this.revealable(coachKey,guidedItemState.revealState,guidedUiType = guidedUiType,targetedRevealPadding = padding))
        }

    }

    object Utils : CGuidedLayout() {

        fun generateGuidedUiQueue(
            guidedItemState: GuidedItemState,
            coachMarkQueues: List<CoachMarkQueue>
        ): List<GuidedUiType> {
            // Each item's key is its index, which lets the primary action reveal the next item by
            // key index + 1.
            return coachMarkQueues.mapIndexed { index, queue ->
                queue.convertToGuidedUi(
                    originalIndex = index,
                    totalItems = coachMarkQueues.size,
                    itemKey = index,
                    // Runs the item's own callback, then advances to the next item or hides on the last one
                    onPrimaryClicked = { isLastItem ->
                        queue.onPrimaryClicked?.invoke(isLastItem)
                        if (!isLastItem) {
                            // Reveal runs after the item's own callback, so that callback sees the
                            // current item still shown.
                            guidedItemState.reveal(index + 1)
                        } else {
                            guidedItemState.hide()
                        }
                    })
            }
        }

        @Composable
        fun rememberCoachMarkQueue(
            guidedItemState: GuidedItemState,
            coachMarkQueues: List<CoachMarkQueue>
        ): List<GuidedUiType> {
            // Keyed on the queue list only; a new guidedItemState with the same list keeps
            // callbacks bound to the old state.
            return remember(coachMarkQueues) {
                generateGuidedUiQueue(
                    guidedItemState = guidedItemState,
                    coachMarkQueues = coachMarkQueues
                )
            }
        }



    }

}
