/*
 * Renders a full-screen generic error state: a centred illustration, a title and description, and
 * a full-width pill button that sends ValleRiaOneTimeEvent.TryAgain through the caller's
 * sendUiEvent callback. All text comes from an IToBeReviewedI18n that the caller passes in. The
 * preview passes a no-op callback and PreviewToBeReviewedI18n, so it renders without any screen
 * logic.
 */
package my.com.dorrevia.near_me.ui.valleria.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.near_me.ui.valleria.domain.ValleRiaOneTimeEvent
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

/**
 * Holds no state and only reports the retry tap upward, so the caller decides what TryAgain
 * triggers.
 */
@Composable
fun ValleRiaScreenGeneralError(sendUiEvent: (UiEvent) -> Unit, i18n: IToBeReviewedI18n) {
    Column(
        Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(18.dp))

        // A null contentDescription marks the image as decorative for accessibility, and the title
        // text carries the meaning.
        Image(
            painter = painterResource(id = R.drawable.ic_generic_error),
            contentDescription = null,
            Modifier.size(208.dp)
        )

        Spacer(modifier = Modifier.height(16.dp))

        Text(
            text = i18n.errorTitle,
            color = cColor().tngdTextStrong,
            textAlign = TextAlign.Center,
            style = cTextStyle().subHeader,
        )

        Spacer(modifier = Modifier.height(16.dp))

        Text(
            text = i18n.errorDesc,
            color = cColor().tngdTextMedium,
            textAlign = TextAlign.Center,
            style = cTextStyle().body
        )

        Spacer(modifier = Modifier.height(24.dp))

        // A plain Box acts as the button here, and clickableWithoutRipple gives no press ripple. A
        // 24 dp corner radius on a 48 dp height equals half the height, which makes both ends
        // fully round.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .background(Color(0xFF335AB9), RoundedCornerShape(24.dp))
                .clickableWithoutRipple {
                    // Every tap sends the event again, and nothing here debounces repeated taps.
                    sendUiEvent(ValleRiaOneTimeEvent.TryAgain)
                },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = i18n.errorTryAgain,
                color = cColor().tngdBackgroundDefault,
                style = cTextStyle().subTitle
            )
        }
    }
}

/**
 * Renders at 360 by 640 dp, and the annotation keeps it out of coverage reports.
 */
@ExcludeFromGeneratedJacocoReport
@Composable
@Preview(showBackground = true, widthDp = 360, heightDp = 640)
fun ValleRiaScreenGeneralErrorPreview() {
    ValleRiaScreenGeneralError(sendUiEvent = {}, i18n = PreviewToBeReviewedI18n())
}
