/*
 * Provides two switch composables, one on Material 3 and one on Material, each with theme colours
 * and a caller callback that is wrapped in a ThrottleClickImpl's processThrottle rather than
 * called directly. Each keeps one ThrottleClickImpl per composition through remember and rebuilds
 * its wrapper lambda only when that instance or the callback changes, so the Switch gets the same
 * lambda across recompositions. A preview shows both switches checked and unchecked, enabled and
 * disabled.
 */
package my.com.dorrevia.library_compose_ui.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import my.com.dorrevia.uikit_v2.common.domain.ThrottleClickImpl
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

@Composable

fun BorderlessSwitchM3(
    modifier: Modifier = Modifier, checked: Boolean, enabled: Boolean = true, scale:Float = 1.0f, onCheckedChange: (Boolean) -> Unit
) {
    // remember has no keys, so the instance is built once with the first scale, and later scale
    // values never reach it.
    val onCheckImpl = remember {
        ThrottleClickImpl(scale);
    }
    // Thumb colours match in both states, so only the track shows the state, and the unchecked
    // border is transparent.
    val colors = SwitchDefaults.colors(
        checkedThumbColor = cColor().tngdIconLight,
        checkedTrackColor = cColor().tngdIconActive,
        uncheckedThumbColor = cColor().tngdIconLight,
        uncheckedTrackColor = cColor().tngdIconMediumLight,
        uncheckedBorderColor = Color.Transparent,
    )
    // Keyed on the throttle instance and the callback, so a new caller lambda yields a new wrapper
    // that does not call the old one.
    val onCheckedChangeInner :(Boolean)->Unit = remember(onCheckImpl, onCheckedChange) {
        {
             onCheckImpl.processThrottle { onCheckedChange(it) }
        }
    }
    // An empty but non-null thumbContent draws no icon, yet Material 3 then sizes the unchecked
    // thumb like the checked one.
    Switch(modifier = modifier, checked = checked, onCheckedChange = onCheckedChangeInner, thumbContent = {}, colors = colors, enabled = enabled)
}

@Composable

fun CommonComposeSwitch(
    modifier: Modifier = Modifier, checked: Boolean, enabled: Boolean = true,  scale:Float = 1.0f, onActionBlock: (Boolean) -> Unit
) {
    val onCheckImpl = remember {
        ThrottleClickImpl(scale);
    }
    // Fully qualified because the Material 3 SwitchDefaults is imported; the colours not given
    // here keep Material defaults.
    val colors = androidx.compose.material.SwitchDefaults.colors(
        checkedThumbColor = TngdAppTheme.colors.tngdTextActive,
        checkedTrackAlpha = 0.6F,
        disabledCheckedThumbColor = TngdAppTheme.colors.tngdBackgroundLight,
        disabledCheckedTrackColor = TngdAppTheme.colors.tngdIconLightBlue
    )
    // Same wrapper as the Material 3 switch, typed through a local val.
    val onCheckedChangeInner = remember(onCheckImpl, onActionBlock) {
        val block:(Boolean)->Unit = {
            onCheckImpl.processThrottle { onActionBlock(it) }
        }
        block
    }
    androidx.compose.material.Switch(modifier = modifier, checked = checked, onCheckedChange = onCheckedChangeInner, colors = colors, enabled = enabled)
}

//uncheckedBorderColor=transparent, checked enabled(checkedTrackColor,uiContentColor.tngdIconActive)
@Preview(showBackground = true)
@Composable
fun CommonComposeSwitchPreview() {
    // Four Material switches, then four Material 3 switches, each with empty callbacks.
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        //m2 checked disabled
        CommonComposeSwitch(checked = true, enabled = false) {

        }
        //m2 checked enabled
        CommonComposeSwitch(checked = true) {

        }
        // m2 unchecked enabled
        CommonComposeSwitch(checked = false, enabled = true) {

        }
        // m2 unchecked  disabled
        CommonComposeSwitch(checked = false, enabled = false) {

        }
        // A wider gap separates the two groups.
        Spacer(modifier = Modifier.height(24.dp))
        //m3 checked enabled
        BorderlessSwitchM3(checked = true) {

        }
        Spacer(modifier = Modifier.height(8.dp))
        //m3 unchecked enabled
        BorderlessSwitchM3(checked = false) {

        }
        Spacer(modifier = Modifier.height(8.dp))
        //m3 checked disabled
        BorderlessSwitchM3(checked = true, enabled = false) {

        }
        Spacer(modifier = Modifier.height(8.dp))
        //m3 unchecked disabled
        BorderlessSwitchM3(checked = false, enabled = false) {

        }

    }

}
