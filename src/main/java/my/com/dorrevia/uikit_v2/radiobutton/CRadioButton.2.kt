package my.com.dorrevia.uikit_v2.radiobutton

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import my.com.dorrevia.uikit_v2.common.modal.ImageData
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme
import unnamed.CRadioComponent

@Composable
fun BuildRadioButton(modifier: Modifier = Modifier, checked: Boolean, onClick: (() -> Unit)?, enabled: Boolean = true) {
    CRadioComponent(
        selected = checked, onClick = onClick, modifier = modifier, enabled = enabled
    )
}

@Composable
private fun BuildImageIcon(data: ImageData, isEnabled: Boolean) {
    when (data) {
        is ImageData.ImgRes -> {
            Image(
                painter = painterResource(if (data.imgRes == 0) data.defaultRes else data.imgRes),
                contentDescription = "Radio Icon By Res",
                modifier = Modifier.size(24.dp),
                alpha = if (isEnabled) 1.0f else 0.6f
            )
        }

        is ImageData.ImgUrl -> {
            AsyncImage(
                model = data.imgUrl,
                contentDescription = "Radio Icon By Url",
                modifier = Modifier.size(24.dp),
                error = painterResource(data.defaultRes),
                alpha = if (isEnabled) 1.0f else 0.6f
            )
        }
    }
}

@Composable
fun Modifier.DefaultBorderModifier(checked: Boolean, highlighted: Boolean, enabled: Boolean, backgroundColor: Color, onClick: (() -> Unit)?): Modifier {
    // Order matters: the checked fill is drawn before clickable so the ripple paints over it, and
    // the border and 8dp padding come after so content is inset inside the border.
    return this
        .then(if (highlighted) {
            Modifier.background(
                if (checked) backgroundColor else Color.Transparent,
                RoundedCornerShape(8.dp)
            )
        } else {
            Modifier
        })
        .clickable(enabled = enabled, onClick = { if (enabled) onClick?.invoke() })
        .then(if (highlighted) {
            Modifier.border(
                width = (if (checked && enabled) 2 else 1).dp,
                color = if (checked) TngdAppTheme.colors.tngdIconActive else TngdAppTheme.colors.tngdBorderMedium,
                shape = RoundedCornerShape(8.dp)
            )
        } else {
            Modifier
        })
        .padding(8.dp)
}

@Composable
fun DefaultMainText(mainText: String, checked: Boolean, enabled: Boolean, highlighted: Boolean, modifier: Modifier = Modifier) {
    Text(
        text = mainText,
        modifier = modifier,
        color = defaultTextColors(checked, enabled, highlighted),
        maxLines = 2,
        style = defaultTextStyle(checked, enabled, highlighted),
    )
}

@Composable
fun DefaultSupportingText(supportingText: String, checked: Boolean) {
    Text(text = supportingText,
        color = if (checked) TngdAppTheme.colors.tngdTextMedium else TngdAppTheme.colors.tngdTextLight,
        maxLines = 3,
        style = TngdAppTheme.typography.small
    )
}

@Composable
fun defaultContainerStyle(backgroundColor: Color, borderBackgroundColor: Color, checked: Boolean, highlighted: Boolean, enabled: Boolean, onClick: (() -> Unit)?): Modifier {
    // The outer background fills the whole rounded area, while borderBackgroundColor is drawn only
    // when highlighted and checked.
    return Modifier
        .background(backgroundColor, RoundedCornerShape(8.dp))
        .fillMaxSize()
        .DefaultBorderModifier(
            checked = checked,
            highlighted = highlighted,
            enabled = enabled,
            backgroundColor = borderBackgroundColor,
            onClick = onClick
        )
}

@Composable
fun defaultTextColors(checked: Boolean, enabled: Boolean, highlighted: Boolean): Color {
    // Highlighted and checked wins over disabled, so a disabled highlighted selection still uses
    // the active text colour.
    return if (highlighted && checked) TngdAppTheme.colors.tngdTextActive
    else if (!enabled) TngdAppTheme.colors.tngdTextMedium
    else TngdAppTheme.colors.tngdTextStrong
}

@Composable
fun defaultTextStyle(checked: Boolean, enabled: Boolean, highlighted: Boolean): TextStyle {
    // Only the enabled, highlighted and checked case gets the highlight style; every other
    // combination falls back to body.
    return if (enabled && !highlighted && !checked) TngdAppTheme.typography.body
    else if (enabled && highlighted && checked) TngdAppTheme.typography.highlight
    else TngdAppTheme.typography.body
}
