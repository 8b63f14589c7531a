/*
 * Two composables draw a generic "something went wrong" screen. GenericErrorPage lays it out by
 * hand: a white, padded, full-size column with an image, a centred headline and a grey centred
 * message, all stacked from the top. Its @Preview annotation lets the IDE render it with no
 * arguments. TabGenericErrorPage draws nothing itself and hands a config to the shared
 * CErrorScreen component.
 */
package my.com.dorrevia.library_compose_ui.ui.error

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import my.com.dorrevia.common.R
import my.com.dorrevia.uikit_v2.errorscreen.CErrorScreen
import my.com.dorrevia.uikit_v2.errorscreen.data.ErrorScreenConfig
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

@Preview
@Composable
fun GenericErrorPage() {
    // Because background comes before padding, the white fill covers the 16dp padding band as well
    // as the content.
    Column(
        modifier = Modifier
            .background(Color.White)
            .padding(16.dp)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Image
        Image(
            painter = painterResource(R.drawable.common_img_contingency),
            contentDescription = "",
            modifier = Modifier.padding(top = 40.dp)
        )

        // The gap under the image is twice the 8dp gap under the headline, so the two texts read
        // as one block.
        Spacer(modifier = Modifier.height(16.dp))

        // Text
        Text(
            text = "Something went wrong...",
            modifier = Modifier.fillMaxWidth(),
            style = TngdAppTheme.typography.subHeader.copy(
                textAlign = TextAlign.Center
            )
        )

        Spacer(modifier = Modifier.height(8.dp))

        // Text
        Text(
            text = "Something unexpected has occurred. \nPlease try again later",
            modifier = Modifier.fillMaxWidth(),
            style = TngdAppTheme.typography.body.copy(
                color = Color(0xFF777777),
                textAlign = TextAlign.Center
            )
        )
    }
}

/**
 * Passing null explicitly overrides the default config. The onAction lambda is empty, so the
 * screen's action has no effect from here.
 */
@Composable
fun TabGenericErrorPage(
    config: ErrorScreenConfig? = ErrorScreenConfig(false, false, true)
) {
    // The 40dp top offset matches the image offset in GenericErrorPage.
    Box(modifier = Modifier.padding(top = 40.dp), contentAlignment = Alignment.TopStart) {
        CErrorScreen.General.Generic(
            onAction = {},
            config = config
        )
    }
}
