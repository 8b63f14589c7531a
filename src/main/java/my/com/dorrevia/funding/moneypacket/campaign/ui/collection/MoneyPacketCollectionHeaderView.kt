/*
 * Shows a centred, two-line header for the money packet collection screen, taking its title and
 * description from an IMoneyPacketCampaignConfigI18n. A preview composable renders it with the
 * config strings from MoneyPacketCampaignI18nHelper.Preview.
 */
package my.com.dorrevia.funding.moneypacket.campaign.ui.collection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.funding.moneypacket.campaign.ui.i18n.IMoneyPacketCampaignConfigI18n
import my.com.dorrevia.funding.moneypacket.campaign.ui.i18n.MoneyPacketCampaignI18nHelper
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

/**
 * The caller's modifier is applied to the outer Column first, and the full width and vertical
 * padding are added to it.
 */
@Composable
fun MoneyPacketCollectionHeaderView(
    i18n: IMoneyPacketCampaignConfigI18n,
    modifier: Modifier = Modifier
) {

    // The column aligns its children to the start, but each Text overrides this with its own
    // centre alignment.
    Column(
        modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Centre alignment and centre textAlign are both set, so a wrapped title is centred as a
        // block and line by line.
        Text(
            i18n.headerTitle,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = Color.White,
            textAlign = TextAlign.Center,
            style = cTextStyle().title
        )

        // Puts a fixed 4.dp gap between the title and the description.
        Spacer(modifier = Modifier.height(4.dp))

        Text(
            i18n.headerDesc,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = Color.White,
            textAlign = TextAlign.Center,
            style = cTextStyle().xSmall
        )
    }
}

/**
 * Builds the i18n object from the current composition context, so it only runs inside a
 * composition.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFEDABA)
@Composable
fun MoneyPacketCollectionHeaderViewPreview() {
    MoneyPacketCollectionHeaderView(
        MoneyPacketCampaignI18nHelper.Preview(LocalContext.current)
            .getCollectionConfigI18n()
    )
}
