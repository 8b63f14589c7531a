/*
 * Draws a blue top bar below the status bar, with a back arrow, an optional one-line title and an
 * optional trailing slot, plus a design-time preview of it. The outer column supplies the shadow,
 * background and status-bar inset. Inside it, a single row lays out the arrow, a fixed gap, then
 * either the weighted title or a weighted spacer, and finally the caller's content. Because the
 * title or spacer takes the leftover width, the trailing content always sits at the row's end
 * edge. Taps on the arrow go to onBackClick.
 */
package my.com.dorrevia.transportation.common.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.common.domain.addTestTag
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme
import my.com.dorrevia.uikit_v2.shadow.blur.cBottomMediumShadow

@Composable
fun ComposeTopBar(
    title: String = "",
    onBackClick: () -> Unit = {},
    content: @Composable (() -> Unit)? = null,
) {
    // The background is applied before statusBarsPadding, so the blue also fills the inset area
    // behind the status bar. IntrinsicSize.Min sizes the column to its children's minimum
    // intrinsic height.
    Column(
        modifier = Modifier
            .cBottomMediumShadow()
            .height(IntrinsicSize.Min)
            .background(TngdAppTheme.colors.tngdBackgroundTngdBlue)
            .statusBarsPadding(),
        verticalArrangement = Arrangement.Top
    ) {
        // heightIn keeps the row at least 56dp tall but lets taller trailing content grow it.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 56.dp)
                .padding(start = 20.dp)
        ) {
            // The clickable modifier comes before the padding, so the extra 16dp of end padding is
            // also tappable. Together with the following 16dp spacer, this gives a 32dp gap
            // between the arrow and the title.
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .clickableWithoutRipple(onClick = onBackClick)
                    .padding(end = 16.dp).testTag("back_button")
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.tngd_outlined_arrow_leftline),
                    contentDescription = "",
                    modifier = Modifier.size(24.dp),
                    tint = TngdAppTheme.colors.tngdBackgroundDefault
                )
            }

            Spacer(Modifier.width(16.dp))

            // Title with safe width control
            if (title.isNotEmpty()) {
                // Weight 1 gives the title whatever width is left after the arrow and trailing
                // content are measured. A long title is then cut to one ellipsized line instead of
                // squeezing out the content.
                Text(
                    modifier = Modifier
                        .weight(1f)
                        .addTestTag("title_bar_title"),
                    text = title,
                    color = TngdAppTheme.colors.tngdTextVeryLight,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    style = TngdAppTheme.typography.subTitle.copy(
                        fontSize = 20.sp,
                        fontWeight = FontWeight(500)
                    )
                )
                Spacer(Modifier.width(16.dp))
            } else {
                // With no title, this weighted spacer still takes the leftover width, so the
                // trailing content stays at the end.
                Spacer(Modifier.weight(1f))
            }

            if (content != null) {
                Box(
                    contentAlignment = Alignment.TopStart,
                    modifier = Modifier
                ) {
                    content()
                    Spacer(Modifier.width(20.dp))
                }
            }
        }
    }
}


@ExcludeFromGeneratedJacocoReport
@Preview(device = "id:pixel_2_xl")
@Composable
fun TopBarPreview() {
    // The preview uses all defaults, so only the back arrow shows on the bar.
    TngdAppTheme {
        ComposeTopBar()
    }
}
