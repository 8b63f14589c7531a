/*
 * Draws a static, full-screen white column with an illustration, a centred heading and a grey
 * centred explanation telling the user that too many people are exploring the area. It takes no
 * parameters and holds no state, so the caller decides when to show it. The exported tag lets UI
 * tests locate the root column.
 */
package my.com.dorrevia.merchant.common.ui.error

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import my.com.dorrevia.merchant.R
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

/**
 * This tag is attached to the root column, so a test that finds it has found the whole screen.
 */
const val NEAR_ME_RATE_LIMIT_SCREEN_TEST_TAG = "NearMe_RateLimit_Screen_test"

@Composable
fun NearMeTabRateLimit() {
    // The background comes before the padding in the modifier chain, so the white also covers the
    // 16dp margin, not just the inner content area.
    Column(
        modifier = Modifier
            .testTag(NEAR_ME_RATE_LIMIT_SCREEN_TEST_TAG)
            .background(androidx.compose.ui.graphics.Color.White)
            .padding(16.dp)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 40dp top padding adds to the column's own 16dp padding, so the image starts 56dp
        // below the screen's top edge.
        Image(painter = painterResource(id = R.drawable.merchant_visual_near_me_rate_limit),
            contentDescription = "",
            modifier = Modifier
                .padding(top = 40.dp))

        // Identical 16dp spacers separate the image, heading and body, which keeps the vertical
        // rhythm even.
        Spacer(
            modifier = Modifier
                .height(16.dp)
        )

        // Full width is what lets TextAlign.Center centre each wrapped line across the whole
        // column rather than within the text's own measured width.
        Text(text = "Too many users are exploring this area",
            modifier = Modifier.fillMaxWidth(),
            style = TngdAppTheme.typography.subHeader.copy(
                textAlign = TextAlign.Center
            )
        )

        Spacer(
            modifier = Modifier
                .height(16.dp)
        )

        // The body style is copied and overrides colour and alignment only, so font size and
        // weight still follow the theme's body style.
        Text(text = " We are updating our list of popular shops near you. You can still enjoy our other services easily and try again later.",
            modifier = Modifier.fillMaxWidth(),
            style = TngdAppTheme.typography.body.copy(
                color = androidx.compose.ui.graphics.Color(0xFF777777),
                textAlign = TextAlign.Center
            )
        )
    }

}
