/*
 * Renders the gift-payment pending result as a stateless Compose screen. Every visible string
 * comes from GiftPendingScreenState, and the only button reports taps through onBottomCtaClick, so
 * the caller decides what happens next. Scaffold pins the full-width button in its bottom bar and
 * hands insets to a column that stacks the pending image, the title, the currency and amount, and
 * the message.
 */
package my.com.dorrevia.funding.gifting.payment

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import my.com.dorrevia.common.R
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

/**
 * Nothing here formats or checks the amount. Currency and amount are shown exactly as given, so an
 * empty string just renders as blank text.
 */
@Composable
fun GiftPendingScreen(
    state: GiftPendingScreenState,
    onBottomCtaClick: () -> Unit
) {
    // The content lambda's padding includes the bottom bar's height. Applying it to the column
    // keeps the message from sliding under the button on short screens.
    Scaffold(
        bottomBar = {
            CButton.Primary.Large(
                attr = ComponentAttr(
                    modifier = Modifier.padding(16.dp),
                    size = ComponentSize.MatchParent
                ),
                text = state.bottomCta,
                onClick = onBottomCtaClick
            )
        }
    ) { padding ->
        Column(
            modifier = Modifier
                .statusBarsPadding()
                .padding(padding)
                .padding(horizontal = 16.dp, vertical = 0.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The top gap is a fraction of the column's height, not a fixed size. On a 700 dp
            // column it is about 70 dp, so the image sits lower on taller screens.
            Spacer(modifier = Modifier.fillMaxHeight(0.1f))
            Image(
                painter = painterResource(id = R.drawable.common_img_pending),
                contentDescription = "pending image"
            )
            // Centred alignment keeps a long title centred inside the 16 dp side padding when it
            // wraps onto several lines.
            Text(
                text = state.title,
                textAlign = TextAlign.Center,
                style = TngdAppTheme.typography.subHeader,
            )
            Spacer(modifier = Modifier.height(16.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Currency and amount share the 32 sp size, but only the currency is forced to
                // weight W400. The amount keeps the title style's own weight.
                Text(
                    text = state.currency,
                    style = TngdAppTheme.typography.title.copy(
                        fontSize = 32.sp,
                        fontWeight = FontWeight.W400
                    )
                )
                // This gap separates the currency from the amount, for example RM and 200 in the
                // preview.
                Spacer(modifier = Modifier.width(6.dp))
                Text(
                    text = state.amount,
                    style = TngdAppTheme.typography.title.copy(fontSize = 32.sp)
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = state.message,
                textAlign = TextAlign.Center,
                style = TngdAppTheme.typography.body,
            )
        }
    }
}

@ExcludeFromGeneratedJacocoReport
@Composable
@Preview
private fun Preview() {
    // The click handler is a no-op, so the button does nothing in the preview.
    TngdAppTheme {
        GiftPendingScreen(
            state = GiftPendingScreenState(
                title = "Hang on Sam, your transaction is being processed",
                currency = "RM",
                amount = "200",
                message = "We'll notify you once your transaction is completed.",
                bottomCta = "Back To Home"
            ),
            onBottomCtaClick = {}
        )
    }
}
