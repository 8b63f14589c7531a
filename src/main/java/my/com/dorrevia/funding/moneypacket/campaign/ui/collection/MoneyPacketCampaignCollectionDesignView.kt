/*
 * Renders a grid of money packet designs with up to three per row, showing each design's
 * packetBeforeOpen image when its id is in collectedDesignIdList and its packetShadow image
 * otherwise. MoneyPacketCampaignCollectionDesignView sorts the designs by dispSeqNo, splits them
 * into rows and works out one item width from the space available. It passes that width and the
 * spacing to DesignCollectionRow, which draws each item through MoneyPacketDesignItemView. The two
 * previews render the same preview data with a fake image loader at two screen widths.
 */
package my.com.dorrevia.funding.moneypacket.campaign.ui.collection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import coil.ImageLoader
import kotlin.collections.chunked
import kotlin.comparisons.minOf
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.funding.moneypacket.campaign.data.model.CampaignImage
import my.com.dorrevia.funding.moneypacket.campaign.data.model.CollectionDesign
import my.com.dorrevia.funding.moneypacket.campaign.ui.CampaignAsyncImage
import my.com.dorrevia.funding.moneypacket.campaign.ui.CampaignPreviewConstants
import my.com.dorrevia.funding.moneypacket.campaign.ui.getFakeImageLoader

/**
 * Used both to split the list into rows and to divide the available width, so changing it changes
 * both.
 */
private const val MAX_DESIGN_PER_ROW = 3

/**
 * On wide screens items stop growing at this width instead of stretching to fill the row.
 */
private val MAX_WIDTH_PER_ITEM = 132.dp

@Preview(
    showBackground = true,
    widthDp = 320,
)
@ExcludeFromGeneratedJacocoReport
@Composable
fun CampaignCollectionDesignViewPreview() {
    MoneyPacketCampaignCollectionDesignView(
        collectionDesignList = CampaignPreviewConstants.collectionDesignListPreview,
        collectedDesignIdList = CampaignPreviewConstants.collected4DesignPreview,
        imageLoader = getFakeImageLoader(),
    )
}

/**
 * At 791dp wide, (791 - 24) / 3 is about 255.7dp, so the 132dp cap applies here.
 */
@Preview(
    apiLevel = 35,
    name = "Pixel 9 Pro Foldable Spec",
    device = "spec:width=791dp,height=820dp,dpi=420",
    showBackground = true
)
@ExcludeFromGeneratedJacocoReport
@Composable
fun CampaignCollectionDesignViewPreviewFoldable() {
    MoneyPacketCampaignCollectionDesignView(
        collectionDesignList = CampaignPreviewConstants.collectionDesignListPreview,
        collectedDesignIdList = CampaignPreviewConstants.collected4DesignPreview,
        imageLoader = getFakeImageLoader(),
    )
}

@Composable
fun DesignCollectionRow(
    rowItems: List<CollectionDesign>,
    collectedDesignIdList: List<String>,
    itemWidth: Dp,
    spacing: Dp,
    imageLoader: ImageLoader,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(
            spacing,
            Alignment.CenterHorizontally
        ),
        verticalAlignment = Alignment.Top,
    ) {
        // contains scans the whole id list once for each design.
        rowItems.forEach { design ->
            val gotDesign = collectedDesignIdList.contains(design.id)

            // Keying by design id keeps each item's composition tied to its design when the row's
            // contents change.
            key(design.id) {
                MoneyPacketDesignItemView(
                    designImage = if (gotDesign) design.packetBeforeOpen else design.packetShadow,
                    imageLoader = imageLoader,
                    modifier = Modifier.width(itemWidth)
                )
            }
        }
    }
}

@Composable
fun MoneyPacketCampaignCollectionDesignView(
    collectionDesignList: List<CollectionDesign>,
    collectedDesignIdList: List<String>,
    imageLoader: ImageLoader,
    modifier: Modifier = Modifier,
) {
    // remember only re-sorts when the list key changes, and sortedBy is stable, so designs with
    // equal dispSeqNo keep their input order.
    val sortedDesignList = remember(collectionDesignList) {
        collectionDesignList.sortedBy { it.dispSeqNo }
    }

    // The last row can hold fewer than three designs, and an empty list gives no rows at all.
    val chunkedItem = remember(sortedDesignList) {
        sortedDesignList.chunked(MAX_DESIGN_PER_ROW)
    }

    // The padding is only vertical, so maxWidth is the full incoming width; at 320dp this gives
    // (320 - 24) / 3, about 98.7dp per item, which is under the cap.
    BoxWithConstraints(
        modifier = modifier.padding(
            vertical = 12.dp
        ),
    ) {
        // The same spacing separates items within a row and the rows from each other.
        val spacing = 12.dp

        // Reserve two gaps between three items
        val availableWidth = maxWidth - (2 * spacing)

        // Calculate width per item
        val itemWidth = minOf(
            availableWidth / MAX_DESIGN_PER_ROW,
            MAX_WIDTH_PER_ITEM
        )

        // Each row fills the width and centres its own items, so a short last row ends up centred
        // even though this column aligns to Start.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(spacing),
            horizontalAlignment = Alignment.Start
        ) {
            chunkedItem.forEach { row ->
                DesignCollectionRow(
                    rowItems = row,
                    collectedDesignIdList = collectedDesignIdList,
                    itemWidth = itemWidth,
                    spacing = spacing,
                    imageLoader = imageLoader
                )
            }
        }
    }
}

@Composable
fun MoneyPacketDesignItemView(
    designImage: CampaignImage,
    imageLoader: ImageLoader,
    modifier: Modifier = Modifier,
) {
    // The 56:108 ratio makes each item about 1.93 times as tall as it is wide, so a 98.7dp item is
    // about 190dp tall.
    val width = 56.0
    val height = 108.0

    CampaignAsyncImage(
        campaignImage = designImage,
        imageLoader = imageLoader,
        contentScale = ContentScale.Fit,
        modifier = modifier.aspectRatio((width / height).toFloat())
    )
}
