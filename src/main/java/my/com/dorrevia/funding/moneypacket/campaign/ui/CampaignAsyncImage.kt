/*
 * Shows a campaign image loaded from its URL through the given Coil ImageLoader. The image's
 * bundled default resource is shown while loading, on failure and when the URL is null.
 */
package my.com.dorrevia.funding.moneypacket.campaign.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

import coil.ImageLoader
import coil.compose.AsyncImage

import my.com.dorrevia.funding.moneypacket.campaign.data.model.CampaignImage

@Composable
fun CampaignAsyncImage(
    campaignImage: CampaignImage,
    imageLoader: ImageLoader,
    contentScale: ContentScale,
    modifier: Modifier = Modifier,
    contentDescription: String? = null
){
    // Using the same defaultRes for placeholder, error and fallback means the user never sees an
    // empty slot.
    AsyncImage(
        model = campaignImage.url,
        contentDescription = contentDescription,
        imageLoader = imageLoader,
        modifier = modifier,
        placeholder = painterResource(id = campaignImage.defaultRes),
        error = painterResource(id = campaignImage.defaultRes),
        fallback = painterResource(id = campaignImage.defaultRes),
        contentScale = contentScale
    )
}
