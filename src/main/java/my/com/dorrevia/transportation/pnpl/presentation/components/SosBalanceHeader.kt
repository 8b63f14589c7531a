/*
 * Draws a full-width blue header with two parts: a title row that pairs the localized heading with
 * an 80dp picture, and a rounded card listing three localized feature lines, each marked with a
 * check icon. All text comes from the ISOSBalanceI18n passed in, and the header keeps no state of
 * its own. Test tags from SosBalanceHeaderTestTags mark the container, the picture, the card and
 * every feature row so UI tests can locate them.
 */
package my.com.dorrevia.transportation.pnpl.presentation.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.transportation.pnpl.presentation.i18n.ISOSBalanceI18n
import my.com.dorrevia.transportation.pnpl.presentation.i18n.SOSBalanceI18nPreview
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

@Composable
fun SosBalanceHeader(i18n: ISOSBalanceI18n) {
    // Header Container
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(cColor().tngdBackgroundTngdBlue)
            .testTag(SosBalanceHeaderTestTags.HEADER_CONTAINER),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 1. Title Row (Top part with Image)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title all the width left after the 80dp image, so a long title
            // wraps instead of pushing the image out of the row.
            Text(
                text = i18n.headerTitle,
                style = cTextStyle().subTitle.copy(color = cColor().tngdTextVeryLight),
                modifier = Modifier.weight(1f)
            )

            // This drawable comes from the transportation module's R, while the check icon in
            // FeatureItem uses the uikit_v2 R imported above.
            Image(
                painter = painterResource(my.com.dorrevia.transportation.R.drawable.ic_sos_balance_visual),
                contentDescription = "SOS Header Image",
                modifier = Modifier
                    .size(80.dp)
                    .testTag(SosBalanceHeaderTestTags.HEADER_IMAGE),
                contentScale = ContentScale.Fit
            )
        }

        // 2. Feature List Card
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .testTag(SosBalanceHeaderTestTags.FEATURE_CARD),
            colors = CardDefaults.cardColors(containerColor = cColor().tngdBackgroundStrongBlue),
            shape = RoundedCornerShape(8.dp)
        ) {
            // spacedBy(12.dp) adds space only between rows, so three items give two 12dp gaps
            // (24dp) inside the card's 16dp padding.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // The call order fixes the display order. All three rows carry the same
                // FEATURE_ITEM tag, so a tag lookup returns three nodes.
                FeatureItem(i18n.headerDescOne)
                FeatureItem(i18n.headerDescTwo)
                FeatureItem(i18n.headerDescThree)
            }
        }

        // Extends the blue container 16dp below the card so the card does not sit flush on the
        // header's bottom edge.
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Draws one check-marked line of the card, with the text in the very light text color so it shows
 * against the strong blue card.
 */
@Composable
private fun FeatureItem(text: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .testTag(SosBalanceHeaderTestTags.FEATURE_ITEM),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Checkmark Icon
        Image(
            painter = painterResource(R.drawable.tngd_icon_success),
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )
        Text(
            text = text,
            style = cTextStyle().caption.copy(color = cColor().tngdTextVeryLight)
        )
    }
}

@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true)
@Composable
private fun PreviewHeader() {
    // Renders the header with SOSBalanceI18nPreview strings for the IDE preview, and the
    // annotation keeps this function out of the coverage report.
    SosBalanceHeader(SOSBalanceI18nPreview())
}
