/*
 * Draws a Compose merchant banner as a yellow rounded row. The merchant logo sits on the left, and
 * beside it a column holds the banner text above a small secondary call-to-action button. The logo
 * loads asynchronously from merchantLogo, and the button's click is forwarded to
 * onRewardPressCallback. Colours and typography come from TngdAppTheme inside a TngdTheme.
 */
package my.com.dorrevia.promo.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import my.com.dorrevia.common.R
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.TextStyleVersion
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

@Composable
fun LoyaltyMerchantBanner(merchantCtaText: String, merchantBannerText: AnnotatedString, merchantLogo: String?, onRewardPressCallback: () -> Unit) {
    // Text style version 1 applies to everything inside, including the Text and CButton below.
    TngdTheme(TextStyleVersion.VERSION_1) {
        // Clip comes before background, so the yellow fill takes the 8dp rounded corners. Padding
        // comes last, so it insets the content inside the coloured area.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(TngdAppTheme.colors.tngdBackgroundTngdYellow)
                .padding(
                    start = 16.dp,
                    top = 12.dp,
                    end = 16.dp,
                    bottom = 12.dp,
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The default merchant icon is shown both while loading and on failure, so a missing
            // or unloadable logo still leaves a 48dp image.
            AsyncImage(
                model = merchantLogo,
                contentDescription = "Merchant Logo",
                modifier = Modifier.size(48.dp),
                placeholder = painterResource(R.drawable.common_merchant_banner_default_icon),
                error = painterResource(R.drawable.common_merchant_banner_default_icon),
                contentScale = ContentScale.Fit,
            )
            Spacer(modifier = Modifier.width(12.dp))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // With softWrap false, the text breaks only at explicit newlines. maxLines then
                // caps those lines at four, and any overflow ends in an ellipsis.
                Text(
                    text = merchantBannerText,
                    modifier = Modifier.testTag("merchantBannerText"),
                    color = TngdAppTheme.colors.tngdTextStrong,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 4,
                    style = TngdAppTheme.typography.small,
                )
                Spacer(modifier = Modifier.height(4.dp))
                // The test tags on this button and on the banner text let UI tests find them.
                CButton.Secondary.Small(
                    ComponentAttr(Modifier.testTag("merchantBannerCta")),
                    text = merchantCtaText,
                    onClick = { onRewardPressCallback() },
                )
            }
        }
    }
}
