/*
 * Draws a campaign banner in Jetpack Compose. It is a rounded card with a themed background, a
 * header title, a detail view of collection progress and a full-width call-to-action button, and a
 * hero image that overlaps the card's top-right corner and sticks out above it.
 * MoneyPacketCampaignBannerView reads the available width, works out the hero's size and offsets
 * from it, and reserves matching space so the card's text stays clear of the hero. The button gets
 * the filled style only in the CollectedAll state, and that same flag is passed back through
 * onCtaClick. The preview functions render the banner once for each collection state, using a fake
 * image loader and preview strings.
 */
package my.com.dorrevia.funding.moneypacket.campaign.ui.banner

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.compose.AsyncImage
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.funding.moneypacket.campaign.data.model.CampaignCollectionData
import my.com.dorrevia.funding.moneypacket.campaign.data.model.MoneyPacketCampaignCollectionState
import my.com.dorrevia.funding.moneypacket.campaign.ui.CampaignAsyncImage
import my.com.dorrevia.funding.moneypacket.campaign.ui.CampaignPreviewConstants
import my.com.dorrevia.funding.moneypacket.campaign.ui.ctaColor
import my.com.dorrevia.funding.moneypacket.campaign.ui.disabledCtaContainerColor
import my.com.dorrevia.funding.moneypacket.campaign.ui.getFakeImageLoader
import my.com.dorrevia.funding.moneypacket.campaign.ui.i18n.MoneyPacketCampaignBannerI18n
import my.com.dorrevia.funding.moneypacket.campaign.ui.i18n.getBannerI18nPreview
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

// Banner: background + header, detail, tombol CTA; gambar hero menimpa pojok kanan atas.

private val HERO_IMAGE_MAX_WIDTH = 148.dp

/**
 * Each preview pairs sample collection data with preview strings built for the same state, so the
 * counts and text match. The previews differ only in the state passed.
 */
@Preview
@ExcludeFromGeneratedJacocoReport
@Composable
fun CampaignBannerOneItemRemainingPreview() {
    MoneyPacketCampaignBannerView(
        collectionData = CampaignPreviewConstants.getCampaignCollectionDataPreview(
            MoneyPacketCampaignCollectionState.OneItemRemaining,
        ),
        i18n = MoneyPacketCampaignCollectionState.OneItemRemaining.getBannerI18nPreview(LocalContext.current),
        getFakeImageLoader(),
        onCtaClick = {},
    )
}

@Preview
@ExcludeFromGeneratedJacocoReport
@Composable
fun CampaignBannerEmptyCollectionPreview() {
    MoneyPacketCampaignBannerView(
        collectionData = CampaignPreviewConstants.getCampaignCollectionDataPreview(
            MoneyPacketCampaignCollectionState.EmptyCollection,
        ),
        i18n = MoneyPacketCampaignCollectionState.EmptyCollection.getBannerI18nPreview(LocalContext.current),
        getFakeImageLoader(),
        onCtaClick = {},
    )
}

@Preview
@ExcludeFromGeneratedJacocoReport
@Composable
fun CampaignBannerCollectedInProgressPreview() {
    MoneyPacketCampaignBannerView(
        collectionData = CampaignPreviewConstants.getCampaignCollectionDataPreview(
            MoneyPacketCampaignCollectionState.CollectedInProgress,
        ),
        i18n = MoneyPacketCampaignCollectionState.CollectedInProgress.getBannerI18nPreview(LocalContext.current),
        getFakeImageLoader(),
        onCtaClick = {},
    )
}

@Preview
@ExcludeFromGeneratedJacocoReport
@Composable
fun CampaignBannerAllCollectedPreview() {
    MoneyPacketCampaignBannerView(
        collectionData = CampaignPreviewConstants.getCampaignCollectionDataPreview(
            MoneyPacketCampaignCollectionState.CollectedAll,
        ),
        i18n = MoneyPacketCampaignCollectionState.CollectedAll.getBannerI18nPreview(LocalContext.current),
        getFakeImageLoader(),
        onCtaClick = {},
    )
}

@Preview
@ExcludeFromGeneratedJacocoReport
@Composable
fun CampaignBannerRewardAlreadyClaimedPreview() {
    MoneyPacketCampaignBannerView(
        collectionData = CampaignPreviewConstants.getCampaignCollectionDataPreview(
            MoneyPacketCampaignCollectionState.RewardAlreadyClaimed,
        ),
        i18n = MoneyPacketCampaignCollectionState.RewardAlreadyClaimed.getBannerI18nPreview(LocalContext.current),
        getFakeImageLoader(),
        onCtaClick = {},
    )
}

@Preview
@ExcludeFromGeneratedJacocoReport
@Composable
fun CampaignBannerClaimInProgressPreview() {
    MoneyPacketCampaignBannerView(
        collectionData = CampaignPreviewConstants.getCampaignCollectionDataPreview(
            MoneyPacketCampaignCollectionState.ClaimInProgress,
        ),
        i18n = MoneyPacketCampaignCollectionState.ClaimInProgress.getBannerI18nPreview(LocalContext.current),
        getFakeImageLoader(),
        onCtaClick = {},
    )
}

