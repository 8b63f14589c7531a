package my.com.dorrevia.near_me.ui.screen_search.ui.result.filter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import my.com.dorrevia.near_me.R
import my.com.dorrevia.common.R as common_R
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

/**
 * Enum representing different color roles used in filter chips.
 *
 * These color categories can be used to dynamically apply colors to
 * various parts of a chip component, such as text, background, and icon.
 */
enum class ChipColor {

    /**
     * Color used for the text content of the chip.
     */
    TextColor,

    /**
     * Color used as the background of the chip.
     */
    BackgroundColor,

    /**
     * Color used for tinting the chip's icon.
     */
    IconTint
}

/**
 * A reusable Jetpack Compose composable representing a customizable chip component.
 *
 * This component supports optional leading and trailing icons, custom paddings,
 * background and text colors, and spacing between icons and content.
 * It is suitable for use in filter UIs, tags, or buttons with chip-like visuals.
 *
 * @param label The text label displayed in the chip.
 * @param textColor Color used for the label text.
 * @param backgroundColor Background color of the chip.
 * @param modifier Layout modifier applied to the root row container.
 * @param enabled Whether the chip is interactive (enables click behavior).
 * @param leadingIcon Optional composable lambda for the left-side icon.
 * @param trailingIcon Optional composable lambda for the right-side icon.
 * @param leadingIconSpacing Spacing between the leading icon and the label.
 * @param trailingIconSpacing Spacing between the label and the trailing icon.
 * @param contentPadding Padding applied around the chip content.
 * @param onClick Optional click callback triggered when the chip is tapped.
 */
@Composable
private fun ChipCustom(
    label: String,
    textColor: Color,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    leadingIconSpacing: Dp = 4.dp,
    trailingIconSpacing: Dp = 4.dp,
    contentPadding: PaddingValues = PaddingValues(horizontal = 12.dp),
    onClick: (() -> Unit)? = null,
) {
    // Background is applied before padding, so the rounded 20.dp fill also covers the content
    // padding area.
    Row(
        modifier = modifier
            .background(backgroundColor, RoundedCornerShape(20.dp))
            .padding(contentPadding)
            .clickableWithoutRipple {
                // The click modifier is attached even when the chip is disabled, and the enabled
                // check happens inside it. A tap on a disabled chip is still consumed but does
                // nothing. A null onClick behaves the same way.
                if (enabled) {
                    onClick?.invoke()
                }
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Leading icon + spacer
        if (leadingIcon != null) {
            // The spacer is added only together with its icon, so a chip with no leading icon
            // starts directly with the label.
            leadingIcon()
            Spacer(modifier = Modifier.width(leadingIconSpacing))
        }
        // Label
        Text(
            text = label,
            color = textColor,
            style = TngdAppTheme.typography.caption
        )

        // Trailing icon + spacer
        if (trailingIcon != null) {
            // The spacer comes before the icon here, which keeps the gap between the label and the
            // trailing icon.
            Spacer(modifier = Modifier.width(trailingIconSpacing))
            trailingIcon()
        }
    }
}



/**
 * A horizontally scrollable [LazyRow] layout displaying a list of filter chips.
 *
 * Each chip represents a specific filter option. The layout supports custom styling,
 * dynamic selection states, and optional trailing icons for visual cues.
 *
 * @param chips A list of [FilterChip] items to display.
 * @param modifier Modifier to apply to the [LazyRow] container.
 * @param spacing The spacing between individual chips.
 * @param contentPadding Padding around the entire list of chips.
 * @param onItemClick Callback invoked when a chip is tapped, with the chip's ID as input.
 */
@Composable
fun SearchFilterLayout(
    chips: List<FilterChip>,
    modifier: Modifier = Modifier,
    spacing: Dp = 8.dp,
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp),
    onItemClick: (String) -> Unit
) {
    // An empty list composes nothing at all, so the row takes no space and contentPadding is not
    // applied.
    if (chips.isEmpty()) return

    // spacedBy adds the gap only between chips, while contentPadding adds space only before the
    // first chip and after the last one.
    LazyRow(
        modifier = modifier, // outside modifier like height, alignment etc.
        contentPadding = contentPadding, // padding of the lazy row
        horizontalArrangement = Arrangement.spacedBy(spacing)
    ) {
        itemsIndexed(items = chips) { index, it ->
            val selected = it.isSelected
            val enabled = it.enabled
            // Colours are recomputed for each item on every composition from only the enabled and
            // selected flags.
            val chipsColors = getChipsColors(enabled, selected)

            if (index == 0) {
                // The first chip always renders as a settings chip with an icon and a down arrow,
                // whatever its label says. Its label is replaced with an empty string, but its id
                // is still what gets passed to onItemClick. Because this branch returns, the
                // "Reset" check below never applies to index 0.
                return@itemsIndexed ChipCustom(
                    modifier = Modifier.height(36.dp),
                    enabled = enabled,
                    label = "",
                    leadingIcon = {
                        Icon(
                            painterResource(R.drawable.icon_setting),
                            contentDescription = "",
                            tint = chipsColors.getValue(ChipColor.IconTint),
                        )
                    },
                    trailingIcon = {
                        Icon(
                            painterResource(R.drawable.arrow_down), contentDescription = "",
                        )
                    },
                    trailingIconSpacing = 0.dp,
                    leadingIconSpacing = 2.dp,
                    textColor = chipsColors.getValue(ChipColor.TextColor),
                    backgroundColor = chipsColors.getValue(ChipColor.BackgroundColor),
                    onClick = { onItemClick(it.id) }
                )
            }

            // This matches an exact, case-sensitive id of "Reset". That chip has a transparent
            // background, the active text colour and no icons, so its selected and enabled flags
            // change only whether it is clickable, never its colours.
            if (it.id == "Reset") {
                return@itemsIndexed ChipCustom(
                    modifier = Modifier.height(36.dp),
                    enabled = enabled,
                    label = it.label,
                    leadingIcon = null,
                    trailingIcon = null,
                    trailingIconSpacing = 0.dp,
                    leadingIconSpacing = 0.dp,
                    contentPadding = PaddingValues(start = 4.dp),
                    textColor = cColor().tngdTextActive,
                    backgroundColor = Color.Transparent,
                    onClick = { onItemClick(it.id) }
                )
            }

            return@itemsIndexed ChipCustom(
                modifier = Modifier.height(36.dp),
                enabled = enabled,
                label = it.label,
                leadingIcon = null,
                trailingIcon = if (it.showRightIcon) {
                    {
                        Icon(
                            painterResource(common_R.drawable.cross_icon_wrapper),
                            contentDescription = "",
                            tint = chipsColors.getValue(ChipColor.IconTint),
                        )
                    }
                } else null,
                textColor = chipsColors.getValue(ChipColor.TextColor),
                backgroundColor = chipsColors.getValue(ChipColor.BackgroundColor),
                onClick = { onItemClick(it.id) }
            )
        }
    }
}


