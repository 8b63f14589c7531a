/*
 * Marks a composable as a reveal target under one or more keys. The single-id and vararg overloads
 * turn their keys into a list and delegate to the Iterable overload. Each time the layout is
 * positioned, that overload adds one Revealable per key to the RevealState. Every key shares the
 * element's root position and size, shape, padding, guided UI type and click handler. A disposal
 * effect removes those keys again.
 */
package my.com.dorrevia.uikit_v2.guidedui.reveal

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import my.com.dorrevia.uikit_v2.guidedui.common.model.GuidedUiType

/**
 * The list is passed with this overload's shape, so its 4 dp corner default applies rather than
 * the Iterable overload's 8 dp.
 */
fun Modifier.revealable(
    coachId: Any,
    state: RevealState,
    shape: RevealShape = RevealShape.RoundRect(cornerSize = 4.dp),
    guidedUiType: GuidedUiType,
    padding: PaddingValues = PaddingValues(8.dp),
    onClick: ((id: Any) -> Unit)? = null,
): Modifier = then(Modifier.revealable(listOf(coachId), state, shape, padding, guidedUiType, onClick))

fun Modifier.revealable(
    vararg keys: Any,
    state: RevealState,
    shape: RevealShape = RevealShape.RoundRect(cornerSize = 4.dp),
    padding: PaddingValues = PaddingValues(8.dp),
    guidedUiType: GuidedUiType,
    onClick: ((id: Any) -> Unit)? = null,
): Modifier = then(Modifier.revealable(keys.toList(), state, shape, padding, guidedUiType, onClick))

fun Modifier.revealable(
    keys: Iterable<Any>,
    state: RevealState,
    shape: RevealShape = RevealShape.RoundRect(cornerSize = 8.dp),
    padding: PaddingValues = PaddingValues(8.dp),
    guidedUiType: GuidedUiType,
    onClick: ((id: Any) -> Unit)? = null,
): Modifier = then(Modifier.onGloballyPositioned { coordinates ->
    keys.forEach { key ->
        state.addRevealable(
            Revealable(
            id = key,
            shape = shape,
            padding = padding,
            targetedLayout = Revealable.TargetedLayout(
                offset = coordinates.positionInRoot(),
                size = coordinates.size.toSize(),
            ),
            guidedUiType = guidedUiType,
            onClick = onClick,
        ))
    }
}.composed {
    // Keyed on keys, so a new key set first removes the old keys; on leaving composition it
    // removes the current ones.
    DisposableEffect(keys) {
        onDispose {
            keys.forEach {
                state.removeRevealable(it)
            }
        }
    }
    // Returns its receiver, so this step adds only the disposal effect.
    this
})
