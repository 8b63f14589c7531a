/*
 * Renders short text badges in three sizes and previews each size. LargeTextBadge, MediumTextBadge
 * and SmallTextBadge each build a BadgeAttr with fixed typography, padding and dimensions, then
 * hand it with the text to BadgeComponent. All three get their colours from generateBadgeColor,
 * which maps a CBadgeState.Text case to a background colour from the theme and uses one shared
 * text colour. The private preview functions show every size in a grid of three states by three
 * text lengths.
 */
package my.com.dorrevia.uikit_v2.badge.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.badge.modal.BadgeAttr
import my.com.dorrevia.uikit_v2.badge.modal.BadgeColorAttr
import my.com.dorrevia.uikit_v2.badge.modal.CBadgeState
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentPadding
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

/**
 * Largest badge variant, and the only one using the textLink text style: 24 dp high, 45 dp wide,
 * with 8 dp horizontal and 3 dp vertical padding. Of the caller's ComponentAttr only its modifier
 * is passed on, so any other fields it carries have no effect here.
 */
@Composable
fun LargeTextBadge(
    text: String,
    state: CBadgeState.Text,
    attr: ComponentAttr = ComponentAttr()

) {
    // The height and size values are both 24 dp here, as they are equal in every variant in this
    // file (24, 20 and 16 dp); if one is changed, consider keeping it matched to the other.
    BadgeComponent(
        text = text,
        badgeAttr = BadgeAttr(
            modifier = attr.modifier,
            textStyle = TngdAppTheme.typography.textLink,
            padding = ComponentPadding(
                start = 8.dp,
                end = 8.dp,
                top = 3.dp,
                bottom = 3.dp
            ),
            colorAttr = generateBadgeColor(TngdAppTheme, state),
            height = 24.dp,
            width = 45.dp,
            size = 24.dp
        )
    )
}

/**
 * Middle badge variant: it shares the xxxSmall text style with SmallTextBadge but has more padding
 * (6 dp horizontal, 4 dp vertical) and a larger box (20 dp high, 48 dp wide). Like the other
 * variants, it forwards only attr.modifier from the caller's ComponentAttr.
 */
@Composable
fun MediumTextBadge(
    text: String,
    state: CBadgeState.Text,
    attr: ComponentAttr = ComponentAttr()

) {
    BadgeComponent(
        text = text,
        badgeAttr = BadgeAttr(
            modifier = attr.modifier,
            textStyle = TngdAppTheme.typography.xxxSmall,
            padding = ComponentPadding(
                start = 6.dp,
                end = 6.dp,
                top = 4.dp,
                bottom = 4.dp
            ),
            colorAttr = generateBadgeColor(TngdAppTheme, state),
            height = 20.dp,
            width = 48.dp,
            size = 20.dp
        )
    )
}

/**
 * Preview only: a white caption above a row of three columns, one column per badge state. Each
 * column shows the texts "newstory", "106" and "6", so a long, a medium and a one-character label
 * can be compared at the same fixed width and height.
 */
@Preview
@Composable
private fun PreviewLargeTextBadge() {

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "Large Text Badge",
            color = Color.White,
        )
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Alert column; the next two columns repeat the same three texts for Active and
            // DarkActive, so each state shows the same set of labels.
            Column(
                verticalArrangement = Arrangement.Top, // 垂直排列方式
                horizontalAlignment = Alignment.Start // 水平对齐方式
            ) {

                LargeTextBadge(
                    text = "newstory",
                    state = CBadgeState.Text.Alert,
                )
                LargeTextBadge(
                    text = "106",
                    state = CBadgeState.Text.Alert,
                )
                LargeTextBadge(
                    text = "6",
                    state = CBadgeState.Text.Alert,
                )
            }

            Column(
                verticalArrangement = Arrangement.Top, // 垂直排列方式
                horizontalAlignment = Alignment.Start // 水平对齐方式
            ) {

                LargeTextBadge(
                    text = "newstory",
                    state = CBadgeState.Text.Active,
                )
                LargeTextBadge(
                    text = "106",
                    state = CBadgeState.Text.Active,
                )
                LargeTextBadge(
                    text = "6",
                    state = CBadgeState.Text.Active,
                )
            }

            Column(
                verticalArrangement = Arrangement.Top, // 垂直排列方式
                horizontalAlignment = Alignment.Start // 水平对齐方式
            ) {

                LargeTextBadge(
                    text = "newstory",
                    state = CBadgeState.Text.DarkActive,
                )
                LargeTextBadge(
                    text = "106",
                    state = CBadgeState.Text.DarkActive,
                )
                LargeTextBadge(
                    text = "6",
                    state = CBadgeState.Text.DarkActive,
                )
            }
        }


    }
}

/**
 * Same three-by-three grid as the large preview, built with MediumTextBadge, so the two sizes can
 * be compared side by side.
 */
