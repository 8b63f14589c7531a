/*
 * Draws the detail card inside a money packet campaign banner: a rounded box with a vertical
 * gradient background holding a title, a collected-of-total description and the milestone progress
 * bar. An optional corner label sits on top of these. The composable holds no state of its own.
 * The collection state decides whether the corner label appears, and the collected and total
 * counts feed both the description text and CampaignMilestoneProgressBar. A preview renders the
 * card in the in-progress state with two of five collected.
 */
package my.com.dorrevia.funding.moneypacket.campaign.ui.banner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.funding.moneypacket.campaign.data.model.MoneyPacketCampaignCollectionState
import my.com.dorrevia.funding.moneypacket.campaign.data.model.ProgressBarTheme
import my.com.dorrevia.funding.moneypacket.campaign.ui.CampaignPreviewConstants
import my.com.dorrevia.funding.moneypacket.campaign.ui.bannerStateDescColor
import my.com.dorrevia.funding.moneypacket.campaign.ui.descriptorColor
import my.com.dorrevia.funding.moneypacket.campaign.ui.getFakeImageLoader
import my.com.dorrevia.funding.moneypacket.campaign.ui.i18n.MoneyPacketCampaignBannerI18n
import my.com.dorrevia.funding.moneypacket.campaign.ui.i18n.MoneyPacketCampaignI18nHelper
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.label.model.CLabel
import my.com.dorrevia.uikit_v2.label.model.CLabelState

/**
 * All content comes in as parameters. The counts, milestone flag, theme and image loader are
 * passed straight to the progress bar, and only state and i18n also shape this card's own text and
 * corner label.
 */
@Composable
fun MoneyPacketCampaignBannerDetailView(
    state: MoneyPacketCampaignCollectionState,
    i18n: MoneyPacketCampaignBannerI18n,
    collected: Int,
    totalCollection: Int,
    isMilestoneClaimed: Boolean,
    progressBarConfig: ProgressBarTheme,
    imageLoader: ImageLoader,
) {

    // Vertical gradient that fades from a cream tint into the light text colour and back
    val brush = Brush.linearGradient(
        colorStops = arrayOf(
            0.0f to Color(0xFFFFFDF0),
            0.15f to cColor().tngdTextVeryLight,
            0.85f to cColor().tngdTextVeryLight,
            1f to Color(0xFFFFFDF0),
        ),
        start = Offset(0f, 0f),
        end = Offset(0f, Float.POSITIVE_INFINITY)
    )




    // Box stacks its children, so the corner label is drawn over the column's top-right area. The
    // title's 32dp end padding leaves room for it there.
    Box(
        modifier = Modifier
            .background(brush, RoundedCornerShape(8.dp))
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {

        // Corner mark is only shown once the campaign is over or fully claimed
        if(state is MoneyPacketCampaignCollectionState.CampaignEnded || state is MoneyPacketCampaignCollectionState.RewardFullyClaimed )
        {
            // Even in the ended or fully claimed states, no label is drawn when the i18n bundle
            // supplies a null corner mark. align(TopEnd) is available here because the call sits
            // inside the Box scope.
            i18n.campaignStatusCornerMark?.let { cornerMarkText ->

                CLabel.Corner.Right.Medium(
                    cornerMarkText,
                    CLabelState.Corner.Disabled,
                    ComponentAttr(
                        modifier = Modifier
                            .align(Alignment.TopEnd)

                    )
                )
            }

        }
        Column(
            Modifier
                .padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = i18n.campaignStatusTitle,
                modifier = Modifier
                    .padding(end = 32.dp)
                    .height(18.dp),
                color = descriptorColor,
                style = cTextStyle().textLink
            )
            // Placeholders are filled in the order they are added, collected first and total
            // second, into the campaignStatusDesc template. With collected 2 and totalCollection
            // 5, the template's first slot gets "2" and its second gets "5".
            val collectedProgressText = TNGLangPlaceHolderBuilder()
                .addPlaceHolderText(collected.toString())
                .addPlaceHolderText(totalCollection.toString())
                .build(i18n.campaignStatusDesc)

            Text(
                text = collectedProgressText,
                color = bannerStateDescColor,
                style = cTextStyle().xxSmall
            )
            // This gap separates the text block from the progress bar below it.
            Spacer(modifier = Modifier.height(12.dp))
            // The bar receives the same state and counts as the text above, so the description and
            // the bar always reflect one set of values.
            CampaignMilestoneProgressBar(
                state, i18n,
                collected, totalCollection, isMilestoneClaimed, progressBarConfig, imageLoader
            )
        }
    }
}

@ExcludeFromGeneratedJacocoReport
@Composable
@Preview
fun MoneyPacketCampaignBannerDetailViewPreview() {
    // The preview bundle is built from the current Compose context, and getBannerI18n selects the
    // banner strings for the chosen state.
    val i18n = MoneyPacketCampaignI18nHelper.Preview(LocalContext.current)
    val state = MoneyPacketCampaignCollectionState.CollectedInProgress
    // CollectedInProgress is neither CampaignEnded nor RewardFullyClaimed, so this preview never
    // shows the corner label. It shows 2 of 5 collected with the milestone unclaimed.
    MoneyPacketCampaignBannerDetailView(
        state,
        i18n.getBannerI18n(state),
        2,
        5,
        false,
        CampaignPreviewConstants.progressConfigPreview,
        getFakeImageLoader()
    )
}
