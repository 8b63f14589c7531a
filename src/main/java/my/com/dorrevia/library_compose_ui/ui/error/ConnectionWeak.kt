/*
 * Renders a no-internet error screen in two forms. ConnectionWeakPage builds its own full-screen
 * white column with an illustration, a centred title and body text, and a retry button that
 * depends on the caller's callback. TabConnectionWeakPage instead delegates to the UI kit's
 * CErrorScreen component, shifted down 40dp and given a config that by default sets isInScrollView
 * to true. The two previews render the page with and without a retry action.
 */
package my.com.dorrevia.library_compose_ui.ui.error

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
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

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize
import my.com.dorrevia.uikit_v2.errorscreen.CErrorScreen
import my.com.dorrevia.uikit_v2.errorscreen.data.ErrorScreenConfig
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

@ExcludeFromGeneratedJacocoReport
@Preview
@Composable
private fun ConnectionWeakNoTryAgainPreview() {
    // No argument is passed, so onTryAgainClick stays null and the preview shows the page without
    // a button.
    ConnectionWeakPage()
}

@Composable
fun ConnectionWeakPage(
    onTryAgainClick: (() -> Unit)? = null,
) {
    // Background comes before padding in the chain, so the white also fills the 16dp margin around
    // the content.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .background(Color.White)
            .padding(16.dp)
            .fillMaxSize(),
    ) {
        // The 40dp top padding adds to the column's 16dp, so the image starts 56dp below the top
        // edge.
        Image(
            painter = painterResource(id = R.drawable.ic_connection_weak),
            contentDescription = "",
            modifier = Modifier.padding(top = 40.dp),
        )

        Spacer(modifier = Modifier.height(16.dp))

        Text(
            text = "No internet connection",
            modifier = Modifier.fillMaxWidth(),
            style = TngdAppTheme.typography.subHeader.copy(textAlign = TextAlign.Center)
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Theme body style with the colour overridden to a fixed grey and text centred like the
        // title.
        Text(
            text = "Make sure your device is connected to WiFi or mobile data. Please try again.",
            modifier = Modifier.fillMaxWidth(),
            style = TngdAppTheme.typography.body.copy(
                textAlign = TextAlign.Center,
                color = Color(0xFF777777)
            )
        )

        Spacer(modifier = Modifier.height(32.dp))

        // The retry button is only shown when a retry action is supplied
        if (onTryAgainClick != null) {
            // MatchParent makes the button span the column's width inside its 16dp side padding.
            CButton.Secondary.Large(
                ComponentAttr(widthSize = ComponentSize.MatchParent),
                text = "Try again",
                onClick = { onTryAgainClick() }
            )
        }
    }
}

@ExcludeFromGeneratedJacocoReport
@Preview
@Composable
private fun ConnectionWeakPreview() {
    // The empty trailing lambda is a non-null callback, so this preview shows the retry button.
    ConnectionWeakPage {}
}

@Composable
fun TabConnectionWeakPage(
    errorScreenConfig: ErrorScreenConfig? = ErrorScreenConfig(isInScrollView = true)
) {
    Box(
        modifier = Modifier.padding(top = 40.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Both callbacks are empty, so retry and dismiss taps do nothing and are not passed back
        // to the caller.
        CErrorScreen.General.ConnectionWeak(
            config = errorScreenConfig,
            onRetry = {
            },
            onDismiss = {
            }
        )
    }

}