@Preview
@Composable
private fun PreviewMediumTextBadge() {

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "Medium Text Badge",
            color = Color.White,
        )
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                verticalArrangement = Arrangement.Top, // 垂直排列方式
                horizontalAlignment = Alignment.Start // 水平对齐方式
            ) {

                MediumTextBadge(
                    text = "newstory",
                    state = CBadgeState.Text.Alert,
                )
                MediumTextBadge(
                    text = "106",
                    state = CBadgeState.Text.Alert,
                )
                MediumTextBadge(
                    text = "6",
                    state = CBadgeState.Text.Alert,
                )
            }

            Column(
                verticalArrangement = Arrangement.Top, // 垂直排列方式
                horizontalAlignment = Alignment.Start // 水平对齐方式
            ) {

                MediumTextBadge(
                    text = "newstory",
                    state = CBadgeState.Text.Active,
                )
                MediumTextBadge(
                    text = "106",
                    state = CBadgeState.Text.Active,
                )
                MediumTextBadge(
                    text = "6",
                    state = CBadgeState.Text.Active,
                )
            }

            Column(
                verticalArrangement = Arrangement.Top, // 垂直排列方式
                horizontalAlignment = Alignment.Start // 水平对齐方式
            ) {

                MediumTextBadge(
                    text = "newstory",
                    state = CBadgeState.Text.DarkActive,
                )
                MediumTextBadge(
                    text = "106",
                    state = CBadgeState.Text.DarkActive,
                )
                MediumTextBadge(
                    text = "6",
                    state = CBadgeState.Text.DarkActive,
                )
            }
        }


    }
}

/**
 * Same grid again for SmallTextBadge; with a width of only 24 dp, the "newstory" entry shows how
 * long text behaves in the smallest badge.
 */
@Preview
@Composable
private fun PreviewSmallTextBadge() {

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "Small Text Badge",
            color = Color.White,
        )
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                verticalArrangement = Arrangement.Top, // 垂直排列方式
                horizontalAlignment = Alignment.Start // 水平对齐方式
            ) {

                SmallTextBadge(
                    text = "newstory",
                    state = CBadgeState.Text.Alert,
                )
                SmallTextBadge(
                    text = "106",
                    state = CBadgeState.Text.Alert,
                )
                SmallTextBadge(
                    text = "6",
                    state = CBadgeState.Text.Alert,
                )
            }

            Column(
                verticalArrangement = Arrangement.Top, // 垂直排列方式
                horizontalAlignment = Alignment.Start // 水平对齐方式
            ) {

                SmallTextBadge(
                    text = "newstory",
                    state = CBadgeState.Text.Active,
                )
                SmallTextBadge(
                    text = "106",
                    state = CBadgeState.Text.Active,
                )
                SmallTextBadge(
                    text = "6",
                    state = CBadgeState.Text.Active,
                )
            }

            Column(
                verticalArrangement = Arrangement.Top, // 垂直排列方式
                horizontalAlignment = Alignment.Start // 水平对齐方式
            ) {

                SmallTextBadge(
                    text = "newstory",
                    state = CBadgeState.Text.DarkActive,
                )
                SmallTextBadge(
                    text = "106",
                    state = CBadgeState.Text.DarkActive,
                )
                SmallTextBadge(
                    text = "6",
                    state = CBadgeState.Text.DarkActive,
                )
            }
        }


    }
}

/**
 * Smallest badge variant: xxxSmall text style, 4 dp horizontal and 2 dp vertical padding, 16 dp
 * high and 24 dp wide. As with the other sizes, colours come from generateBadgeColor and only
 * attr.modifier is taken from ComponentAttr.
 */
@Composable
fun SmallTextBadge(
    text: String,
    state: CBadgeState.Text,
    attr: ComponentAttr = ComponentAttr()
) {
    BadgeComponent(
        text = text,
        badgeAttr = BadgeAttr(
            modifier = attr.modifier,
            textStyle = TngdAppTheme.typography.xxxSmall,
            padding = ComponentPadding(
                start = 4.dp,
                end = 4.dp,
                top = 2.dp,
                bottom = 2.dp
            ),
            colorAttr = generateBadgeColor(TngdAppTheme, state),
            height = 16.dp,
            width = 24.dp,
            size = 16.dp
        )
    )
}

@Composable
private fun generateBadgeColor(
    theme: TngdAppTheme,
    type: CBadgeState.Text
): BadgeColorAttr {
    // with(theme.colors) makes the colour names below resolve as members of theme.colors, so each
    // branch can name a colour without a prefix.
    val colorAttr = with(theme.colors) {
        // Read once and shared by all three branches, so changing the text colour here affects
        // every state and every badge size at once.
        val textColor = tngdTextVeryLight
        // The when is used as an expression with no else branch, so the compiler accepts it only
        // if these three cases cover all of CBadgeState.Text. Adding a new case therefore requires
        // a new branch here.
        when (type) {
            CBadgeState.Text.Alert
            -> BadgeColorAttr(
                backgroundColor = tngdIconAlert,
                textColor = textColor,
            )

            CBadgeState.Text.Active
            -> BadgeColorAttr(
                backgroundColor = tngdIconActive,
                textColor = textColor,
            )

            // DarkActive uses tngdIconTngdBlue as its background, which sets it apart from the
            // Active background above.
            CBadgeState.Text.DarkActive
            -> BadgeColorAttr(
                backgroundColor = tngdIconTngdBlue,
                textColor = textColor,
            )
        }
    }
    return colorAttr
}