/**
 * A preview composable for testing and visualizing the [SearchFilterLayout].
 *
 * This function renders the filter chips UI in a light theme environment
 * and provides example filter options for developer previews in Android Studio.
 */
@Composable
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
fun SearchFilterViewPreview() {
    // Index 0 ("All") is shown as the settings chip, so its label does not appear. "Sort by" is
    // selected but disabled, so it shows the disabled colours, which previews the priority rule in
    // getChipsColors.
    val list = listOf(
        FilterChip(
            id = "All",
            label = "All",
            isSelected = false,
            enabled = true, // if disabled, it will be disable color
            showRightIcon = true,
        ),
        FilterChip(
            id = "Sort by",
            label = "Sort by",
            isSelected = true, // if selected, it will be selected color
            enabled = false,
            showRightIcon = true,
        ),
        FilterChip(
            id = "Deals",
            label = "Deals",
            isSelected = true,
            enabled = true,
            showRightIcon = true
        ),
        FilterChip(
            id = "Price",
            label = "Price",
            isSelected = true,
            enabled = false,
            showRightIcon = true
        ),
        FilterChip(
            id = "Open now",
            label = "Open now",
            isSelected = false,
            enabled = false,
            showRightIcon = true
        ),
        FilterChip(
            id = "Muslim friendly",
            label = "Muslim friendly",
            isSelected = false,
            enabled = false,
            showRightIcon = true
        ),
    )
    // darkTheme = false pins the preview to light theme colours, whatever the IDE theme is.
    TngdAppTheme(darkTheme = false) {
        SearchFilterLayout(chips = list, onItemClick = {})
    }
}


/**
 * Returns a map of color values for various chip-related UI components based on the given state.
 *
 * This composable function determines the appropriate text color, background color, and icon tint
 * for a chip depending on whether it is enabled and selected or not.
 *
 * @param isEnabled Boolean indicating if the chip is enabled or disabled.
 * @param isSelected Boolean indicating if the chip is currently selected.
 * @return A map where:
 * - [ChipColor.TextColor] maps to the text color,
 * - [ChipColor.BackgroundColor] maps to the background color,
 * - [ChipColor.IconTint] maps to the icon color.
 */
@Composable
fun getChipsColors(isEnabled: Boolean, isSelected: Boolean): Map<ChipColor, Color> {
    // The disabled state takes priority over selection. For example, enabled = false with selected
    // = true gives the disabled text colour, not the selected one.
    val textColor = when {
        !isEnabled -> cColor().tngdTextDisabled
        isSelected -> cColor().tngdTextVeryLight
        else -> cColor().tngdTextMedium
    }

    // Background follows the same order, disabled first and then selection. Only the unselected
    // enabled state uses a fixed colour instead of a cColor() token.
    val backgroundColor = when {
        !isEnabled -> cColor().tngdBackgroundDisabled
        !isSelected -> Color(0xFFF0F0F3)
        else -> cColor().tngdActionPrimaryDefault
    }

    // Icon tint follows the same priority as the text colour, so the icon and the label always
    // change state together.
    val iconColor = when {
        !isEnabled -> cColor().tngdIconDisabled
        isSelected -> cColor().tngdIconLight
        else -> cColor().tngdIconMedium
    }
    // All three ChipColor keys are always present, so getValue on this map never throws for any
    // ChipColor.
    return mapOf(
        ChipColor.TextColor to textColor,
        ChipColor.BackgroundColor to backgroundColor,
        ChipColor.IconTint to iconColor
    )
}
