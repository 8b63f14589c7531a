/*
 * Renders an error screen as a top-aligned, horizontally centred column of an illustration, a
 * title, a message and a full-width primary button, and previews it with a root-detection warning
 * inside the app theme.
 */
package my.com.dorrevia.search.common.error

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.search.R
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

/**
 * The caller's modifier is applied only to the outer Column, so any sizing, padding or background
 * of the whole block must come through it. Spare height ends up below the button because the
 * arrangement is Top.
 */
@Composable
fun AbnormalLayoutInContainer(
    imageRes: Int,
    title: String,
    message: String,
    ctaText: String,
    modifier: Modifier = Modifier,
    onCtaClick: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The null content description makes accessibility services skip the image. The title and
        // message carry the meaning, and the image stays 208dp whatever the container size.
        Image(
            painter = painterResource(imageRes),
            contentDescription = null,
            modifier = Modifier.size(208.dp)
        )

        Spacer(modifier = Modifier.height(16.dp))

        Text(
            text = title,
            style = cTextStyle().subHeader,
            color = cColor().tngdTextStrong,
            textAlign = TextAlign.Center,
        )

        Spacer(modifier = Modifier.height(16.dp))

        // The 8dp inset on each side makes the message wrap 16dp narrower than the title.
        Text(
            text = message,
            style = cTextStyle().body,
            color = cColor().tngdTextMedium,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(start = 8.dp, end = 8.dp)
        )

        Spacer(modifier = Modifier.height(24.dp))

        // The button fills the Column's width and calls onCtaClick directly on each tap.
        CButton.Primary.Large(
            attr = ComponentAttr(
                modifier = Modifier.fillMaxWidth(),
            ),
            text = ctaText,
            onClick = onCtaClick
        )
    }
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun ExploreErrorLayoutPreview() {
    // The preview keeps the default Modifier and a no-op click handler.
    TngdAppTheme {
       AbnormalLayoutInContainer(
           imageRes = R.drawable.mn_root,
           title = "Your device has a potential security issue",
           message = "We’ve detected a potential root process on your device. Your wallet is safe but we can’t continue",
           ctaText = "Exit",
           onCtaClick = {}
       )
    }
}