@Preview
@ExcludeFromGeneratedJacocoReport
@Composable
fun CampaignBannerRewardFullyClaimedPreview() {
    MoneyPacketCampaignBannerView(
        collectionData = CampaignPreviewConstants.getCampaignCollectionDataPreview(
            MoneyPacketCampaignCollectionState.RewardFullyClaimed,
        ),
        i18n = MoneyPacketCampaignCollectionState.RewardFullyClaimed.getBannerI18nPreview(LocalContext.current),
        getFakeImageLoader(),
        onCtaClick = {},
    )
}

@Preview
@ExcludeFromGeneratedJacocoReport
@Composable
fun CampaignBannerCampaignEndedPreview() {
    MoneyPacketCampaignBannerView(
        collectionData = CampaignPreviewConstants.getCampaignCollectionDataPreview(
            MoneyPacketCampaignCollectionState.CampaignEnded,
        ),
        i18n = MoneyPacketCampaignCollectionState.CampaignEnded.getBannerI18nPreview(LocalContext.current),
        getFakeImageLoader(),
        onCtaClick = {},
    )
}

/**
 * Uses a 791dp-wide device so the hero width reaches its cap: 791 × 0.4665 ≈ 369dp, which is
 * coerced down to 148dp.
 */
@Preview(device = "spec:width=791dp,height=820dp,dpi=360")
@ExcludeFromGeneratedJacocoReport
@Composable
fun CampaignBannerFoldablePreview() {
    MoneyPacketCampaignBannerView(
        collectionData = CampaignPreviewConstants.getCampaignCollectionDataPreview(
            MoneyPacketCampaignCollectionState.CampaignEnded,
        ),
        i18n = MoneyPacketCampaignCollectionState.CampaignEnded.getBannerI18nPreview(LocalContext.current),
        getFakeImageLoader(),
        onCtaClick = {},
    )
}

/**
 * onCtaClick receives the same flag that picks the button style. The button is never disabled
 * here, so a tap reports true only in CollectedAll and false in every other state, and the caller
 * decides what to do with it.
 */
