/*
 * Shows the unlocked money-packet popup in its new design as a full-screen dialog. It hands the
 * campaign image, the localized strings, the collected and total counts and the callbacks to
 * NewDesignUnlockedPopUpContent. The counts arrive as strings that are already formatted. A
 * preview builds an image from a drawable only and uses the preview i18n.
 */
package my.com.dorrevia.funding.moneypacket.campaign.ui.reward

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import coil.ImageLoader
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.moneypacket.campaign.data.model.CampaignImage
import my.com.dorrevia.funding.moneypacket.campaign.ui.getFakeImageLoader
import unnamed.IMoneyPacketPopupViewI18n
import unnamed.MoneyPacketPopupViewI18nImplPreview

@Composable
internal fun MoneyPacketNewDesignPopUpView(
    image: CampaignImage,
    i18n: IMoneyPacketPopupViewI18n,
    collectedCount: String,
    totalCount: String,
    imageLoader: ImageLoader,
    onCtaClick: () -> Unit,
    onDismiss: () -> Unit,
){
    // Back presses and outside taps are disabled, so neither one reaches onDismissRequest, even
    // though it is wired to onDismiss.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false
        )
    ) {
        // The callbacks are renamed here: onCtaClick becomes onCta and onDismiss becomes onClose.
        NewDesignUnlockedPopUpContent(
            image = image,
            i18n = i18n,
            collectedCount = collectedCount,
            totalCount = totalCount,
            imageLoader = imageLoader,
            onCta = onCtaClick,
            onClose = onDismiss
        )
    }

}


@ExcludeFromGeneratedJacocoReport
@Composable
@Preview(showBackground = true)
fun MoneyPacketScreenResponsivePreview(){
    // The preview i18n implementation is built from the current Context.
    val context = LocalContext.current
    val campaignImage = CampaignImage(
        defaultRes =  R.drawable.fund_money_packet_campaign_design_before_open
    )

    MoneyPacketNewDesignPopUpView(
        image = campaignImage,
        i18n = MoneyPacketPopupViewI18nImplPreview(context),
        collectedCount = "2",
        totalCount = "5",
        imageLoader = getFakeImageLoader(),
        onCtaClick = {},
        onDismiss = {}
    )
}
