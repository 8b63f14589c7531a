/*
 * Draws one search-suggestion row: a small search icon on a light grey rounded tile, then the
 * given text in caption style, with the row filling the available width. A preview shows the row
 * with sample text inside the app theme.
 */
package my.com.dorrevia.near_me.ui.screen_search.ui.suggested.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.common.domain.addTestTag
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

@Composable
fun SearchTextItem(
    text: String,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first in the chain, so the test tag and full width are always
    // added after whatever the caller passes.
    Row(
        modifier = modifier
            .addTestTag("SearchTextItem")
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The background is drawn before the padding, so the grey rounded shape also covers the 8
        // dp padding, framing the 16 dp icon as a 32 dp square tile.
        Column(
            modifier = Modifier
                .background(Color(0xFFF0F0F3), RoundedCornerShape(8.dp))
                .padding(8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Icon(
                painter = painterResource(id = R.drawable.tngd_outlined_search),
                contentDescription = "Search icon",
                modifier = Modifier.size(16.dp),
                tint = cColor().tngdIconDark
            )
        }

        // The text starts 8 dp after the icon tile and is centred vertically against it by the
        // row's alignment.
        Text(
            text = text,
            modifier = Modifier.padding(start = 8.dp),
            style = cTextStyle().caption.copy(
                color = cColor().tngdTextStrong
            )
        )
    }
}

@Preview(
    showBackground = true,
    backgroundColor = 0xFFFFFFFF
)
@Composable
fun SearchTextItemPreview() {
    // The row is shown inside TngdAppTheme, the same theme wrapper the preview uses for its
    // colours and text styles.
    TngdAppTheme {
        SearchTextItem(
            text = "Nasi Lemak basmathi"
        )
    }
}
