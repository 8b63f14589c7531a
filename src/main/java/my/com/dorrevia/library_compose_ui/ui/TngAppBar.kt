/*
 * Draws a full-width top bar row holding a back icon, an optional title and trailing content
 * supplied by the caller, and three previews render it with no title, with a title, and with a
 * title plus a text action. The back tap is passed to the caller through onBackClick.
 */
package my.com.dorrevia.library_compose_ui.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.ewallet.library.ui.R
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

// If you need full coverage remove @ExcludeFromGeneratedJacocoReport
@ExcludeFromGeneratedJacocoReport
@Composable
@Preview
fun BackOnly() {
    TngAppBar()
}

@ExcludeFromGeneratedJacocoReport
@Composable
@Preview
fun BackWithTitle() {
    TngAppBar(
        title = "My Title"
    )
}

@ExcludeFromGeneratedJacocoReport
@Composable
@Preview
fun BackWithTitleAndRight() {
    TngAppBar(
        title = "My Title",
        rightContent = {
            Text(
                text = "Action",
                color = Color.White,
                fontSize = 12.sp,
                modifier = Modifier
                    .padding(end = 20.dp)
            )
        }
    )
}

/**
 * By default the title is hidden, back does nothing, and the trailing slot is a 48dp spacer.
 */
@Composable
fun TngAppBar(
    title: String = "",
    onBackClick: () -> Unit = {},
    rightContent: (@Composable RowScope.() -> Unit) = {
        Spacer(Modifier.width(48.dp))
    }
) {
    // The background comes before statusBarsPadding, so the colour also fills the status bar
    // inset. heightIn comes after it, so the 56dp minimum applies to the bar below the inset.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = TngdAppTheme.colors.tngdBrandTngdBlue)
            .statusBarsPadding()
            .heightIn(min = 56.dp)
        ,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Padding comes after the clickable modifier, so the 20dp start margin is part of the tap
        // area. The test tag lets UI tests find this button.
        Box(
            modifier = Modifier
                .testTag("BASE_SELECTION_SCREEN_BACK_BTN")
                .clickableWithoutRipple(onClick = { onBackClick() })
                .padding(start = 20.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Icon(
                painter = painterResource(id = R.drawable.back),
                contentDescription = "Back",
                tint = TngdAppTheme.colors.tngdBackgroundDefault,
                modifier = Modifier.size(24.dp)
            )
        }
        // With an empty title both spacers still remain. The trailing content then starts 48dp (32
        // + 16) after the icon instead of at the end.
        Spacer(Modifier.width(32.dp))
        if (title.isNotEmpty()) {
            // weight(1f) makes the title take the leftover width, which pushes the trailing
            // content to the right edge.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                style = TngdAppTheme.typography.subTitle.copy(
                    fontSize = 20.sp,
                    fontWeight = FontWeight.W500
                ),
                color = TngdAppTheme.colors.tngdTextVeryLight,
            )
        }
        Spacer(Modifier.width(16.dp))
        // The trailing content runs in RowScope, so it can use row modifiers such as weight or
        // align.
        rightContent()
    }
}
