/*
 * Draws a square checkbox with three stacked layers: a border ring, an inner fill and a tick icon.
 * Colours come from the CCheckboxColors functions, chosen from both the CCheckboxState and the
 * ToggleableState. Size, corner radii, border width and icon padding all come from CheckboxAttr.
 * Tri-state toggle handling is added only when an onClick is given, and each click passes through
 * a ThrottleClickImpl before onClick runs. Two previews show the On and Off states in every
 * CCheckboxState.
 */
package my.com.dorrevia.uikit_v2.checkbox.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.triStateToggleable
import androidx.compose.material3.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.checkbox.model.CCheckboxColors
import my.com.dorrevia.uikit_v2.checkbox.model.CCheckboxState
import my.com.dorrevia.uikit_v2.checkbox.model.CheckboxAttr
import my.com.dorrevia.uikit_v2.common.domain.addTestTag
import my.com.dorrevia.uikit_v2.common.domain.ThrottleClickImpl
import my.com.dorrevia.uikit_v2.common.domain.modal.TextStyleVersion
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme

@Composable
fun CheckboxComponent(
    checked: ToggleableState,
    onClick: (() -> Unit)?,
    checkBoxAttr: CheckboxAttr,
    modifier: Modifier = Modifier,
    checkState: CCheckboxState = CCheckboxState.Enabled,
    interactionSource: MutableInteractionSource = MutableInteractionSource(),
    clickInterval: Float = 1f,
    checkboxTestTag: String,
    onThrottleClick: ThrottleClickImpl = ThrottleClickImpl(clickInterval)
) {

    // The first instances passed in are kept for the lifetime of this composition
    val interactionSourceTemp = remember { interactionSource }

    // Like the interaction source, only the first throttle is kept, so a later change to
    // clickInterval does not reach the throttle that handles clicks.
    val throttleClick = remember { onThrottleClick }

    // With a null onClick, no toggleable semantics, ripple or click handling is added, and the box
    // only displays the state.
    val clickModifier = if (onClick != null) {
        // The ripple is unbounded and reaches 8.dp past the box edge: a 24.dp checkBoxSize gives a
        // radius of 12.dp + 8.dp = 20.dp. Only Disabled turns clicks off, so Error stays
        // clickable.
        Modifier.triStateToggleable(
            state = checked,
            interactionSource = interactionSourceTemp,
            role = Role.Checkbox,
            indication = ripple(bounded = false, radius = (checkBoxAttr.checkBoxSize / 2) + 8.dp),
            enabled = checkState != CCheckboxState.Disabled,
            onClick = { throttleClick.processThrottle(onClick) }
        )
    } else {
        Modifier
    }

    // The tick is drawn in every state, so whether it can be seen depends only on the colour that
    // checkmarkColor returns.
    val iconColor = checkBoxAttr.checkboxColors.checkmarkColor(checkState, checked)
    val outColor = checkBoxAttr.checkboxColors.boxColor(checkState, checked)
    val borderColor = checkBoxAttr.checkboxColors.borderColor(checkState, checked)
    TngdTheme(version = TextStyleVersion.VERSION_1) {
        // Order matters: the caller's modifier and the attr modifier come first, then a fixed
        // square size, then the click modifier so the whole square is the touch target. The 2.dp
        // padding comes last and insets only the drawing, so a 24.dp box draws a 20.dp checkbox.
        Box(
            modifier = modifier
                .then(checkBoxAttr.modifier)
                .width(checkBoxAttr.checkBoxSize)
                .height(checkBoxAttr.checkBoxSize)
                .then(clickModifier)
                .padding(2.0.dp),
            contentAlignment = Alignment.TopStart
        )
        {
            // The border colour fills this whole layer. Padding it by borderWidth leaves that
            // colour visible only as a ring of borderWidth around the inner fill.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth()
                    .background(borderColor, checkBoxAttr.outerBorderRadius)
                    .padding(checkBoxAttr.borderWidth)
                ,
                contentAlignment = Alignment.Center
            )
            {
                // matchParentSize sizes this layer to the area left inside the border padding, and
                // the test tag is placed here on the fill layer.
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .addTestTag(checkboxTestTag)
                        .background(outColor, checkBoxAttr.innerBorderRadius),
                    contentAlignment = Alignment.Center
                ) {
                    // The icon already sits borderWidth inside the border layer, so borderWidth is
                    // taken off each padding: a horizontal padding of 6.dp with a 1.dp border
                    // gives 5.dp here. Each padding must be at least borderWidth, because Compose
                    // padding rejects negative values.
                    Icon(
                        imageVector = ImageVector.vectorResource(id = R.drawable.ic_checkbox_tick),
                        tint = iconColor,
                        contentDescription = "",
                        modifier = Modifier
                            .padding(horizontal = checkBoxAttr.checkboxPaddingHorizontal - checkBoxAttr.borderWidth, vertical = checkBoxAttr.checkboxPaddingVertical - checkBoxAttr.borderWidth)
                    )

                }

            }

        }
    }
}

@Preview
@Composable
fun CheckboxCheckedPreview() {
    // Each preview passes null for onClick, so the checkboxes are not interactive, and a
    // clickInterval of 0f.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The null in second position is the onClick argument.
        CheckboxComponent(checked = ToggleableState.On, null,
            CheckboxAttr(checkboxColors = CCheckboxColors.default()),
            checkState = CCheckboxState.Enabled,
            clickInterval = 0f,
            checkboxTestTag = "")
        CheckboxComponent(checked = ToggleableState.On, null,
            CheckboxAttr(checkboxColors = CCheckboxColors.default()),
            checkState = CCheckboxState.Disabled,
            clickInterval = 0f,
            checkboxTestTag = "")
        CheckboxComponent(checked = ToggleableState.On, null,
            CheckboxAttr(checkboxColors = CCheckboxColors.default()),
            checkState = CCheckboxState.Error,
            clickInterval = 0f,
            checkboxTestTag = "")
    }
}

@Preview
@Composable
fun CheckboxUncheckedPreview() {
    // Mirrors the checked preview with ToggleableState.Off across Enabled, Disabled and Error.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        CheckboxComponent(checked = ToggleableState.Off, null,
            CheckboxAttr(checkboxColors = CCheckboxColors.default()),
            checkState = CCheckboxState.Enabled,
            clickInterval = 0f,
            checkboxTestTag = "")
        CheckboxComponent(checked = ToggleableState.Off, null,
            CheckboxAttr(checkboxColors = CCheckboxColors.default()),
            checkState = CCheckboxState.Disabled,
            clickInterval = 0f,
            checkboxTestTag = "")
        CheckboxComponent(checked = ToggleableState.Off, null,
            CheckboxAttr(checkboxColors = CCheckboxColors.default()),
            checkState = CCheckboxState.Error,
            clickInterval = 0f,
            checkboxTestTag = "")
    }
}
