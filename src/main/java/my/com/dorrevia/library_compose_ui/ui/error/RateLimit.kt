/*
 * Shows a rate-limit error screen in two ways. RateLimitPage builds its own white, full-size
 * column with an icon, a heading and a gray explanation, all centered horizontally and using fixed
 * text. TabRateLimitPage instead hands off to the shared CErrorScreen.General.RateLimit, placing
 * it 40dp below the top and passing an ErrorScreenConfig through.
 */
package my.com.dorrevia.library_compose_ui.ui.error

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.errorscreen.CErrorScreen
import my.com.dorrevia.uikit_v2.errorscreen.data.ErrorScreenConfig
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

@Preview
@Composable
fun RateLimitPage() {
    // The background is applied before the padding, so the white fills the whole screen, including
    // the 16dp inset around the content.
    Column(
        modifier = Modifier
            .background(Color.White)
            .padding(16.dp)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This 40dp top padding adds to the column's 16dp, so the icon starts 56dp below the
        // screen's top edge.
        Image(
            painter = painterResource(R.drawable.ic_rate_limit),
            contentDescription = "",
            modifier = Modifier
                .padding(
                    top = 40.dp
                )
        )
        Spacer(
            modifier = Modifier
                .height(16.dp)
        )
        // Full width is needed for TextAlign.Center to center wrapped lines across the column
        // rather than within the text's own width.
        Text(
            text = "We’re experiencing unusually heavy traffic",
            modifier = Modifier
                .fillMaxWidth(),
            style = TngdAppTheme.typography.subHeader.copy(
                textAlign = TextAlign.Center
            )
        )
        Spacer(
            modifier = Modifier
                .height(16.dp)
        )
        // Copies the theme's body style, keeping its font settings while overriding the color and
        // alignment.
        Text(
            text = "There can be temporary delays in accessing the page. Please try again later.",
            modifier = Modifier
                .fillMaxWidth(),
            style = TngdAppTheme.typography.body.copy(
                color = Color(0xFF777777),
                textAlign = TextAlign.Center
            )
        )
    }
}

/**
 * The default config turns on the footer and scroll-view mode; any explicit argument, including
 * null, replaces it and is forwarded unchanged.
 */
@Composable
fun TabRateLimitPage(
    config: ErrorScreenConfig? = ErrorScreenConfig(
        showFooter = true,
        isInScrollView = true,
    ),
) {
    Box(
        modifier = Modifier.padding(top = 40.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        CErrorScreen.General.RateLimit(
            onAction = { },
            config = config
        )
    }
}
