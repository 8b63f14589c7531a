/*
 * Draws a one-row top navigation bar on a solid background color, with a tappable leading slot, an
 * optional single-line title and an optional trailing slot, laid out left to right below the
 * status-bar inset. Taps on the leading slot go to onBackClick. The title, or an empty spacer when
 * there is no title, takes all remaining width, which pushes any trailing content to the right
 * edge.
 */
package my.com.dorrevia.common.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

/**
 * Tag on the leading tap target, so UI tests can find and click the back control.
 */
const val NAVI_BACK_TEST_TAG = "NaviBack_test"

@Composable
@Preview
@ExcludeFromGeneratedJacocoReport
private fun TopBarPreview() {
    Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
    ) {
        TopNaviBar()
        TopNaviBar(title = "Navigation Bar", trailing = { Text("Submit") })
        TopNaviBar(trailing = { Text("Submit") })
        TopNaviBar(title = "Navigation Bar", trailing = {})
    }
}

/**
 * By default the title is an empty string, so no title is shown. A null trailing adds no trailing
 * box at all, but an empty lambda, as in the preview, still adds one.
 */
@Composable
fun TopNaviBar(
        title: String? = "",
        onBackClick: () -> Unit = {},
        backgroundColor: Color = cColor().tngdBackgroundTngdBlue,
        titleColor: Color = cColor().tngdTextVeryLight,
        leading: @Composable () -> Unit = {  DINavigationItem.Back.icon() },
        trailing: (@Composable () -> Unit)? = null,

) {
    Column(
            modifier = Modifier.background(backgroundColor),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
    ) {
        // IntrinsicSize.Min gives the row the minimum intrinsic height of its tallest child. The
        // 16 dp padding is applied after statusBarsPadding, so it sits inside the status-bar
        // inset.
        Row(
                modifier = Modifier
                    .statusBarsPadding()
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min)
                    .padding(16.dp)
                ,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
        ) {
            // The whole leading box is the click target, not just the icon, and a tap shows no
            // ripple.
            Box(
                    modifier = Modifier
                        .clickableWithoutRipple {
                            onBackClick()

                        }
                        .testTag(NAVI_BACK_TEST_TAG)
                ,
                    contentAlignment = Alignment.TopStart) {
                leading()
            }


            Spacer(modifier = Modifier.width(16.dp))

            // A null title and an empty title are handled the same way: both fall through to the
            // weighted spacer.
            if(!title.isNullOrEmpty()){
                Text(
                    modifier = Modifier.weight(1f).testTag("title_bar_title")
                    ,text = title,
                    style = cTextStyle().subTitle,
                    color = titleColor,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                )
            }else{
                // This keeps the trailing slot at the right edge even with no title.
                Spacer(modifier = Modifier.weight(1f))
            }

            if (trailing != null) {
                // Inside a Box, the spacer and the trailing content stack at the same top-start
                // corner. The trailing content starts at the box's left edge, and the spacer only
                // makes the box at least 16 dp wide.
                Box(contentAlignment = Alignment.TopStart) {
                    Spacer(modifier = Modifier.width(16.dp))
                    trailing()
                }
            }

        }
    }
}
