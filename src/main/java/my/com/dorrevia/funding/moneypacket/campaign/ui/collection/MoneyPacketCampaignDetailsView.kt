/*
 * Builds the details card for a money packet campaign collection in Jetpack Compose, stacking a
 * state descriptor, the collection's designs and a footer inside one rounded, padded panel. The
 * main composable takes the collection data and derives two values from it, the state and the
 * count of collected designs, and passes them to the three child views. A preview feeds it sample
 * data, text and a fake image loader for one sample state.
 */
package my.com.dorrevia.funding.moneypacket.campaign.ui.collection

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.funding.moneypacket.campaign.data.model.CampaignCollectionData
import my.com.dorrevia.funding.moneypacket.campaign.data.model.CampaignCollectionDataTimeRemaining
import my.com.dorrevia.funding.moneypacket.campaign.data.model.MoneyPacketCampaignCollectionState
import my.com.dorrevia.funding.moneypacket.campaign.ui.CampaignPreviewConstants
import my.com.dorrevia.funding.moneypacket.campaign.ui.getFakeImageLoader
import my.com.dorrevia.funding.moneypacket.campaign.ui.i18n.MoneyPacketCampaignI18nHelper
import my.com.dorrevia.funding.moneypacket.campaign.ui.i18n.MoneyPacketCampaignStateContentI18n
import my.com.dorrevia.uikit_v2.common.utils.cColor

/**
 * Stateless apart from the remembered values, so the caller owns the data and the button handler,
 * which defaults to doing nothing.
 */
@Composable
fun MoneyPacketCampaignDetailsView(
    collectionData: CampaignCollectionData,
    timeRemaining: CampaignCollectionDataTimeRemaining,
    i18n: MoneyPacketCampaignStateContentI18n,
    imageLoader: ImageLoader,
    modifier: Modifier = Modifier,
    onButtonClick: () -> Unit = {}
) {
    // Keyed on the state itself, so the value is replaced whenever a new collection state arrives.
    // The descriptor and footer read this same value.
    val state = remember(collectionData.state) { collectionData.state }
    // Number of collected ids that match a design of this collection
    val collectionSize = remember(collectionData.collectedDesignId, collectionData.collectionDesign) { collectionData.collectedDesignId.count { id -> collectionData.collectionDesign.any { it.id == id } } }

    Column(
        modifier = modifier
            .wrapContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The shaded panel with 8dp corners and 12dp inner padding holds all three children, drawn
        // top to bottom in call order.
        Column(
            modifier = Modifier
                .background(cColor().tngdTextVeryLight, RoundedCornerShape(8.dp))
                .padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            MoneyPacketCampaignCollectionDescriptorView(
                state = state,
                timeRemaining = timeRemaining,
                i18n = i18n
            )
            MoneyPacketCampaignCollectionDesignView(
                collectionDesignList = collectionData.collectionDesign,
                collectedDesignIdList = collectionData.collectedDesignId,
                imageLoader = imageLoader,
            )
            // Both counts go in as plain strings, so with the example above the footer gets "1"
            // and "3".
            MoneyPacketCampaignDetailsFooterView(
                state = state,
                i18n = i18n,
                collectedDesignCount = collectionSize.toString(),
                totalDesignCount = collectionData.collectionDesign.size.toString(),
                onClick = onButtonClick
            )
        }
    }
}


@Composable
@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true)
fun MoneyPacketCampaignDetailsViewPreview() {
    // The text is built for the same state that builds the sample data, so the preview's labels
    // match its collection.
    val state = MoneyPacketCampaignCollectionState.OneItemRemaining
    val i18n = MoneyPacketCampaignI18nHelper.Preview(LocalContext.current).getCollectionStateContentI18n(state = state)
    MoneyPacketCampaignDetailsView(
        collectionData = CampaignPreviewConstants.getCampaignCollectionDataPreview(state = state),
        timeRemaining = CampaignPreviewConstants.timeRemainingPreview,
        i18n = i18n,
        imageLoader = getFakeImageLoader(),
    )
}
