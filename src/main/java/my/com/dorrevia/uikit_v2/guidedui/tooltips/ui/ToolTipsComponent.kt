/*
 * Draws a one-line tooltip on an overlay beside a revealed element and can hide it after a set
 * time. ToolTipsComponent takes its colours and text style from the tip's state and places the
 * body with OverlayBackground. When the visibility time is positive, it runs a countdown on the
 * tip's dispatcher. The countdown hides the reveal state and then calls the optional callback.
 */
package my.com.dorrevia.uikit_v2.guidedui.tooltips.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import my.com.dorrevia.uikit_v2.guidedui.common.model.GuidedUiType
import my.com.dorrevia.uikit_v2.guidedui.common.model.ScreenConfigurationData
import my.com.dorrevia.uikit_v2.guidedui.common.ui.OverlayBackground
import my.com.dorrevia.uikit_v2.guidedui.reveal.RevealState
import my.com.dorrevia.uikit_v2.guidedui.reveal.Revealable
import my.com.dorrevia.uikit_v2.guidedui.tooltips.model.ToolTipsVariant

@Composable
fun ToolTipsComponent(tips: GuidedUiType.ToolTips, revealable: Revealable, state: RevealState, data: ScreenConfigurationData) {
    // The background colour, text style and icon tint all come from this one variant.
    val toolTipsVariant = generateVariantByState(state = tips.toolTipsState)
    // A time of zero or less starts no countdown, so the tooltip stays until something else hides
    // it.
    if(tips.visibilityTimeInMillis > 0) {
        // Keyed on Unit, the effect starts once when the tooltip enters composition, and
        // recompositions do not restart it; leaving composition during the delay cancels it, so
        // neither hide nor the callback runs.
        LaunchedEffect(Unit) {
            withContext(tips.dispatcher) {
                state.startHideToolTipsCountdown(tips.visibilityTimeInMillis, tips.onHidedToolTips)
            }
        }
    }
    OverlayBackground(
        guidedUiLocation = tips.guidedUiLocation,
        revealable = revealable.copy(padding = PaddingValues(0.dp)),
        paddingFromOverlayElementDp = 8.dp,
        contentAlignment = Alignment.TopStart,
        modifier = Modifier.background(color = toolTipsVariant.backgroundColor),
        data = data
    ) {
        ToolTipsBodyComponent(tips, toolTipsVariant)
    }
}

@Composable
private fun ToolTipsBodyComponent(tips: GuidedUiType.ToolTips, toolTipsVariant: ToolTipsVariant) {
    Row(modifier = Modifier.padding(8.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        tips.iconStart?.let {
            Icon(modifier = Modifier.size(tips.iconSize.dp), painter = painterResource(it), contentDescription = "Icon start", tint = toolTipsVariant.iconTintColor)
        }
        // Both spacers are always added, so a missing icon still leaves 4 dp on that side.
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = tips.description,
            modifier = Modifier.weight(1f, fill = false),
            style = toolTipsVariant.textStyle,
            color = toolTipsVariant.textColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Spacer(modifier = Modifier.width(4.dp))
        tips.iconEnd?.let {
            Icon(modifier = Modifier.size(tips.iconSize.dp), painter = painterResource(it), contentDescription = "Icon end", tint = toolTipsVariant.iconTintColor)
        }
    }
}

// Waits for the given time, hides the revealed tooltip, then notifies the optional callback.
internal suspend fun RevealState.startHideToolTipsCountdown(milliseconds: Long, onHidedToolTips: (suspend () -> Unit)? = null) {
    delay(milliseconds)
    hide()
    onHidedToolTips?.invoke()
}