@Composable
fun MoneyPacketCampaignBannerView(
    collectionData: CampaignCollectionData,
    i18n: MoneyPacketCampaignBannerI18n,
    imageLoader: ImageLoader,
    onCtaClick: (Boolean) -> Unit,
) {
    val bannerConfig = collectionData.bannerConfig
    val state = remember(collectionData.state) { collectionData.state }
    val ctaButtonText = i18n.ctaButtonText
    // True only for CollectedAll. Every other state, including RewardAlreadyClaimed and
    // CampaignEnded, gets the outlined button style and reports false on tap.
    val ctaEnabled = remember(state) {
        state is MoneyPacketCampaignCollectionState.CollectedAll
    }
    BoxWithConstraints(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // The hero width is 46.65% of the banner width, capped at 148dp. At 360dp wide this gives
        // 167.9dp, which the cap cuts to 148dp; at 300dp wide it gives about 140dp.
        val imageWidth = (maxWidth * 0.4665f).coerceAtMost(HERO_IMAGE_MAX_WIDTH)
        val smallMedium = 4.dp
        val medium = 8.dp
        val largeMedium = 12.dp

        // Tinggi hero = lebar gambar / rasio aspek 1.55
        val heroHeightDp = imageWidth / 1.55f
        // Offset relatif: karakter tenggelam ~28% tinggi gambar ke dalam area warna
        val heroToRectOffset = -(heroHeightDp.times(0.28f))
        // The top padding equals the hero's upward offset, so the part of the hero raised above
        // the card stays inside the banner's measured bounds. The offset modifier does not add
        // layout space by itself. With a 148dp hero: height 148 / 1.55 ≈ 95.5dp, and padding ≈
        // 26.7dp.
        val paddingTopDp = -heroToRectOffset
        // This is the height of the spacer that keeps the header row below the hero. The row
        // starts after the column's 12dp top padding, so its bottom lands at 0.75 × hero height
        // from the card top. The hero's bottom is at 0.72 × hero height, because 28% of it is
        // above the card. For a 95.5dp hero this is 71.6dp against 68.7dp.
        val cartoonHeightDp = (heroHeightDp.times(0.75f) - 12.dp)

        // The hero box is a later child of this Box, so it is drawn over the card.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = paddingTopDp),
            contentAlignment = Alignment.TopStart,
        ) {
            // The card's height comes from the column alone. The clip rounds both the background
            // and the content to 8dp corners.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .clip(RoundedCornerShape(medium)),
                contentAlignment = Alignment.TopStart,
            ) {
                // matchParentSize sizes the background to the card after the column is measured,
                // so the image never sets the card's height. FillBounds stretches the image to
                // that size whatever its own aspect ratio.
                CampaignAsyncImage(
                    campaignImage = bannerConfig.campaignTheme.backgroundImage,
                    imageLoader = imageLoader,
                    contentScale = ContentScale.FillBounds,
                    modifier = Modifier.matchParentSize(),
                )
                Column(
                    modifier = Modifier.padding(horizontal = medium, vertical = largeMedium),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Because fill is false, the title takes only the width it needs, up to
                        // what is left after the spacers. Long titles wrap to two lines and then
                        // end in an ellipsis instead of pushing the hero spacer aside.
                        Text(
                            text = i18n.bannerHeaderTitle,
                            modifier = Modifier
                                .weight(1f, fill = false)
                                .padding(bottom = medium),
                            color = cColor().tngdTextVeryLight,
                            style = cTextStyle().title,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                        )
                        // A 4dp gap, then a spacer as wide as the hero and of the reduced height.
                        // Together they keep the title's right edge short of the hero image.
                        Spacer(modifier = Modifier.width(smallMedium))
                        // Ruang kosong untuk gambar hero yang menimpa pojok kanan atas
                        Spacer(
                            modifier = Modifier.size(
                                width = imageWidth,
                                height = cartoonHeightDp,
                            ),
                        )
                    }

                    // The detail view below gets its counts as list sizes: the collected design
                    // ids against all designs, for example 3 of 5. It also gets the claim flag and
                    // the progress bar theme.
                    Spacer(modifier = Modifier.height(smallMedium))

                    // ----- Teks detail + progress bar -----
                    MoneyPacketCampaignBannerDetailView(
                        state = state,
                        i18n = i18n,
                        collected = collectionData.collectedDesignId.size,
                        totalCollection = collectionData.collectionDesign.size,
                        isMilestoneClaimed = collectionData.isRewardClaimed,
                        progressBarConfig = collectionData.bannerConfig.progressBarTheme,
                        imageLoader = imageLoader,

                    )

                    // The button's click is wrapped to pass ctaEnabled. The caller therefore
                    // learns which style was showing when the tap happened.
                    Spacer(modifier = Modifier.height(medium))

                    // ----- Tombol: isi teks dari i18n.ctaButtonText -----
                    CampaignBannerCta(
                        text = ctaButtonText,
                        collectedAll = ctaEnabled,
                        onCtaClick = { onCtaClick(ctaEnabled) },
                    )
                }
            }


            // The hero is pinned to the top-right corner and shifted up by 28% of its height. Its
            // 8dp end padding matches the column's horizontal padding, so the hero's right edge
            // lines up with the space reserved in the header row.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(y = heroToRectOffset)
                    .padding(end=medium),
                contentAlignment = Alignment.TopStart,
            ) {
                // Placeholder, error and fallback all use the theme's bundled resource, so
                // loading, a failed load and a null model all show that image. The 1.55 aspect
                // ratio here must stay equal to the divisor in heroHeightDp, or the reserved space
                // and the offsets no longer match the drawn image.
                AsyncImage(
                    model = bannerConfig.campaignTheme.heroImage.url,
                    contentDescription = null,
                    contentScale = ContentScale.FillBounds,
                    placeholder = painterResource(bannerConfig.campaignTheme.heroImage.defaultRes),
                    error = painterResource(bannerConfig.campaignTheme.heroImage.defaultRes),
                    fallback = painterResource(bannerConfig.campaignTheme.heroImage.defaultRes),
                    modifier = Modifier
                        .widthIn(max = imageWidth)
                        .aspectRatio(1.55f),
                    imageLoader = imageLoader,
                )
            }
        }
    }
}

/**
 * Picks one of two looks from collectedAll. When true, the button uses ctaColor as its fill, light
 * subtitle text and no border. When false, it uses a light fill, pending-strong caption text and a
 * 1dp outline in that same colour. The ColumnScope receiver is needed for the centring align call.
 */
@Composable
private fun ColumnScope.CampaignBannerCta(
    text: String,
    collectedAll: Boolean,
    onCtaClick: () -> Unit,
) {
    val containerColor = if (collectedAll) {
        ctaColor
    } else {
        cColor().tngdTextVeryLight
    }
    val textColor = if (collectedAll) {
        cColor().tngdTextVeryLight
    } else {
        cColor().tngdPendingStrong
    }
    val textStyle = if (collectedAll) cTextStyle().subTitle else cTextStyle().caption
    Button(
        onClick = onCtaClick,
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .fillMaxWidth()
            .clip(RoundedCornerShape(24.dp)),
        colors = ButtonDefaults.buttonColors(
            containerColor = containerColor,
            disabledContainerColor = disabledCtaContainerColor,
        ),
        // Border 1.dp hanya saat belum terkumpul semua
        border = if (collectedAll) {
            null
        } else {
            BorderStroke(1.dp, cColor().tngdPendingStrong)
        },
    ) {
        // The label is limited to one line and ends in an ellipsis if it overflows, so the button
        // height stays the same across languages.
        Text(
            text = text,
            color = textColor,
            style = textStyle,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
