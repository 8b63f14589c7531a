/*
 * Draws a pill-shaped chip: a row with a caller-coloured rounded background and border, holding
 * optional leading and trailing icons around a caption-styled text, and a tap handler without a
 * ripple.
 */
package my.com.dorrevia.library_compose_ui.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

@Composable
fun ChipComponent(
    modifier: Modifier = Modifier,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    enabled: Boolean = true,
    text: String,
    textColor: Color,
    borderColor: Color,
    backgroundColor: Color,
    onClick: (() -> Unit)? = null) {

    // Background and border come before padding in the chain, so the 8dp and 16dp padding sits
    // inside the rounded outline and the whole padded area takes taps. The tap is always
    // registered, but it does nothing when enabled is false or onClick is null. enabled changes no
    // colours.
    Row(
        modifier = modifier
            .background(color = backgroundColor, shape = RoundedCornerShape(20.dp))
            .border(width = 1.dp, color = borderColor, shape = RoundedCornerShape(20.dp))
            .clickableWithoutRipple(onClick = { if (enabled) {onClick?.invoke()} })
            .padding(vertical = 8.dp, horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically) {
        // Each 4dp spacer is added only beside an icon that is present, so a chip with no icons
        // holds just the padded text.
        if (leadingIcon != null){
            leadingIcon()
            Spacer(Modifier.width(4.dp))
        }

        Text(text = text, color = textColor, style = TngdAppTheme.typography.caption)

        if (trailingIcon != null){
            // Here the spacer comes before the trailing icon, mirroring the leading side.
            Spacer(Modifier.width(4.dp))
            trailingIcon()
        }

    }
}
