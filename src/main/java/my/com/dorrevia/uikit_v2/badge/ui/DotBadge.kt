/*
 * Renders dot-style badges in three sizes by giving BadgeComponent an empty string, zero padding
 * and a BadgeAttr built from TngdAppTheme. LargeDotBadge, MediumDotBadge and SmallDotBadge build
 * that BadgeAttr the same way and differ only in corner radius: 12, 8 and 6 dp. Each one calls
 * generateBadgeColor to turn its CBadgeState.Dot value into a text and background colour pair. The
 * three preview functions show every Dot variant side by side for each size.
 */
package my.com.dorrevia.uikit_v2.badge.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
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
import my.com.dorrevia.uikit_v2.common.domain.modal.CornerRadiusAttr
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

/**
 * The 12 dp corner radius is the only value that sets this apart from the medium and small
 * versions. Only attr.modifier is read from attr, so any other ComponentAttr setting has no effect
 * here.
 */
@Composable
fun LargeDotBadge(dot: CBadgeState.Dot, attr: ComponentAttr = ComponentAttr()) {
    val theme = TngdAppTheme
    // The empty string means no label is supplied, so the badge's look comes from the zero
    // padding, the colours and the corner radius passed below.
    BadgeComponent(
        text = "",
        BadgeAttr(
            modifier = attr.modifier,
            textStyle = theme.typography.textLink,
            padding = ComponentPadding(0.dp),
            colorAttr = generateBadgeColor(theme = theme, dot = dot),
            cornerRadiusAttr = CornerRadiusAttr(12.dp),
        )
    )
}

/**
 * This is built the same way as LargeDotBadge but with an 8 dp corner radius, and again only
 * attr.modifier is taken from attr.
 */
@Composable
fun MediumDotBadge(dot: CBadgeState.Dot, attr: ComponentAttr = ComponentAttr()) {
    val theme = TngdAppTheme
    BadgeComponent(
        text = "",
        BadgeAttr(
            modifier = attr.modifier,
            textStyle = theme.typography.textLink,
            padding = ComponentPadding(0.dp),
            colorAttr = generateBadgeColor(theme = theme, dot = dot),
            cornerRadiusAttr = CornerRadiusAttr(8.dp),
        )
    )
}

/**
 * Shows the Alert, Active and DarkActive dots in one row with 16 dp gaps, under a white label.
 */
@Preview
@Composable
private fun PreviewLargeDotBadge() {
    Column (
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        Text(text = "Large Dot Badge",color = Color.White)
        Row (
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ){
            LargeDotBadge(dot = CBadgeState.Dot.Alert,)
            Spacer(modifier = Modifier.width(16.dp))

            LargeDotBadge(dot = CBadgeState.Dot.Active)
            Spacer(modifier = Modifier.width(16.dp))

            LargeDotBadge(dot = CBadgeState.Dot.DarkActive)
        }
    }

}


/**
 * Uses the same layout as the large preview, here for MediumDotBadge.
 */
@Preview
@Composable
private fun PreviewMediumDotBadge() {
    Column (
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        Text(text = "Medium Dot Badge",color = Color.White)
        Row (
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ){
            MediumDotBadge(dot = CBadgeState.Dot.Alert)
            Spacer(modifier = Modifier.width(16.dp))

            MediumDotBadge(dot = CBadgeState.Dot.Active)
            Spacer(modifier = Modifier.width(16.dp))

            MediumDotBadge(dot = CBadgeState.Dot.DarkActive)
        }
    }

}

/**
 * Uses the same layout as the other previews, here for SmallDotBadge.
 */
@Preview
@Composable
private fun PreviewSmallDotBadge() {
    Column (
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        Text(text = "Small Dot Badge",color = Color.White)
        Row (
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ){
            SmallDotBadge(dot = CBadgeState.Dot.Alert)
            Spacer(modifier = Modifier.width(16.dp))

            SmallDotBadge(dot = CBadgeState.Dot.Active)
            Spacer(modifier = Modifier.width(16.dp))

            SmallDotBadge(dot = CBadgeState.Dot.DarkActive)
        }
    }

}

/**
 * This has the smallest corner radius, 6 dp, and is otherwise built exactly like the large and
 * medium badges.
 */
@Composable
fun SmallDotBadge(dot: CBadgeState.Dot, attr: ComponentAttr = ComponentAttr()) {
    val theme = TngdAppTheme
    BadgeComponent(
        text = "",
        BadgeAttr(
            modifier = attr.modifier,
            textStyle = theme.typography.textLink,
            padding = ComponentPadding(0.dp),
            colorAttr = generateBadgeColor(theme = theme, dot = dot),
            cornerRadiusAttr = CornerRadiusAttr(6.dp),
        )
    )
}

/**
 * Every case uses tngdTextVeryLight as the text colour, and only the background changes; for
 * example, Alert gives tngdIconAlert. This when is an expression with no else branch, so it
 * compiles only while these three cases cover every Dot, and any new Dot value needs a branch
 * here.
 */
@Composable
private fun generateBadgeColor(theme: TngdAppTheme, dot: CBadgeState.Dot): BadgeColorAttr =
    when(dot){
        CBadgeState.Dot.Alert -> BadgeColorAttr(
            textColor = theme.colors.tngdTextVeryLight,
            backgroundColor = theme.colors.tngdIconAlert,
        )
        CBadgeState.Dot.Active -> BadgeColorAttr(
            textColor = theme.colors.tngdTextVeryLight,
            backgroundColor = theme.colors.tngdIconActive,
        )
        CBadgeState.Dot.DarkActive -> BadgeColorAttr(
            textColor = theme.colors.tngdTextVeryLight,
            backgroundColor = theme.colors.tngdIconTngdBlue,
        )
    }
