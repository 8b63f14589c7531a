/*
 * Builds the scrollable money packet campaign collection screen by stacking a header, a hero
 * image, the campaign details with its call-to-action, and a how-to-play footer with a terms link,
 * top to bottom. The config strings go to the header and footer, and the state strings go to the
 * details section. One ImageLoader is shared by the hero image, the details and the footer. Both
 * click callbacks are handed straight down to the child that owns the button or link. A preview
 * feeds in sample data, matching strings and a fake loader.
 */
package my.com.dorrevia.funding.moneypacket.campaign.ui.collection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.funding.moneypacket.campaign.data.model.CampaignCollectionData
import my.com.dorrevia.funding.moneypacket.campaign.data.model.CampaignCollectionDataTimeRemaining
import my.com.dorrevia.funding.moneypacket.campaign.data.model.CampaignImage
import my.com.dorrevia.funding.moneypacket.campaign.data.model.MoneyPacketCampaignCollectionState
import my.com.dorrevia.funding.moneypacket.campaign.ui.CampaignAsyncImage
import my.com.dorrevia.funding.moneypacket.campaign.ui.CampaignPreviewConstants
import my.com.dorrevia.funding.moneypacket.campaign.ui.getFakeImageLoader
import my.com.dorrevia.funding.moneypacket.campaign.ui.i18n.IMoneyPacketCampaignConfigI18n
import my.com.dorrevia.funding.moneypacket.campaign.ui.i18n.MoneyPacketCampaignI18nHelper
import my.com.dorrevia.funding.moneypacket.campaign.ui.i18n.MoneyPacketCampaignStateContentI18n
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

@Composable
fun CampaignCollectionContent(
    collectionData: CampaignCollectionData,
    timeRemaining: CampaignCollectionDataTimeRemaining,
    configI18n: IMoneyPacketCampaignConfigI18n,
    stateI18n: MoneyPacketCampaignStateContentI18n,
    imageLoader: ImageLoader,
    onCtaClick: () -> Unit,
    onTncClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The theme is read once here and is only used for the hero image below.
    val collectionPageTheme = collectionData.campaignConfig.collectionPageTheme

    // Putting fillMaxSize and verticalScroll on the one column makes the whole page scroll as a
    // unit, so content taller than the screen stays reachable.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        MoneyPacketCollectionHeaderView(
            i18n = configI18n,
            modifier = Modifier.padding(horizontal = 16.dp)
        )

        Spacer(modifier = Modifier.height(8.dp))

        // The column aligns children to the start, so the hero overrides this to centre itself,
        // which matters once its width is capped on wide screens.
        CampaignHeroImage(
            image = collectionPageTheme.heroImage,
            loader = imageLoader,
            modifier = Modifier.align(Alignment.CenterHorizontally),
        )

        // The details view owns the call-to-action button, so onCtaClick is passed in as its
        // onButtonClick.
        MoneyPacketCampaignDetailsView(
            collectionData = collectionData,
            timeRemaining = timeRemaining,
            i18n = stateI18n,
            imageLoader = imageLoader,
            modifier = Modifier.padding(horizontal = 16.dp),
            onButtonClick = onCtaClick
        )

        Spacer(modifier = Modifier.height(18.dp))

        MoneyPacketCampaignCollectionFooterView(
            campaignCollectionSteps = collectionData.campaignConfig.collectionPageHowToPlay,
            i18n = configI18n,
            imageLoader = imageLoader,
            modifier = Modifier.padding(horizontal = 16.dp),
            onTncClick = onTncClick
        )

        // Because the inset padding is applied before the height, the spacer is the navigation bar
        // inset plus 16dp, which keeps the footer above the system bar.
        Spacer(modifier = Modifier
            .navigationBarsPadding()
            .height(16.dp))
    }
}

@Composable
private fun CampaignHeroImage(
    image: CampaignImage,
    loader: ImageLoader,
    modifier: Modifier = Modifier
) {
    // The 1200:344 ratio, about 3.49, fixes the height from the width. At 360dp wide that gives
    // about 103dp, and at the 600dp cap about 172dp. ContentScale.Fit keeps the whole image inside
    // that box.
    CampaignAsyncImage(
        campaignImage = image,
        imageLoader = loader,
        contentScale = ContentScale.Fit,
        modifier = modifier
            .widthIn(max = 600.dp)
            .fillMaxWidth()
            .aspectRatio(1200f / 344f),
    )
}

@Composable
@Preview(heightDp = 1300)
@ExcludeFromGeneratedJacocoReport
fun CampaignCollectionContentPreview() {
    // The same state drives both the sample data and the state strings, so the preview text
    // matches the data it describes.
    val remaining = MoneyPacketCampaignCollectionState.OneItemRemaining

    // The preview helper is built from the composition's context so it can resolve string
    // resources during preview.
    val helper = MoneyPacketCampaignI18nHelper.Preview(context = LocalContext.current)
    val collectionConfigI18n = helper.getCollectionConfigI18n()
    val collectionStateI18n = helper.getCollectionStateContentI18n(remaining)

    TngdAppTheme {
        CampaignCollectionContent(
            collectionData = CampaignPreviewConstants.getCampaignCollectionDataPreview(remaining),
            timeRemaining = CampaignPreviewConstants.timeRemainingPreview,
            configI18n = collectionConfigI18n,
            stateI18n = collectionStateI18n,
            imageLoader = getFakeImageLoader(),
            onCtaClick = {},
            onTncClick = {}
        )
    }
}
