/*
 * Draws a top navigation bar in Jetpack Compose. A background-coloured column holds one row,
 * padded for the status bar. The row places a tappable navigation icon, then a single-line title
 * or an empty weighted spacer, then an optional trailing actions slot. Callers supply the title,
 * colours, icon and actions, and the only behaviour is passing taps on the icon box to
 * onBackClick. A private preview renders four combinations of title and actions.
 */
package my.com.dorrevia.merchant.common.ui

import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.merchant.R
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

/**
 * Test tag on the tappable icon box, so UI tests can find and click the back control.
 */
const val NAVI_BACK_TEST_TAG = "NaviBack_test"

@Composable
fun TopNaviBar(
    title: String = "",
    onBackClick: () -> Unit = {},
    backgroundColor: Color = cColor().tngdBackgroundTngdBlue,
    titleColor: Color = cColor().tngdTextVeryLight,
    navIcon: @Composable() () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.img_svg_back),
            tint = cColor().tngdTextVeryLight,
            contentDescription = "back",
            modifier = Modifier.size(18.dp)
        )
    },
    actions: @Composable (() -> Unit)? = null
) {
    Column(
        modifier = Modifier.background(backgroundColor),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ){
        // statusBarsPadding comes before the 16 dp padding, so the inset and the padding add up.
        // IntrinsicSize.Min sizes the row to its tallest child's minimum intrinsic height.
        Row(
            modifier = Modifier
                .statusBarsPadding()
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .padding(all = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The tap goes to the whole box, not just the icon, and shows no ripple. A custom
            // navIcon replaces the default arrow but keeps this click handler.
            Box(
                modifier = Modifier
                    .clickableWithoutRipple {
                        onBackClick.invoke()
                    }
                    .testTag(NAVI_BACK_TEST_TAG),
                contentAlignment = Alignment.TopStart,
            ) {
                navIcon.invoke()
            }
            Spacer(modifier = Modifier.width(16.dp))
            // An empty title, which is the default, draws no Text. The weighted spacer still takes
            // the leftover width, so any actions stay at the right end.
            if (title.isNotEmpty()) {
                // softWrap false with maxLines 1 keeps a long title on one line. It is cut with an
                // ellipsis inside the width left after the icon, spacer and actions.
                Text(
                    color = titleColor,
                    text = title,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier
                        .weight(1f)
                        .testTag("title_bar_title"),
                    softWrap = false,
                    maxLines = 1,
                    style = cTextStyle().subTitle
                )
            } else {
                Spacer(
                    modifier = Modifier
                        .weight(1f)
                )
            }
            // With null actions nothing follows the title, so the title or spacer runs to the
            // row's end padding.
            actions?.let {
                Box(modifier = Modifier) {
                    Spacer(modifier = Modifier.width(16.dp))
                    it.invoke()
                }
            }
        }
    }
}

@ExcludeFromGeneratedJacocoReport
@Preview
@Composable
private fun TopBarPreview() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        // Default call with no title and no actions, showing only the back icon on the default
        // background.
        TopNaviBar()
        TopNaviBar(title = "Navigation Bar", actions = {
            Image(
                painter = painterResource(R.drawable.ic_tngd_help_circel),
                contentDescription = "help center"
            )
        })

        // Actions without a title, which relies on the empty-title spacer to push the help icon
        // right.
        TopNaviBar(actions = {
            Image(
                painter = painterResource(R.drawable.ic_tngd_help_circel),
                contentDescription = "help center"
            )
        })

        TopNaviBar(title = "Navigation Bar", actions = {
            Text("Button")
        })
    }

}
