/*
 * Draws a badge as Compose text inside a coloured box, picking between a dot, a single-character
 * badge and a general badge from the text it is given. BadgeComponent sorts the raw text into one
 * of these cases and builds the box modifier through badgeProperties. It then shows the text after
 * processText and a five-character cut. badgeProperties chains small Modifier extensions, and all
 * but the background go through conditional, so each visual rule is turned on or off by a flag
 * instead of by branches at the call site.
 */
package my.com.dorrevia.uikit_v2.badge.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.badge.modal.BadgeAttr
import my.com.dorrevia.uikit_v2.badge.modal.BadgeColorAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentPadding
import my.com.dorrevia.uikit_v2.common.domain.modal.CornerRadiusAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.TextStyleVersion
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

@Composable
fun BadgeComponent(text: String, badgeAttr: BadgeAttr) {
    // An empty text means a dot: it gets an exact size, a circle clip and no padding, and it shows
    // nothing.
    val isDot = text.isEmpty()
    // This is checked on the raw text, so any one-character string counts, while "160" does not
    // even though it later shows as "99+".
    val isSingleDigit = text.length == 1
    TngdTheme(version = TextStyleVersion.VERSION_1) {
        Box(
            modifier = badgeProperties(badgeAttr, isDot, isSingleDigit),
            contentAlignment = Alignment.TopStart
        ) {
            // Numeric text is capped first and then cut to five characters: "160" shows "99+" and
            // "prepaid" shows "prepa".
            Text(
                text = text.processText().take(5),
                modifier = Modifier.align(alignment = Alignment.Center),
                style = badgeAttr.textStyle,
                color = badgeAttr.colorAttr.textColor,
                maxLines = 1
            )
        }
    }
}

/**
 * Shows the four badge cases in a column: a long word cut to five characters, a number capped to
 * 99+, a single digit, and an empty dot.
 */
@Preview
@Composable
private fun PreviewBadgeTextComponent() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        BadgeComponent(
            text = "prepaid",
            badgeAttr = BadgeAttr(
                textStyle = TngdAppTheme.typography.textLink,
                padding = ComponentPadding(start = 8.dp, end = 8.dp, top = 3.dp, bottom = 3.dp),
                colorAttr = BadgeColorAttr(
                    backgroundColor = TngdAppTheme.colors.tngdIconAlert,
                    textColor = TngdAppTheme.colors.tngdTextVeryLight
                ),
                size = 24.dp,
                height = 40.dp,
                width = 24.dp
            )
        )

        BadgeComponent(
            text = "160",
            badgeAttr = BadgeAttr(
                textStyle = TngdAppTheme.typography.textLink,
                padding = ComponentPadding(start = 8.dp, end = 8.dp, top = 3.dp, bottom = 3.dp),
                colorAttr = BadgeColorAttr(
                    backgroundColor = TngdAppTheme.colors.tngdIconAlert,
                    textColor = TngdAppTheme.colors.tngdTextVeryLight
                ),
                size = 24.dp,
                height = 40.dp,
                width = 24.dp
            )
        )
        
        BadgeComponent(
            text = "6",
            badgeAttr = BadgeAttr(
                textStyle = TngdAppTheme.typography.textLink,
                padding = ComponentPadding(start = 8.dp, end = 8.dp, top = 3.dp, bottom = 3.dp),
                colorAttr = BadgeColorAttr(
                    backgroundColor = TngdAppTheme.colors.tngdIconAlert,
                    textColor = TngdAppTheme.colors.tngdTextVeryLight
                ),
                size = 24.dp,
                height = 40.dp,
                width = 24.dp
            )
        )

        BadgeComponent(
            text = "",
            badgeAttr = BadgeAttr(
                textStyle = TngdAppTheme.typography.textLink,
                padding = ComponentPadding(0.dp),
                colorAttr = BadgeColorAttr(
                    backgroundColor = TngdAppTheme.colors.tngdIconAlert,
                    textColor = TngdAppTheme.colors.tngdTextVeryLight
                ),
            )
        )
    }
}

private fun Modifier.badgePadding(
    isDot: Boolean,
    padding: ComponentPadding
): Modifier {
    // Dots get no padding; every other badge is padded on the four sides given in the attributes.
    return conditional(!isDot, {
        padding(
            start = padding.start,
            top = padding.top,
            end = padding.end,
            bottom = padding.bottom
        )
    })
}

private fun badgeProperties(
    badgeAttr: BadgeAttr,
    isDot: Boolean,
    isSingleDigit: Boolean
): Modifier {
    // Order matters here: the size constraints come first, the clip must come before background so
    // the colour takes the shape, and padding comes after background so the padded area is
    // coloured too.
    return badgeAttr.modifier
        .dot(isDot, badgeAttr.size)
        .singleDigit(isSingleDigit, badgeAttr.size)
        .clipShape(
            isDot,
            badgeAttr.cornerRadiusAttr
        )
        .background(badgeAttr.colorAttr.backgroundColor)
        .badgePadding(
            isDot,
            badgeAttr.padding
        )
}

/**
 * Dots are clipped to a circle, and all other badges use the corner radius from the attributes.
 */
private fun Modifier.clipShape(
    isDot: Boolean,
    cornerRadiusAttr: CornerRadiusAttr,
): Modifier =
    conditional(
        condition = !isDot,
        ifTrue = {
            this.clip(RoundedCornerShape(cornerRadiusAttr.cornerRadius))
        },
        ifFalse = {
            this.clip(CircleShape)
        }
    )

/**
 * @return [Modifier] with given condition.
 */
private fun Modifier.conditional(
    condition: Boolean,
    ifTrue: Modifier.() -> Modifier,
    ifFalse: (Modifier.() -> Modifier)? = null
): Modifier {
    // The chosen lambda runs on a fresh Modifier, not on the receiver, and its result is appended
    // with then, so inside the lambdas this is the empty Modifier. With a false condition and no
    // ifFalse, the receiver is returned unchanged.
    return if (condition) {
        then(ifTrue(Modifier))
    } else {
        if (ifFalse != null) {
            then(ifFalse(Modifier))
        } else {
            this
        }
    }
}

private fun Modifier.dot(
    isDot: Boolean,
    size: Dp
): Modifier {
    // Only dots get an exact size; other badges size to their content and padding.
    return conditional(
        condition = isDot,
        ifTrue = {
            this.size(size)
        }
    )
}

private fun Int.handleNumberOverflow(): String? {
    // Values above 99 become "99+" and others keep their digits, e.g. 160 gives "99+" and 42 gives
    // "42".
    return if (this > 99) "99+" else toString()
}

private fun String.processText(): String {
    // Text that parses as an Int is rewritten through handleNumberOverflow, so "007" shows "7".
    // Anything else, including the empty dot text, passes through unchanged.
    return toIntOrNull()?.handleNumberOverflow() ?: this
}

private fun Modifier.singleDigit(
    isSingleDigit: Boolean,
    size: Dp
): Modifier {
    // A one-character badge gets a minimum width equal to size, while its height and any wider
    // content are left free.
    return conditional(
        condition = isSingleDigit,
        ifTrue = {
            this.defaultMinSize(minWidth = size)
        },
    )
}
